/*
 * Alert asking the user either to modify missing information or to validate anyway. Its two
 * buttons call the injected ObradexEndPresenter: onDismissed for modify and onConfirmed for
 * validate anyway. Every message and tab-state method of ObradexEndView is delegated unchanged to
 * the injected StateAndMessagesDisplayer. The injector lives from onCreate to onDestroy, and
 * provideOverridingModule binds this fragment as the ObradexEndView, so injected code asking for
 * that view receives this dialog. Pause and resume are relayed to the presenter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.resources.StateAndMessagesDisplayer as MessageDisplayer
import com.henner.R
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class ObradexEndDialogFragment : DialogFragment(), ObradexEndView, SupportFragmentInjector {
    internal class ObradexEndPresenterToken : TypeReference<ObradexEndPresenter>()
    internal class StateAndMessagesDisplayerToken : TypeReference<MessageDisplayer>()
    internal class ObradexEndViewToken : TypeReference<ObradexEndView>()
    internal class ObradexEndFragmentToken : TypeReference<ObradexEndDialogFragment>()

    override val injector = KodeinInjector()

    /**
     * Both injected properties resolve through the injector, so they should only be used after
     * initializeInjector has run in onCreate.
     */
    val presenter by injector.injector.Instance(ObradexEndPresenterToken(), null)
    private val stateAndMessagesDisplayer by injector.injector.Instance(StateAndMessagesDisplayerToken(), null)

    override fun dismissDialog() {
        /**
         * If the dialog has not been created yet or is already gone, dialog is null and this does
         * nothing.
         */
        dialog?.dismiss()
    }

    /**
     * Each show method below only forwards its arguments to the displayer, so this fragment adds
     * no message logic of its own.
     */
    override fun showDialogRes(messageRes: Int) = stateAndMessagesDisplayer.showDialogRes(messageRes)
    override fun showErrorMessage(errorMessage: String) = stateAndMessagesDisplayer.showErrorMessage(errorMessage)
    override fun showToastRes(messageRes: Int) = stateAndMessagesDisplayer.showToastRes(messageRes)
    override fun showConfirmDialog(titleRes: Int, messageRes: Int, positiveAction: DialogInterface.OnClickListener, positiveButtonRes: Int) =
            stateAndMessagesDisplayer.showConfirmDialog(titleRes, messageRes, positiveAction, positiveButtonRes)
    override fun showToast(message: String) = stateAndMessagesDisplayer.showToast(message)
    override fun updateTabState(tag: String, isLoading: Boolean) = stateAndMessagesDisplayer.updateTabState(tag, isLoading)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The positive button leads away from the current data by dismissing it, while the
        // negative one accepts it as is, so the button roles are the reverse of their usual
        // meaning.
        val alertDialog = AlertDialog.Builder(context)
                .setMessage(R.string.obradex_missing_info_alert_message)
                .setPositiveButton(R.string.obradex_missing_info_alert_modify) { _, _ -> presenter.onDismissed() }
                .setNegativeButton(R.string.obradex_missing_info_alert_validate_anyway) { _, _ -> presenter.onConfirmed() }
                .create()
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }

    override fun showAlert(message: String) = stateAndMessagesDisplayer.showAlert(message)
    override fun showAlertRes(messageRes: Int) = stateAndMessagesDisplayer.showAlertRes(messageRes)

    override fun showDialog(message: String, listener: DialogInterface.OnClickListener?) =
            stateAndMessagesDisplayer.showDialog(message, listener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeInjector()
    }

    override fun onDestroy() {
        destroyInjector()
        super.onDestroy()
    }

    override fun onPause() {
        // The presenter is paused before the fragment itself. ObradexEndPresenterImpl.pause
        // dismisses this dialog, so leaving the screen closes the prompt.
        presenter.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The presenter resumes only after the fragment has finished resuming.
        presenter.resume()
    }

    // Binds this dialog as the ObradexEndView instance for the presenter
    override fun provideOverridingModule() = Kodein.Module {
        // InstanceBinding hands out this exact fragment object rather than building a new view.
        Bind(ObradexEndViewToken(), null, null).with(InstanceBinding(ObradexEndFragmentToken(), this@ObradexEndDialogFragment))
    }
}
