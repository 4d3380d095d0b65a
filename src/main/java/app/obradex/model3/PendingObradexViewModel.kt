/*
 * Read-only holder for one pending request's display fields. Only name is nullable, and invoices
 * lists ObradexRequest2 entries.
 */
package app.obradex.model3

import obradex.request.ObradexRequest2

data class PendingObradexViewModel(
    val name: String?,
    val reference: String,
    val date: String,
    val status: String,
    val invoices: List<ObradexRequest2>,
    val hennerAddress: String,
    val exceedingAmount: String,
    val neededPaperInvoices: Int,
    val canEditObradex: Boolean,
    val canDeleteObradex: Boolean,
    val showInvoices: Boolean
)
