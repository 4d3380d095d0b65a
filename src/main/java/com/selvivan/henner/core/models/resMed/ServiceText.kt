/*
 * Holds a title and its list of bullet blocks, both null until set; in JSON they are "Titre" and
 * "BulletPoints".
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class ServiceText {

    @JsonField
    var title: String? = null

    @JsonField
    var bulletPoints: List<BulletPointText>? = null

}
