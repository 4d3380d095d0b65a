/*
 * On every resume, records a screen view with the refunds tracker, then builds a view model from
 * the injected provider's locale and hands it to the view. The class also exposes
 * RefundInformationProvider by delegating to that same provider.
 */
package app.obradex.mailonly

import app.obradex.RefundInformationProvider
import app.obradex.mailonly.model.ObradexMailOnlyViewModel
import app.resources.FlowNavigation
import app.tracking.RefundsTracker
import com.selvivan.android.mvp.MvpPresenter

class ObradexMailOnlyPresenterImpl(
    view: ObradexMailOnlyView,
    navigator: FlowNavigation,
    private val reimbursementTagManager: RefundsTracker,
    private val appReimbursementInformationProvider: RefundInformationProvider
) : MvpPresenter<FlowNavigation, ObradexMailOnlyView>(view, navigator), ObradexMailOnlyPresenter,
    RefundInformationProvider by appReimbursementInformationProvider {

    private lateinit var obradexMailOnlyViewModel: ObradexMailOnlyViewModel

    override fun resume() {
        super.resume()
        reimbursementTagManager.trackEdiNotPossibleScreen()
        // The title is left empty because the fragment's render swaps in the localized title. The
        // address comes from the provider's locale.
        obradexMailOnlyViewModel = ObradexMailOnlyViewModel(
            title = "",
            managementUnitAddress = appReimbursementInformationProvider.locale
        )
        view.render(obradexMailOnlyViewModel)
    }
}
