/*
 * Holds the values resume derives from the create response for one showConfirmation call: invoice
 * count, formatted limit, reference, address and mapped invoices.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import obradex.request.ObradexRequest2

data class ObradexConfirmationViewModel(
    val invoiceCount: Int,
    val amountLimit: String,
    val reference: String,
    val managementUnitAddress: String,
    val invoices: List<ObradexRequest2>
)
