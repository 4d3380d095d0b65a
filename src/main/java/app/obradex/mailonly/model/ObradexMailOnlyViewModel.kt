/*
 * Holds the mail-only screen's title and its nullable management unit address.
 */
package app.obradex.mailonly.model

data class ObradexMailOnlyViewModel(val title: String, val managementUnitAddress: String?)
