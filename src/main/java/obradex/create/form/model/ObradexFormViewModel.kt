/*
 * Bundles form-wide refund, terms and threshold state with the list of invoice rows.
 */
package obradex.create.form.model

data class ObradexFormViewModel(
    val refundName: String?,
    val showTerms: Boolean,
    val termsChecked: Boolean,
    val threshold: String,
    val thresholdAmount: Float,
    val invoiceList: List<ObradexFormInvoiceViewModel>
)
