/*
 * Holds one invoice row of the form. hashCode sums selected field hashes; since the data class
 * equals compares every property, equal objects still hash alike. A null comment or beneficiary
 * list adds -1, and a null ICD code or label adds 0.
 */
package obradex.create.form.model

import attachment.model.AttachmentViewModel

data class ObradexFormInvoiceViewModel(
    val invoiceNumber: Int,
    val invoiceAmount: Float?,
    val invoiceCurrency: String?,
    val selectedBeneficiaryNameList: List<String>?,
    val selectedCountryOfCare: String?,
    val selectedCountryCode: String?,
    val showICDform: Boolean,
    val icdCode: String?,
    val icdLabel: String?,
    val comment: String?,
    val attachmentViewModelList: List<AttachmentViewModel>
) {
    // Hashes only a subset of the fields used by equals
    override fun hashCode(): Int =
        invoiceNumber + (comment?.hashCode() ?: -1) + (selectedBeneficiaryNameList?.hashCode() ?: -1) +
            attachmentViewModelList.hashCode() + (icdCode?.hashCode() ?: 0) + (icdLabel?.hashCode() ?: 0)
}
