/*
 * Extension helpers that hand amounts and currency codes to CurrencyFormatter.
 */
package app.mapping

import app.common.CurrencyFormatter

fun Float.formatFloatAmount(currencyCode: String): String =
        CurrencyFormatter.formatCurrency(this, currencyCode)

fun String.formatStringAmount(currencyCode: String): String =
        CurrencyFormatter.formatCurrencyFromString(this, currencyCode)

/**
 * Argument form of formatFloatAmount, as the presenters call it.
 */
@JvmName("formatAmount")
fun formatFloatAmount(amount: Float, currencyCode: String): String = amount.formatFloatAmount(currencyCode)
