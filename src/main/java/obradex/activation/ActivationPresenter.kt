/*
 * Actions the activation screen can trigger, plus the activation callback it inherits.
 */
package obradex.activation

import app.obradex.callback.ActivationCallback
import com.selvivan.android.mvp.BasePresenter

interface ActivationPresenter : BasePresenter, ActivationCallback {
    fun dismiss()
    fun confirmActivation(simplifiedFlow: Boolean)
}
