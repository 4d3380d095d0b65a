package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 *
 * Represent the line of act in package consumption's beneficiary.
 */

@JsonObject
class ConsumptionBeneficiary {

    /**
     * NNI matches the JSON key exactly, and identifiant is the only numeric field.
     */
    @JsonField
    var NNI: String? = null

    @JsonField
    var identifiant: Int? = null

    @JsonField
    var nom: String? = null

    @JsonField
    var prenom: String? = null

}
