/*
 * Receives edits and taps from the form list; most methods carry the row position, and text
 * changes pass the new value as a String.
 */
package obradex.create.form.contract

interface ObradexFormActions {
    fun onRemovedInvoiceInfoClicked()
    fun onBeneficiariesClicked(position: Int)
    fun onAddCommentClicked(position: Int)
    fun onCurrencyClicked(position: Int)
    fun onInvoiceFormInfoClicked()
    fun onAmountChanged(position: Int, amount: String)
    fun onIcdCodeChanged(position: Int, code: String)
    fun onCommentChanged(position: Int, comment: String)
    fun onIcdLabelChanged(position: Int, label: String)
    fun onCountryClicked(position: Int)
    fun onDeletedInvoiceInfoClicked()
}
