/*
 * Holds title and phone text, null until set, named in JSON "Titre" and "Telephone".
 */
package com.selvivan.henner.core.models.resMed

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class CenterGlobalText {

    @JsonField(name = ["Titre"])
    var title: String? = null

    @JsonField(name = ["Telephone"])
    var telephone: String? = null
}
