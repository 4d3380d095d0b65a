/*
 * Lists the navigation actions that presenters call, on top of the host callbacks it inherits;
 * AppNavigator implements them by pushing fragments, showing a dialog or switching tabs.
 */
package app.resources

/**
 * Navigation actions available to presenters, implemented by [AppNavigator].
 */
interface FlowNavigation : HostActivityCallbacks {
    fun resetToHome()

    fun showCurrencySelector()

    fun showObradexConfirmation()

    fun showHomeTab()

    /**
     * reimbursementId defaults to -1 when callers leave it out.
     */
    fun displayAttachmentList(code: Int, profile: Int, reimbursementId: Int = -1)

    fun showOrderDetails()

    fun showPaymentScreen()

    fun showDocumentsScreen()

    fun showBeneficiarySelector(requestCode: Int)

    fun showCoverageSelector()

    fun showClaimDetails(claimId: Int)

    fun showCountrySelector()

    fun showPrescriptions()

    fun goBack()

    fun showMyDemands()

    fun showRefundDetails(idProfile: Int, claimId: Int)

    fun showTransactionDetails(idProfile: Int, transactionNumber: Int)

    fun showPackageList()

    fun showPackageConsumption(packageNumber: Int, idProfile: Int)

    fun showDocumentDetail(profile: Int)

    fun showSecondTab()

    fun showInsuranceOffer()

    fun showInfoDialog()

    fun showInvoices()

    fun showBeneficiaryConsumption(beneficiaryId: String, code: String)
}
