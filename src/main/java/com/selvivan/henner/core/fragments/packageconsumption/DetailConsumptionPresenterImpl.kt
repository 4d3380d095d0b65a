/*
 * Presenter for the detail screen that downloads the guarantee document. It requests the document
 * using the id from findMaxDocumentId, writes the returned base64 content into the app's files
 * directory and asks the hosting activity to show it. The view is flagged busy through
 * updateTabState before the request and cleared in every callback path. Results reach the user
 * through the activity's dialogs, which requires the view to be a DetailConsumptionFragment hosted
 * by a BaseActivity2.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.ActivityNotFoundException
import android.content.Context
import app.resources.FlowNavigation
import app.resources.ResourceIds
import app.common.FileUtils
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.BaseActivity2 as AbstractBaseActivity
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.GuaranteeDocumentPDF
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.selvivan.henner.core.network.request.ConsumptionGuaranteeDocumentRequest
import java.io.File

class DetailConsumptionPresenterImpl protected constructor() :
    MvpPresenter<FlowNavigation, DetailConsumptionView>(null, null), DetailConsumptionContract.Presenter {

    val appContext: Context
        get() = context

    /**
     * Set only by the secondary constructor; because the property is lateinit, reading appContext
     * before that throws.
     */
    private lateinit var context: Context

    /**
     * The presenter of the detail screen, with the application context its requests use.
     */
    constructor(view: DetailConsumptionView, navigator: FlowNavigation, context: Context) : this() {
        this.view = view
        this.navigator = navigator
        this.context = context
    }

    /**
     * Resolves the name against the canonical files directory and accepts it only if the result
     * lies strictly below that directory. A name such as ../x resolves outside and fails. A name
     * of . resolves to the directory itself, which lacks the trailing separator, so it also fails.
     */
    private fun isInsideFilesDir(fileName: String): Boolean {
        val base = appContext.filesDir.canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    fun downloadGuaranteeDocument() {
        view.updateTabState(view.javaClass.simpleName, true)

        val request = ConsumptionGuaranteeDocumentRequest()
        request.identifiantDocument = AppSession.getInstance().findMaxDocumentId()
        HennerNetClient.getInstance(context).fetchGuaranteeDocument(request, object :
            ResponseCallback<GuaranteeDocumentPDF> {
            override fun onSuccess(result: GuaranteeDocumentPDF?, message: String?) {
                // Both the content and the file name must be present, and the name must pass the
                // directory check; otherwise a generic error dialog is shown instead.
                if (result?.fluxBase64 != null && result.nomFichier != null && isInsideFilesDir(result.nomFichier!!)) {
                    try {
                        FileUtils.saveBase64File(appContext.filesDir, result.fluxBase64!!, result.nomFichier!!)
                        // If opening the viewer throws ActivityNotFoundException, the catch shows
                        // a generic error dialog instead.
                        val activity = (view as DetailConsumptionFragment).activity
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showGuaranteeDocumentViewer(result.nomFichier!!)
                        }
                    } catch (e: ActivityNotFoundException) {
                        val activity = (view as DetailConsumptionFragment).activity
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                        }
                    }
                } else {
                    val activity = (view as DetailConsumptionFragment).activity
                    if (activity != null) {
                        (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                    }
                }
                view.updateTabState(view.javaClass.simpleName, false)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    val activity = (view as DetailConsumptionFragment).activity
                    if (activity != null) {
                        // Timeout messages are replaced by the generic error text and other
                        // messages are shown as received; a null or empty message shows no dialog,
                        // and only the busy flag is cleared.
                        if (errorMessage.contains("ETIMEDOUT")) {
                            (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                        } else {
                            (activity as AbstractBaseActivity).showErrorDialog(errorMessage)
                        }
                    }
                }
                view.updateTabState(view.javaClass.simpleName, false)
            }
        })
    }
}
