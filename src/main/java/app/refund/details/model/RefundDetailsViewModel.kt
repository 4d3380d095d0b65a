/*
 * Holds one refund already prepared for display. Amounts and dates are formatted strings, while
 * identifiers stay as integers. comment is the only nullable field, and the remaining values,
 * including the rejection and cancellation flags, are copied as they are.
 */
package app.refund.details.model

data class RefundDetailsViewModel(
    val actTitle: String,
    val actDate: String,
    val isRejected: Boolean,
    val welfareNumber: String,
    val beneficiaryName: String,
    val refundAmount: String,
    val hennerRefund: String,
    val hennerRefundDate: String,
    val socialWelfareRefund: String,
    val otherWelfareRefund: String,
    val atBeneficiaryCost: String,
    val comment: String?,
    val refundCountId: Int,
    val refundActAnnule: Int,
    val refundActAnnulant: Int,
    val indicateurAnnulCountTier: Boolean,
    val refundActLineId: Int,
    val expenseAmount: String,
    val statementId: Int,
    val refundDemandId: Int
)
