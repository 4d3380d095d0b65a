/*
 * Fills the activation screen on each resume by mapping the repository's beneficiaries to records
 * and deriving the threshold text. It records tracking events and navigates when the user confirms
 * or when activation completes. The repository holds the beneficiaries and the flags the screen
 * depends on.
 */
package obradex.activation

import app.resources.FlowNavigation
import app.demands.DemandType
import app.obradex.ObradexManager2
import app.obradex.ObradexRepository
import app.tracking.RefundsTracker
import app.obradex.activation.ActivationRecord
import app.obradex.activation.ActivationStatus
import app.mapping.formatFloatAmount
import app.ui.util.formatShortName
import com.selvivan.android.mvp.MvpPresenter

class ObradexActivationPresenter(
    view: ActivationView,
    navigator: FlowNavigation,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val obradexManager: ObradexManager2,
    private val reimbursementTagManager: RefundsTracker
) : MvpPresenter<FlowNavigation, ActivationView>(view, navigator), ActivationPresenter {

    override fun dismiss() {
        obradexBeneficiaryManager.reset()
    }

    override fun confirmActivation(simplifiedFlow: Boolean) {
        reimbursementTagManager.trackObradexRemoteSetup(false)
        // Stores the checkbox value in the repository's isLoading flag, writing it only when the
        // value actually changes.
        if (simplifiedFlow != obradexBeneficiaryManager.isLoading) {
            obradexBeneficiaryManager.isLoading = simplifiedFlow
        }
        navigator.showOrderDetails()
    }

    override fun onActivated() {
        reimbursementTagManager.trackObradexRemoteSetup(true)
        navigator.openWebPage(DemandType.OBRADEX_TELETRANSMISSION.fileName)
    }

    fun updateThresholdMessage() {
        val data = obradexManager.initializationResponse
        // An amount of 0f becomes "", so the fragment shows the no-amount message; otherwise, for
        // example, 50f becomes formatFloatAmount(50f, currencyCode).
        val uiThreshold = data.seuil.let {
            if (it.amount == 0f) "" else formatFloatAmount(
                it.amount,
                it.currencyCode
            )
        }
        view.showActivation(obradexBeneficiaryManager.isReimbursementEnabled, uiThreshold)
    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.trackEdiNotPossibleForAllScreen()
        view.showBeneficiaries(
            obradexBeneficiaryManager.beneficiaries.map {
                ActivationRecord(
                    name = formatShortName(it.firstName, it.lastName),
                    status = ActivationStatus.fromCode(it.teletransmissionStateCode)
                        ?: ActivationStatus.DISABLED
                )
            }
        )

        // The threshold and banner are refreshed after the list, on every resume.
        updateThresholdMessage()
    }
}
