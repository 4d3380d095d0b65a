/*
 * Display operations the presenter uses for the beneficiary list, the activation banner and the
 * threshold.
 */
package obradex.activation

import app.resources.StateAndMessagesView
import app.obradex.activation.ActivationRecord

interface ActivationView : StateAndMessagesView<ActivationPresenter> {
    fun showBeneficiaries(records: List<ActivationRecord>)
    fun showActivation(isActivated: Boolean, threshold: String)
}
