/*
 * Drives the remote transmission screen. On resume it records a tracking event for the activation
 * status, builds a RemoteTransmissionViewModel from the two managers and sends it to the view. The
 * toggle and reset actions copy that stored model with one field changed and send it again, so a
 * resume with a non-null status has to run first. openTeletransmission only opens a web page
 * through the navigator.
 */
package app.obradex.remotetransmission

import app.demands.DemandType
import app.obradex.activation.ActivationStatus
import app.obradex.transmission.viewmodel.RemoteTransmissionViewModel
import app.obradex.ObradexRepository as ObradexBeneficiaryManager
import app.obradex.ObradexManager
import app.mapping.formatFloatAmount
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter

class RemoteTransmissionPresenterImpl(
        view: RemoteTransmissionView,
        navigator: FlowNavigation,
        private val reimbursementTagManager: RefundsTracker,
        private val obradexManager: ObradexManager,
        private val obradexBeneficiaryManager: ObradexBeneficiaryManager
) : MvpPresenter<FlowNavigation, RemoteTransmissionView>(view, navigator), RemoteTransmissionPresenter {

    /**
     * The last model sent to the view; each action replaces it before pushing it again.
     */
    private lateinit var remoteTransmissionViewModel: RemoteTransmissionViewModel

    override fun openTeletransmission() {
        navigator.openWebPage(DemandType.TELETRANSMISSION.fileName)
    }

    override fun toggleRemoteTransmissionDisplay() {
        remoteTransmissionViewModel = remoteTransmissionViewModel.copy(mailRefundInformationShowed = !remoteTransmissionViewModel.mailRefundInformationShowed)
        view.showRemoteTransmission(remoteTransmissionViewModel)
    }


    override fun resetRemoteTransmission() {
        obradexBeneficiaryManager.reset()
        // Clears the repository state and turns off advertising in the current model.
        remoteTransmissionViewModel = remoteTransmissionViewModel.copy(obradexAdvertisingEnabled = false)
        view.showRemoteTransmission(remoteTransmissionViewModel)
    }

    override fun resume() = super.resume().also {
        val remoteTransmissionStatus = obradexBeneficiaryManager.obradexStatus
        // When the status is null, nothing is tracked or rebuilt, and the previous model is shown
        // again.
        remoteTransmissionStatus?.let {
            when (it) {
                ActivationStatus.MAIL_ONLY -> reimbursementTagManager.trackEdiNotPossibleScreen()
                ActivationStatus.PENDING -> reimbursementTagManager.trackRemoteTransmissionPendingScreen()
                else -> reimbursementTagManager.trackRemoteTransmissionEdiScreen()
            }
            val activationEligibilityResponse = obradexManager.initializationResponse
            val threshold = activationEligibilityResponse.seuil
            val isReimbursementEnabled = obradexBeneficiaryManager.isReimbursementEnabled
            // A zero threshold gives an empty string, so 0f becomes ""; any other amount is
            // formatted with its currency code.
            val formattedAmount = when (threshold.amount) {
                0f -> ""
                else -> formatFloatAmount(threshold.amount, threshold.currencyCode)
            }
            remoteTransmissionViewModel = RemoteTransmissionViewModel(
                    isReimbursementEnabled,
                    formattedAmount,
                    "",
                    it,
                    true,
                    obradexManager.managementUnit.address
            )
        }
        view.showRemoteTransmission(remoteTransmissionViewModel)
    }
}
