/*
 * Gives MVP fragments one way to show messages and host state. Every message call is handed to an
 * injected StateAndMessagesDisplayer. Toolbar title and back navigation go straight to the
 * activity when it implements MainHostControls. On each resume the fragment tells the injected
 * NotificationSettings, keyed by the presenter's class name, whether in-app messages are allowed.
 * It can also share an encoded PDF, asking for storage permissions first on older Android
 * versions.
 */
package app.resources

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.common.IntentHelper
import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.kodein.MvpKodeinFragment
import com.selvivan.henner.core.push.NotificationSettings
import com.selvivan.henner.core.push.accengage.isEligibleFragment
import com.github.salomonbrys.kodein.instance
import com.henner.R
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Base fragment delegating the display of messages and states to an injected [StateAndMessagesDisplayer],
 * and telling the [NotificationSettings] whether in-app messages may be shown on this screen.
 */
abstract class BaseMvpFragment<P : BasePresenter> : MvpKodeinFragment<P>(), StateAndMessagesView<P> {
    /**
     * Both values come from the Kodein injector through property delegation, so the fragment never
     * picks the concrete displayer or settings object itself.
     */
    private val stateAndMessagesDisplayer: StateAndMessagesDisplayer by injector.instance()
    protected val pushMessageController: NotificationSettings by injector.instance()

    private fun openPdf(encodedPdf: String, fileName: String) {
        startActivity(IntentHelper.fileShareIntent(context, encodedPdf, "tmpClaim", fileName))
    }

    override fun showDialogRes(messageRes: Int) {
        stateAndMessagesDisplayer.showDialogRes(messageRes)
    }

    override fun showErrorMessage(errorMessage: String) {
        stateAndMessagesDisplayer.showErrorMessage(errorMessage)
    }

    override fun showToastRes(errorRes: Int) {
        stateAndMessagesDisplayer.showToastRes(errorRes)
    }

    override fun showConfirmDialog(
        messageRes: Int,
        positiveRes: Int,
        positiveAction: DialogInterface.OnClickListener,
        negativeRes: Int
    ) {
        stateAndMessagesDisplayer.showConfirmDialog(messageRes, positiveRes, positiveAction, negativeRes)
    }

    override fun showToast(message: String) {
        stateAndMessagesDisplayer.showToast(message)
    }

    protected fun setToolbarTitleRes(titleRes: Int) {
        (activity as? MainHostControls)?.setTitleRes(titleRes)
    }

    override fun updateTabState(tag: String, isLoading: Boolean) {
        stateAndMessagesDisplayer.updateTabState(tag, isLoading)
    }

    protected fun setToolbarTitle(title: String) {
        (activity as? MainHostControls)?.setTitle(title)
    }

    protected fun setBackNavigationEnabled(enabled: Boolean) {
        (activity as? MainHostControls)?.setNavigationEnabled(enabled)
    }

    /** Property forms of [setBackNavigationEnabled] and [setToolbarTitle]. */
    protected var backNavigationEnabled = false
        /**
         * JvmName is needed because the default setter name, setBackNavigationEnabled, would clash
         * on the JVM with the method of that name; the getter returns only the last value set, not
         * anything read back from the host.
         */
        @JvmName("backNavigationEnabled") set(value) { field = value; setBackNavigationEnabled(value) }
    protected var toolbarTitle = ""
        @JvmName("toolbarTitle") set(value) { field = value; setToolbarTitle(value) }

    @SuppressLint("CheckResult")
    protected fun sharePdf(encodedPdf: String) {
        // Returns without doing anything when the fragment is not attached to an activity.
        val app = activity ?: return
        // storage permissions are only requested below API 33
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // granted is true only when both permissions are granted: a denial shows a toast and a
            // grant opens the file; the subscription's Disposable is not kept.
            RxPermissions(app)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (!granted) {
                        showToastRes(R.string.common_permission_sd_denied)
                    } else {
                        openPdf(encodedPdf, "tmpPdf.pdf")
                    }
                }
        } else {
            openPdf(encodedPdf, "tmpPdf.pdf")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the concrete fragment class under the fragment's tag on each creation.
        Log.i(getFragmentTag(), "onCreate():${this.javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        // A visible fragment reports what isEligibleFragment returns; a fragment resumed while not
        // visible always reports false, which blocks in-app messages for its presenter.
        if (isVisible) {
            val simpleName = presenter.javaClass.simpleName
            pushMessageController.setInAppMessagesAllowed(simpleName, isEligibleFragment())
        } else {
            val simpleName = presenter.javaClass.simpleName
            pushMessageController.setInAppMessagesAllowed(simpleName, false)
        }
    }

    override fun showAlert(message: String) {
        stateAndMessagesDisplayer.showAlert(message)
    }

    override fun showAlertRes(messageRes: Int) {
        stateAndMessagesDisplayer.showAlertRes(messageRes)
    }

    override fun showDialog(message: String, listener: DialogInterface.OnClickListener?) {
        stateAndMessagesDisplayer.showDialog(message, listener)
    }
}
