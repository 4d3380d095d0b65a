/*
 * Shows one refund's details in a RecyclerView driven by an Epoxy controller. The fragment serves
 * both as the details view and as the recap callback. The arguments stored by newInstance become
 * factory parameters for looking up the presenter in Kodein. provideOverridingModule binds this
 * fragment as the RefundDetailsView, so the presenter built there receives it. The presenter
 * pushes data through showDetails and showPdf, and the callback events go back to the presenter as
 * preview and download actions. epoxyController is assigned only in onViewCreated, and only when a
 * context is attached, so showDetails must not run before that.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.refund.details

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.refund.details.host.RecapCallback
import app.refund.details.model.RefundDetailsViewModel
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.refund.details.epoxy.RefundDetailsEpoxyController
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding

class RefundDetailsFragment : BaseMvpFragment<RefundDetailsPresenter>(), RefundDetailsView, RecapCallback {
    companion object {
        /**
         * remId is stored under "refundCountId" and flags under "attachmentGroupId"; the presenter
         * lookup below reads these same keys.
         */
        fun newInstance(remId: Int, flags: Int): RefundDetailsFragment {
            return RefundDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt("refundCountId", remId)
                    putInt("attachmentGroupId", flags)
                }
            }
        }
    }

    private val layoutId = LayoutIds.refundDetailsFragment
    private lateinit var epoxyController: RefundDetailsEpoxyController

    // Resolved lazily from the closest dependency container, with the bundle arguments as factory parameters
    override val presenter: RefundDetailsPresenter by lazy {
        // Both ids become 0 when the fragment has no arguments, for example when it was built
        // without newInstance.
        val refundCountId = arguments?.getInt("refundCountId") ?: 0
        val attachmentGroupId = arguments?.getInt("attachmentGroupId") ?: 0
        val parameters = RefundRecapPresenter.FactoryParameters(refundCountId, attachmentGroupId)
        this.kodein().value.With(object : TypeReference<RefundRecapPresenter.FactoryParameters>() {}, parameters).Instance(
                object : TypeReference<RefundDetailsPresenter>() {}, null)
    }

    override val defaultLayout = layoutId

    override fun showDetails(viewModel: RefundDetailsViewModel, isCpas: Boolean) {
        epoxyController.viewModel = viewModel
        epoxyController.showDetailedSpentAmount = isCpas
        // Both fields are set before a single rebuild, so the new models use the new view model
        // and flag together.
        epoxyController.requestModelBuild()
    }

    override fun showPdf(encodedPdf: String) {
        sharePdf(encodedPdf)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.refundDetailsTitle)
        context?.let { context ->
            epoxyController = RefundDetailsEpoxyController(context, this)
            view.findViewById<RecyclerView>(ViewIds.refundDetailsList).let {
                it.adapter = epoxyController.adapter
                it.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    override fun onPdfReady(remId: Int) {
        presenter.onPreviewClicked(remId)
    }

    override fun onObradexFileReady(remId: Int) {
        presenter.onDownloadClicked(remId)
    }

    // Binds this fragment as the single instance of the details view
    override fun provideOverridingModule() = com.github.salomonbrys.kodein.Kodein.Module {
        Bind(object : TypeReference<RefundDetailsView>() {}, null, null)
                .with(InstanceBinding(object : TypeReference<RefundDetailsFragment>() {}, this@RefundDetailsFragment))
    }
}
