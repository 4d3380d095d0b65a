/*
 * Holds bank-detail form data as decoded from JSON: a settlement currency string, three ordered
 * maps of field descriptions keyed by string, and two block titles.
 */
package com.selvivan.henner.core.network.response

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription

@JsonObject
class BankDetailFieldListResponse {

    //---------------------------------------------------------------------------------------------
    //region Fields
    //---------------------------------------------------------------------------------------------

    @JsonField var deviseReglement : String? = null
    /**
     * A value is null when the JSON had null for that key. The map itself is null when the key was
     * absent or its value was not an object.
     */
    @JsonField var compteBancaire : LinkedHashMap<String, BankDetailFieldDescription?>? = null
    @JsonField var coordonneesBanque : LinkedHashMap<String, BankDetailFieldDescription?>? = null
    @JsonField var coordonneesAgence : LinkedHashMap<String, BankDetailFieldDescription?>? = null
    @JsonField var libelleBlocCoordonneesBanque : String? = null
    @JsonField var libelleBlocCoordonneesAgence : String? = null

    // The names the profile screen reads, each one of the fields above.
    val currencyCode : String? get() = deviseReglement
    /**
     * No copy is made: the returned map is the same instance as the JSON field, so changes to it
     * show up through both names.
     */
    val fields : LinkedHashMap<String, BankDetailFieldDescription?>? get() = compteBancaire
    val bankAddressFields : LinkedHashMap<String, BankDetailFieldDescription?>? get() = coordonneesBanque
    val agencyFields : LinkedHashMap<String, BankDetailFieldDescription?>? get() = coordonneesAgence
    val bankAddressTitle : String? get() = libelleBlocCoordonneesBanque
    val agencyTitle : String? get() = libelleBlocCoordonneesAgence

    //endregion

}
