package app.obradex.presenter

import app.resources.FlowNavigation
import app.resources.StateAndMessagesView
import app.core.attachBreadcrumb
import app.core.logError
import app.obradex.ObradexManager2
import app.obradex.ObradexRepository
import app.refund.obradex.EdiStatus
import app.tracking.RefundsTracker
import app.attachment.AttachmentCache
import app.obradex.activation.ActivationStatus
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.user.Beneficiary
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * Manages initialization and routing for the ecalimining parcours.
 */
class ObradexPresenter (
    private val obradexManager: ObradexManager2,
    private val beneficiaryManager: ObradexRepository,
    private val attachmentManager: AttachmentCache,
    private val reimbursementTagManager: RefundsTracker,
    private val navigator: FlowNavigation,
    private val isBeneficiaryFlowEnabled : Boolean
) {

    /**
     * Modifies attributes of the presenter to restore it to its default state.
     */
    fun reset() {
        beneficiaryManager.clearBeneficiaries()
        obradexManager.reset()
        attachmentManager.clearAll()
    }

    /**
     * Attaches obradex presenter to the current view.
     * Resets the presenter, then loads eclaimings when the session flag is set, otherwise shows the documents screen.
     * @param view the view receiving the loading state and messages
     * @return the disposable linked to the download request if any.
     */
    fun attach(view : StateAndMessagesView<*>) : Disposable {
        // Starts empty so callers can always dispose the result, even when no request was made.
        var disposable : Disposable = Disposables.empty()
        // Clears beneficiaries, obradex state and attachments before anything is loaded, so
        // routing never reads data from an earlier run.
        reset()
        if (obradexManager.hasSessionFlag()) disposable = loadEclaimings(view)
        else navigator.showDocumentsScreen()
        return disposable
    }
    /**
     * Work runs on the io scheduler and results arrive on the main thread, where the view and
     * navigator are used.
     */
    private fun loadEclaimings(view : StateAndMessagesView<*>): Disposable {
        return obradexManager
            .initializeObradex()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .attachBreadcrumb()
            .subscribe({onEclaimingsLoaded(view,this,it)},{ onEclaimingsError(it) })
    }

     private fun onEclaimingsLoaded(view : StateAndMessagesView<*>,presenter:ObradexPresenter,state : UiState<*>){
            // The tab state is keyed by this class's simple name.
            val presenterName = presenter::class.java.simpleName
            view.updateTabState(presenterName, state.isLoading)
            when(state){
                is SuccessState<*> -> {
                    presenter.routeByEmail()
                }
                is ErrorState<*> -> {

                    // On a failed load, the tracking event is sent before the alert is shown.
                    presenter.reimbursementTagManager.trackBankDetailsUpdate()
                    view.showAlert(state.error.userMessage)
                }
                else -> {}
            }
    }

    /**
     * A stream error is only logged; the view gets no state update or message.
     */
    private fun onEclaimingsError(e : Throwable) { logError(e) }

    private fun handleBeneficiaryState(beneficiaries: List<Beneficiary>,
                                       flags: EdiStatus){
        // With the beneficiary flow disabled, routing always goes to order details.
        if(isBeneficiaryFlowEnabled){
            if (beneficiaryManager.hasPendingRefunds()) handleObradexStatus(flags)
            else showBeneficiaryStatus(beneficiaries)
        }else navigator.showOrderDetails()

    }
    private fun showBeneficiaryStatus(beneficiaries: List<Beneficiary>) {
            // No beneficiary matching the user, or an unlisted state code, means no navigation at
            // all.
            beneficiaries.find { it.identifier == beneficiaryManager.userBeneficiary.identifier }?.let {
                when( it.teletransmissionStateCode){
                    ActivationStatus.ENABLED.code -> navigator.showOrderDetails()
                    ActivationStatus.MAIL_ONLY.code -> navigator.showCoverageSelector()
                    ActivationStatus.PENDING.code -> navigator.showCoverageSelector()
                    ActivationStatus.DISABLED.code -> navigator.showCoverageSelector()
                }
            }
    }
    private fun handleObradexStatus(flags: EdiStatus){
        // Branches are checked in order and the first true one wins, so ediAllBeneficiaries takes
        // precedence over atLeastOneActiveEdi.
        when {
            flags.ediAllBeneficiaries -> {
                navigator.showOrderDetails()
            }
            flags.atLeastOneActiveEdi -> {
                if(beneficiaryManager.isLoading){
                    navigator.showOrderDetails()
                }else{
                    navigator.showPackageList()
                }
            }
            // Every case other than the two above leads to the coverage selector.
            flags.ediNotPossibleForAll -> {
                navigator.showCoverageSelector()
            }
            flags.ediActivationPending -> {
                navigator.showCoverageSelector()
            }
            else -> {
                    navigator.showCoverageSelector()
            }

        }
    }

    private fun routeByEmail() {
        // A null or blank affiliate e-mail skips beneficiary routing and opens prescriptions.
        if (obradexManager.affiliateEmail.isNullOrBlank()) navigator.showPrescriptions()
        else handleBeneficiaryState(obradexManager.beneficiaries, obradexManager.displayFlags)
    }

        /**
         * Updates beneficiary's email, then routes the user once the update succeeds.
         * @param email the new email address
         */
        fun updateBeneficiaryEmail(view: StateAndMessagesView<*>, email: String): Disposable {
            return beneficiaryManager.updateBeneficiaryEmail(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .attachBreadcrumb()
                .subscribe(
                    { onBeneficiaryUpdated(view, this, it) },
                    { onBeneficiaryUpdateError(it) }
                )
        }



    private fun onBeneficiaryUpdated(view: StateAndMessagesView<*>,
                                     presenter: ObradexPresenter,
                                     state : UiState<*>){
        val presenterName = this::class.java.simpleName
        view.updateTabState(presenterName, state.isLoading)
        when(state){
            is SuccessState<*> -> {
                // Routing here reads beneficiaries from beneficiaryManager, while the load path
                // reads them from obradexManager.
                handleBeneficiaryState(beneficiaryManager.beneficiaries, obradexManager.displayFlags)
            }
            is ErrorState<*> -> {
                view.showErrorMessage(state.error.userMessage)
            }
            else -> {}
        }
    }

    private fun onBeneficiaryUpdateError(t: Throwable){
        logError(t)
    }
}
