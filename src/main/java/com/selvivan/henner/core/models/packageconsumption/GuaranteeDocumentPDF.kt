/*
 * Holds five nullable string properties, named as the JSON keys they are read from and written to.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class GuaranteeDocumentPDF {

    @JsonField var identifiant: String? = null
    @JsonField var nomFichier: String? = null
    @JsonField var fluxBase64: String? = null
    @JsonField var extension: String? = null
    @JsonField var typeMime: String? = null

}
