/*
 * Read-only refund summary, in which the list of last refunded items may be null.
 */
package app.obradex.model

class RefundSummary(
    val lastRefundedEclaimings: List<RefundItem>?,
    val pendingsCount: Int,
    val singleRefundCountId: Int,
    val singleRefundActLineId: Int,
    val isElectronicPending: Boolean
)
