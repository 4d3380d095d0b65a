package obradex.create.form.contract

interface ObradexFormActions {
    fun onAddInvoice()
    /**
     * Positions name the list item the event came from.
     */
    fun onEditInvoice(position: Int)
    fun onDeleteInvoice(position: Int)
    fun onBeneficiarySelected(position: Int)
    fun onContinue()
    fun onCountryChanged(position: Int, selectedCountryCode: String)
    fun onInvoiceCurrencyChanged(position: Int, newCurrencyCode: String)
    fun onIcdCodeChanged(position: Int, code: String)
    fun onCommentChanged(position: Int, comment: String)
    fun onRemoveAttachment(position: Int)
    fun onAddInvoiceClicked()
}
