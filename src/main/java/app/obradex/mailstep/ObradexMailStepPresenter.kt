/*
 * Actions the mail-step screen forwards to its presenter: skipping the step or submitting an
 * e-mail.
 */
package app.obradex.mailstep

import com.selvivan.android.mvp.BasePresenter

interface ObradexMailStepPresenter: BasePresenter {

    fun onSkipClicked()

    fun onEmailSubmitted(email: String)

}
