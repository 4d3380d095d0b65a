/*
 * Request body with two non-null text properties, each defaulting to an empty string.
 */
package com.selvivan.henner.core.models.pelviFen

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class UrlDalbeviaRequest {
    @JsonField
    var idAyantDroit:String = ""
    @JsonField
    var partenaire:String = ""
}
