/*
 * Drives the e-mail step. On each resume it records a screen view, resets the creator, prefills
 * the affiliate e-mail, sends the formatted threshold and hides the hint unless showEmailHint is
 * set. A valid submission is tracked and handed to the creator. An invalid one only shows an
 * error. Skipping resets the beneficiary repository and hides the threshold block.
 */
package app.obradex.mailstep

import app.obradex.ObradexManager2
import app.obradex.ObradexRepository
import app.obradex.presenter.ObradexPresenter
import app.mapping.formatFloatAmount
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter

class ObradexMailStepPresenterImpl(
    view: ObradexMailStepView,
    navigator: FlowNavigation,
    private val obradexBeneficiaryManager: ObradexRepository,
    private val obradexManager: ObradexManager2,
    private val reimbursementTagManager: RefundsTracker,
    private val obradexCreator: ObradexPresenter,
    private val showEmailHint: Boolean,
    private val showThresholdHint: Boolean
) : MvpPresenter<FlowNavigation, ObradexMailStepView>(view, navigator), ObradexMailStepPresenter {

    override fun onSkipClicked() {
        obradexBeneficiaryManager.reset()
        // False hides the block. The empty amount string would select the no-amount text, but that
        // text stays hidden.
        view.showObradexThreshold(false, "", showThresholdHint)
    }

    override fun onEmailSubmitted(email: String) {
        // Invalid input is never tracked or sent. For example, an empty string fails the non-empty
        // check and only shows the error.
        if (isValidEmail(email)) {
            reimbursementTagManager.trackObradexEmailCompleted()
            // The result of updateBeneficiaryEmail is registered through addToAutoDisposeList,
            // which ties that work to this presenter's lifecycle.
            addToAutoDisposeList(
                obradexCreator.updateBeneficiaryEmail(view, email)
            )
        } else {
            view.showEmailError()
        }
    }

    override fun resume() {
        super.resume()
        reimbursementTagManager.trackObradexMailStepScreen()
        // The creator is reset on every resume, before the stored e-mail is prefilled.
        obradexCreator.reset()
        view.setEmail(obradexManager.affiliateEmail)
        // Stays empty when the amount is exactly 0.0f, which the view shows as the no-amount
        // message. Any other amount is formatted together with currencyCode.
        var obradexThresholdStr = ""
        val threshold = obradexManager.initializationResponse.seuil
        // Visibility follows the repository's reimbursement flag, whatever the amount is.
        val isThresholdVisible = obradexBeneficiaryManager.isReimbursementEnabled
        if (threshold.amount != 0.0f) {
            obradexThresholdStr = formatFloatAmount(
                threshold.amount,
                threshold.currencyCode
            )
        }
        view.showObradexThreshold(isThresholdVisible, obradexThresholdStr, showThresholdHint)
        // The e-mail hint is hidden unless showEmailHint is set.
        if (!showEmailHint) {
            view.hideEmailHint()
        }
    }
}
