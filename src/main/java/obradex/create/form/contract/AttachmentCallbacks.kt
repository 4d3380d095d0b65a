package obradex.create.form.contract

interface AttachmentCallbacks {
    fun onUploadCancelled()
    /**
     * The file type string is passed through as given.
     */
    fun onFileSelected(fileType: String)
    fun onAttachmentsUpdated()
}
