package app.obradex.mailstep

import app.resources.StateAndMessagesView

interface ObradexMailStepView: StateAndMessagesView<ObradexMailStepPresenter> {

    fun hideEmailHint()

    fun showEmailError()

    fun setEmail(email: String?)

    /**
     * A blank obradexThreshold means there is no amount to show, and isThresholdVisible shows or
     * hides the whole block.
     */
    fun showObradexThreshold(
        isThresholdVisible: Boolean,
        obradexThreshold: String,
        showThresholdHint: Boolean
    )
}
