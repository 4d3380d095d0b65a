/*
 * Shows messages for an Activity, with dialogs built by AlertDialog builders and long toasts
 * through Toast, and passes tab loading states on to the activity when it implements
 * MainHostControls. There are two dialog paths. createBuilder gives a cancelable builder with no
 * buttons, used by the confirm dialog and by showAlertRes. buildMessageDialog gives a
 * non-cancelable dialog whose only button reads Ok. Each call builds and shows a new dialog, and
 * nothing is kept between calls.
 */
package app.resources

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast

/**
 * Implements [StateAndMessagesDisplayer] with [AlertDialog] for modal views and [Toast] for short messages
 */
class AlertDialogDisplayer(private val activity: Activity) : StateAndMessagesDisplayer {
    /**
     * A getter, so every read makes a new builder; setters chained on one dialog never carry over
     * into a later one.
     */
    private val createBuilder: AlertDialog.Builder
        get() {
            return AlertDialog.Builder(activity).setCancelable(true)
        }

    private fun buildMessageDialog(
        message: String,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        // Not cancelable, so back or an outside tap cannot close it; the Ok button is the only way
        // out, and a null listener is replaced by one that only dismisses.
        return AlertDialog.Builder(activity)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton("Ok", listener ?: DEFAULT_BUTTON_LISTENER)
    }

    override fun showDialogRes(messageRes: Int) {
        showMessageDialog(messageRes, null)
    }

    override fun showErrorMessage(errorMessage: String) {
        // When the package name contains the given text, even an empty message is toasted; in any
        // other package an empty message shows nothing.
        if (activity.packageName.contains("fr.example")) {
            showToast(errorMessage)
        } else if (errorMessage.isNotEmpty()) {
            showToast(errorMessage)
        }
    }

    override fun showToastRes(errorRes: Int) {
        val errorMessage = activity.getString(errorRes)
        showToast(errorMessage)
    }

    override fun showConfirmDialog(
        messageRes: Int,
        positiveRes: Int,
        positiveAction: DialogInterface.OnClickListener,
        negativeRes: Int
    ) {
        createBuilder.setMessage(activity.getString(messageRes))
            .setPositiveButton(positiveRes, positiveAction)
            .setNegativeButton(negativeRes, DISMISS_BUTTON_LISTENER)
            .show()
    }

    override fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    override fun updateTabState(tag: String, isLoading: Boolean) {
        // Does nothing when the activity is not a MainHostControls.
        val callbacks = activity as? MainHostControls ?: return
        callbacks.updateTabState(tag, isLoading)
    }

    fun showAlertDialog(message: String) {
        createBuilder.setMessage(message).show()
    }

    fun showMessageDialog(messageRes: Int, listener: DialogInterface.OnClickListener?) {
        val message = activity.getString(messageRes)
        val dialog = buildMessageDialog(message, listener)
        dialog.show()
    }

    override fun showAlert(message: String) {
        showDialog(message, null)
    }

    /**
     * Unlike showAlert, which goes through the non-cancelable Ok dialog, this path shows a
     * cancelable dialog with no buttons.
     */
    override fun showAlertRes(messageRes: Int) {
        val message = activity.getString(messageRes)
        showAlertDialog(message)
    }

    override fun showDialog(message: String, listener: DialogInterface.OnClickListener?) {
        buildMessageDialog(message, listener).show()
    }

    private companion object {
        private val DISMISS_BUTTON_LISTENER =
            DialogInterface.OnClickListener { di, _ -> di.dismiss() }

        private val DEFAULT_BUTTON_LISTENER =
            DialogInterface.OnClickListener { di, _ ->
                // default action
                di.dismiss()
            }
    }
}
