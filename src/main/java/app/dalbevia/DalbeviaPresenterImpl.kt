/*
 * Reads the chosen beneficiary from the fragment's spinner, requests a Teladoc URL for it through
 * URLApi and opens the returned URL in the fragment. ResponseStateMapper turns each response first
 * into a result and then into a state. LoadingState is emitted first, the work runs on the io
 * scheduler and is observed on the main thread. Every state updates the fragment's tab state;
 * success or error also hides the host activity's loading indicator, then success opens the URL
 * and error shows the user message. A missing or blank beneficiary code shows a toast and sends no
 * request.
 */
package app.dalbevia

import android.content.Context
import android.widget.Spinner
import android.widget.Toast
import app.core.FeatureFlags
import app.core.attachBreadcrumb
import app.error.ResponseStateMapper
import app.resources.FlowNavigation
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.LoadingState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.network.URLApi
import com.selvivan.henner.core.network.request.GenericOverhaulRequest
import com.selvivan.henner.core.network.request.GetURLTeladocRequest
import com.selvivan.henner.core.network.response.GetURLTeladocResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class DalbeviaPresenterImpl(private val urlApi: URLApi,
                                             private val networkResultHandler: ResponseStateMapper,
                                             view: DalbeviaView,
                                             navigator: FlowNavigation,
                                             private val context: Context,
                                             private val currentApp: FeatureFlags) : MvpPresenter<FlowNavigation, DalbeviaView>(view, navigator),
    DalbeviaPresenter {

    /**
     * Key passed to updateTabState so the fragment can track this presenter's request.
     */
    private val tag: String = DalbeviaPresenterImpl::class.java.simpleName

    /**
     * Sets refonteAffilie from the feature flags: true for isMyHenner and false for isHennerXN.
     * When both flags are on, isMyHenner wins; when neither is, this method leaves the field
     * untouched.
     */
    private fun buildTeladocRequest(beneficiaryId: String): GenericOverhaulRequest<GetURLTeladocRequest> {
        val req = GetURLTeladocRequest()
        req.idAyantDroit = beneficiaryId
        val overhaulReq: GenericOverhaulRequest<GetURLTeladocRequest> = GenericOverhaulRequest(req)
        if (currentApp.isMyHenner) {
            overhaulReq.refonteAffilie = true
        } else if (currentApp.isHennerXN) {
            overhaulReq.refonteAffilie = false
        }
        return overhaulReq
    }

    override fun startDalbevia() {
        // Requires the attached view to be a DalbeviaFragment and reads the selection
        // straight from its spinner.
        val dalbeviaFragment: DalbeviaFragment = getView() as DalbeviaFragment
        val beneficiaryPickerSpinner = dalbeviaFragment.requireView().findViewById<Spinner>(ViewIds.beneficiaryPickerSpinner)
                // Null when the spinner has no selection, for example when its adapter was never
                // set.
                val selectedBeneficiary = beneficiaryPickerSpinner.selectedItem as GenericKeyValueItem?
                if (selectedBeneficiary != null) {
                    val beneficiaryId = selectedBeneficiary.code
                    // A blank code gets the same toast as no selection.
                    if (beneficiaryId.isNotBlank()) {
                        try {
                            dalbeviaFragment.showProgress(true)
                            // The progress indicator is shown before the request is built, so it
                            // is visible until a terminal state or the error callback hides it.
                            val observable = urlApi.getURLTeladoc(buildTeladocRequest(beneficiaryId)).map {
                                networkResultHandler.mapResult(it)
                            }.map {
                                networkResultHandler.mapState(it)
                            }.startWith(LoadingState())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                            // The error callback only sees failures that travel through the
                            // stream. It clears the tab state and the loading indicator in the
                            // same way as the ErrorState branch.
                            val disposable = observable.attachBreadcrumb().subscribe({
                                    // Handles the loading, success and error states of the URL request
                                    dalbeviaFragment.updateTabState(tag, it.isLoading)
                                    when (it) {
                                        is SuccessState -> {
                                            (context as BaseActivity2).showLoading(false)
                                            val getURL = it.data as GetURLTeladocResponse?
                                            val url = getURL!!.url
                                            // When the URL is null, the indicator is already
                                            // hidden and nothing opens.
                                            if (url != null) {
                                                dalbeviaFragment.openUrl(url)
                                            }
                                        }
                                        is ErrorState -> {
                                            (context as BaseActivity2).showLoading(false)
                                            dalbeviaFragment.showErrorMessage(it.error.userMessage)
                                        }
                                        is LoadingState -> {}
                                    }
                                }, { error ->
                                    error.printStackTrace()
                                    dalbeviaFragment.updateTabState(tag, false)
                                    (context as BaseActivity2).showLoading(false)
                                })
                            // Registered so the base presenter can dispose the subscription. The
                            // catch below only covers exceptions thrown while the request is built
                            // or subscribed, not errors emitted later by the stream.
                            addToAutoDisposeList(disposable)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Toast.makeText(context, context.getString(ResourceIds.beneficiaryRequiredMessage), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, context.getString(ResourceIds.beneficiaryRequiredMessage), Toast.LENGTH_LONG).show()
                }
    }

}
