/*
 * Presenter shared by the year pages of the package consumption screen. loadConsumptionByYear
 * fetches one beneficiary's counters for a year, stores the response in the session and asks the
 * view to refresh. downloadGuaranteeDocument fetches, saves and opens the guarantee document the
 * same way the detail screen does, and loadConsumptionDetail navigates to the detail of one act.
 * Each network call marks the view busy through updateTabState and clears it in its callbacks. The
 * casts require the view to be a ConsumptionByYearFragment whose parent is a
 * PackageConsumptionFragment.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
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
import com.selvivan.henner.core.network.request.GetConsumptionCounterRequest
import com.selvivan.henner.core.network.response.PackageConsumptionResponse
import java.io.File

class PackageConsumptionPresenter protected constructor() :
    MvpPresenter<FlowNavigation, ConsumptionByYearView>(null, null), ConsumptionByYearPresenter {

    val appContext: Context
        get() = context

    /**
     * Set only by the secondary constructor; because the property is lateinit, appContext throws
     * if read earlier.
     */
    private lateinit var context: Context

    /**
     * The presenter of one year page, with the application context its requests use.
     */
    constructor(view: ConsumptionByYearView, navigator: FlowNavigation, context: Context) : this() {
        this.view = view
        this.navigator = navigator
        this.context = context
    }

    /**
     * Accepts a name only when its canonical path lies strictly inside the canonical files
     * directory, so names that climb out with .. or resolve to the directory itself are rejected.
     */
    private fun isInsideFilesDir(fileName: String): Boolean {
        val base = appContext.filesDir.canonicalFile
        val target = File(base, fileName).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    //region ConsumptionByYearPresenter members
    fun downloadGuaranteeDocument() {
        ((view as ConsumptionByYearFragment).parentFragment as PackageConsumptionFragment).pageChanged = false
        // The parent's pageChanged flag is cleared before the download starts, just as it is
        // before navigating to a detail.
        view.updateTabState(view.javaClass.simpleName, true)
        val request = ConsumptionGuaranteeDocumentRequest()
        request.identifiantDocument = AppSession.getInstance().findMaxDocumentId()
        HennerNetClient.getInstance(context).fetchGuaranteeDocument(request, object :
            ResponseCallback<GuaranteeDocumentPDF> {
            override fun onSuccess(result: GuaranteeDocumentPDF?, message: String?) {
                // The activity is read once per callback and may be null when the fragment is
                // detached, in which case no dialog appears.
                val activity = (view as ConsumptionByYearFragment).activity
                if (result?.fluxBase64 != null && result.nomFichier != null && isInsideFilesDir(result.nomFichier!!)) {
                    try {
                        FileUtils.saveBase64File(appContext.filesDir, result.fluxBase64!!, result.nomFichier!!)
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showGuaranteeDocumentViewer(result.nomFichier!!)
                        }
                    } catch (e: ActivityNotFoundException) {
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                        }
                    }
                } else {
                    if (activity != null) {
                        (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                    }
                }
                view.updateTabState(view.javaClass.simpleName, false)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                // Here the busy flag is cleared before any dialog is shown. Timeout messages map
                // to the generic error text, and a null or empty message shows nothing.
                view.updateTabState(view.javaClass.simpleName, false)
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    if (errorMessage.contains("ETIMEDOUT")) {
                        val activity = (view as ConsumptionByYearFragment).activity
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showErrorDialog(context.resources.getString(ResourceIds.genericError))
                        }
                    } else {
                        val activity = (view as ConsumptionByYearFragment).activity
                        if (activity != null) {
                            (activity as AbstractBaseActivity).showErrorDialog(errorMessage)
                        }
                    }
                }
            }
        })
    }

    override fun loadConsumptionByYear(beneficiaryId: String, year: String) {
        val request = GetConsumptionCounterRequest()
        request.identifiantBeneficiaire = beneficiaryId
        request.annee = year

        view.updateTabState(view.javaClass.simpleName, true)
        // The previous response is dropped and the view refreshed first, so the page does not keep
        // showing the old response while the request runs.
        AppSession.getInstance().packageConsumptionResponse = null
        view.refresh()
        HennerNetClient.getInstance(context).fetchConsumptionCounter(request, object :
            ResponseCallback<PackageConsumptionResponse> {
            override fun onSuccess(result: PackageConsumptionResponse?, message: String?) {
                if (result != null) {
                    // The result is kept in the same session slot that was cleared before the
                    // request, and then the view is refreshed.
                    AppSession.getInstance().packageConsumptionResponse = result
                    view.refresh()
                } else {
                    // A null result leaves the session response cleared and shows the server
                    // message as a long toast.
                    Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
                }
                view.updateTabState(view.javaClass.simpleName, false)
            }

            override fun onError(errorCode: Int, errorMessage: String?) {
                view.updateTabState(view.javaClass.simpleName, false)
                // Errors show the message as a toast, without the timeout mapping used for the
                // document download.
                Toast.makeText(appContext, errorMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun loadConsumptionDetail(beneficiaryId: String, code: String) {
        ((view as ConsumptionByYearFragment).parentFragment as PackageConsumptionFragment).pageChanged = false
        // Navigation is delegated to the FlowNavigation given at construction.
        navigator.showBeneficiaryConsumption(beneficiaryId, code)
    }
    //endregion
}
