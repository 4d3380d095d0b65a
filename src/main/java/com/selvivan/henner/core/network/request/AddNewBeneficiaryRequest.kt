/*
 * Holds the body sent to add a beneficiary; each property becomes a JSON key of the same name
 * through LoganSquare and AddNewBeneficiaryRequest$$JsonObjectMapper.
 */
package com.selvivan.henner.core.network.request

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.resMed.DocumentPDF

@JsonObject
class AddNewBeneficiaryRequest {

    @JsonField
    var prenom: String? = null

    @JsonField
    var nom: String? = null

    @JsonField
    var dateDeNaissance: String? = null

    @JsonField
    var numeroSecuriteSociale: String? = null

    @JsonField
    var lienFamilial: String? = null

    @JsonField
    var dateAffiliation: String? = null

    /**
     * Starts as an empty list rather than null, so attached PDF documents can be appended
     * directly.
     */
    @JsonField
    var fichiers: MutableList<DocumentPDF> = arrayListOf()

    @JsonField
    var from: String? = null

    @JsonField
    var subject: String? = null

    @JsonField
    var commentaire: String? = null

    @JsonField
    var civilite: String? = null
}
