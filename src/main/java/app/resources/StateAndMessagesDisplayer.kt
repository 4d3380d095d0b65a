/*
 * Message and state display contract, implemented by AlertDialogDisplayer and, through
 * StateAndMessagesView, by BaseMvpFragment, which forwards each call to an injected
 * implementation.
 */
package app.resources

import android.content.DialogInterface

/**
 * Displays messages (dialogs, toasts) and tab states for a view.
 */
interface StateAndMessagesDisplayer {
    fun showDialogRes(messageRes: Int)

    fun showErrorMessage(errorMessage: String)

    fun showToastRes(errorRes: Int)

    fun showConfirmDialog(
        messageRes: Int, positiveRes: Int,
        positiveAction: DialogInterface.OnClickListener, negativeRes: Int
    )

    fun showToast(message: String)

    /**
     * AlertDialogDisplayer passes isLoading on as the enabled argument of the host's
     * updateTabState.
     */
    fun updateTabState(tag: String, isLoading: Boolean)

    fun showAlert(message: String)

    fun showAlertRes(messageRes: Int)

    fun showDialog(
        message: String,
        listener: DialogInterface.OnClickListener?
    )
}
