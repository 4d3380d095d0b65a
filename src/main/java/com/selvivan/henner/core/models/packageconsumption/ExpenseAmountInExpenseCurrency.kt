/*
 * Holds a currency code and an amount as nullable strings for JSON binding with LoganSquare.
 */
package com.selvivan.henner.core.models.packageconsumption

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject class ExpenseAmountInExpenseCurrency {

    @JsonField var currencyCode: String? = null // "codeDevise"
    @JsonField var value: String? = null
}
