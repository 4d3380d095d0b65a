package obradex.create.form.contract

interface AttachmentCallbacks {
    fun onValidateClicked()
    /**
     * The name is passed through as given.
     */
    fun onNameChanged(name: String)
    fun onAddInvoiceClicked()
}
