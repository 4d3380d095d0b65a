/*
 * Describes one document of a package as nullable properties that Document$$JsonObjectMapper fills
 * from JSON. taille is kept as text, while identifiant and identifiantType are integers.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * Represent the package document.
 */

@JsonObject
class Document {

    @JsonField
    var identifiant: Int? = null

    @JsonField
    var titre: String? = null

    @JsonField
    var nomFichier: String? = null

    @JsonField
    var taille: String? = null

    @JsonField
    var identifiantType: Int? = null

    @JsonField
    var extension: String? = null

}
