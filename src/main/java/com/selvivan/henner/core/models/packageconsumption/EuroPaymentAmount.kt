/*
 * Holds a currency code and an amount, both nullable strings bound to JSON keys.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class EuroPaymentAmount {
    @JsonField var currencyCode: String? = null // "codeDevise"
    @JsonField var value: String? = null // "valeur"
}
