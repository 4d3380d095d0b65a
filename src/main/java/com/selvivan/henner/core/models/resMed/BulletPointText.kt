/*
 * Holds a title and bullet lines, both null until set; in JSON they are "Titre" and "BulletPoint".
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BulletPointText {

    @JsonField
    var title: String? = null

    @JsonField
    var bulletPoints: List<String>? = null

}
