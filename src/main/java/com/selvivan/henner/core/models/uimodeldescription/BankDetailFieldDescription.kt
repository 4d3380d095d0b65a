/*
 * Holds the display and validation settings for one bank detail field as nullable properties. Each
 * stays null until the JSON mapper sets it, so null means the key was absent or held JSON null.
 * The read-only properties only forward the stored values, and clone gives a shallow copy that
 * shares the same options map.
 */
package com.selvivan.henner.core.models.uimodeldescription

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class BankDetailFieldDescription : Cloneable {
    @JsonField
    var type: String? = null
    @JsonField
    var options: LinkedHashMap<String, String?>? = null
    @JsonField
    var estPresent: Boolean? = null
    @JsonField
    var estRequis: Boolean? = null
    @JsonField
    var estRequisSiPasDeBic: Boolean? = null
    @JsonField
    var longueurMaxPrecisee: Boolean? = null
    /**
     * A Byte holds -128 to 127, and the mapper narrows the JSON integer into it with toByte.
     */
    @JsonField
    var longueurMax: Byte? = null
    @JsonField
    var longueurMinPrecisee: Boolean? = null
    @JsonField
    var longueurMin: Byte? = null
    @JsonField
    var estNumerique: Boolean? = null
    @JsonField
    var libellePrecise: Boolean? = null
    @JsonField
    var libelle: String? = null
    @JsonField
    var infobullePrecisee: Boolean? = null
    @JsonField
    var infobulle: String? = null

    // The names the profile screen reads, each one of the fields above.
    val isDisplayed: Boolean? get() = estPresent
    val isRequired: Boolean? get() = estRequis
    val isRequiredWithoutBic: Boolean? get() = estRequisSiPasDeBic
    val isNumeric: Boolean? get() = estNumerique
    /**
     * Widening to Int keeps the sign, so a byte stored as 44 reads here as 44.
     */
    val maxLength: Int? get() = longueurMax?.toInt()
    val label: String? get() = libelle
    val info: String? get() = infobulle

    /**
     * Override of the [Object.clone] method declaring [CloneNotSupportedException].
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()
}
