/*
 * Reacts to the end dialog's two choices. Each choice first records the answer through
 * RefundsTracker, passing true for confirm and false for dismiss. Confirm then attaches the
 * ObradexPresenter to this dialog's view, while dismiss resets the navigator to home. Pausing
 * closes the dialog before the base pause runs.
 */
package app.obradex.dialog

import app.obradex.presenter.ObradexPresenter
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter

class ObradexEndPresenterImpl(view: ObradexEndView,
                                navigator: FlowNavigation,
                                private val reimbursementTagManager: RefundsTracker,
                                private val obradexCreator: ObradexPresenter) : MvpPresenter<FlowNavigation, ObradexEndView>(view, navigator), ObradexEndPresenter {

    override fun onConfirmed() {
        reimbursementTagManager.trackObradexConfirmationPopup(true)
        // Confirming attaches obradexCreator to this dialog's view. No navigation happens here.
        obradexCreator.attach(view)
    }

    override fun onDismissed() {
        reimbursementTagManager.trackObradexConfirmationPopup(false)
        // Dismissing leaves the flow entirely instead of returning to the previous step.
        navigator.resetToHome()
    }

    /*---------------------------------------------
* Lifecycle methods
* ---------------------------------------------*/

    override fun pause() {
        // Runs before super.pause so the view is still attached when the dialog is closed.
        view.dismissDialog()
        super.pause()
    }
}
