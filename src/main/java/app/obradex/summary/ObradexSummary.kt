package app.obradex.summary

import obradex.request.ObradexRequest2 as ObradexRequest

/**
 * The obradex summary.
 */
class ObradexSummary(
    val name: String,
    val reference: String,
    val date: String,
    private val status: String,
    val invoices: List<ObradexRequest>,
    val canEditObradex: Boolean,
    val canDeleteObradex: Boolean
)
