/*
 * Read-only display strings for one pending refund, all set only through the constructor.
 */
package app.refund.pending.model

class RefundPendingViewModel (
        val actTitle: String,
        val actDate: String,
        val spentAmount: String,
        val expenseAmount: String,
        val beneficaryName: String,
        val welfareNumber: String,
        val hennerAddress: String,
        val comment: String
)
