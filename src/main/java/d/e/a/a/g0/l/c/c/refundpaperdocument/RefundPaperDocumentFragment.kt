/*
 * Hosts the refund paper-document screen and renders it through an Epoxy controller on the
 * recycler view. The presenter is built lazily from two integer arguments, and the fragment binds
 * itself as the view through a Kodein override. The presenter pushes data back through showRefund
 * and setShowDetails, and each updates the controller and requests a rebuild. List clicks reach
 * the fragment as the listener and go on to the presenter. The controller exists only after
 * onViewCreated, so view callbacks must not come earlier.
 */
package d.e.a.a.g0.l.c.c.refundpaperdocument

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.resources.BaseMvpFragment
import com.henner.R
import app.refund.pending.model.RefundPendingViewModel
import d.e.a.a.g0.l.c.c.listener.RefundPaperDocumentListener
import com.selvivan.henner.core.ui.refund.pending.paperdocument.epoxy.RefundPaperDocumentEpoxyController
import kotlinx.android.synthetic.main.refund_paper_document_layout.*
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

class RefundPaperDocumentFragment : BaseMvpFragment<RefundPaperDocumentPresenter>(), RefundPaperDocumentView,
    RefundPaperDocumentListener {

    companion object {
        /**
         * The bundle keys written here must match the ones read in presenterLazy.
         */
        fun newInstance(refundCountId: Int, attachmentGroupId: Int) = RefundPaperDocumentFragment().apply {
            arguments = Bundle().apply {
                putInt("refundCountId", refundCountId)
                putInt("attachmentGroupId", attachmentGroupId)
            }
        }
    }

    override val defaultLayout: Int = R.layout.refund_paper_document_layout

    /**
     * Binds this fragment as RefundPaperDocumentView, so the injected presenter talks back to this
     * instance.
     */
    override fun provideOverridingModule() = Kodein.Module {
        bind<RefundPaperDocumentView>() with instance(this@RefundPaperDocumentFragment)
    }

    /**
     * Missing arguments default to 0; the two ids are passed by position into FactoryParameters,
     * whose second slot is named refundActLineId.
     */
    private val presenterLazy = lazy {
        val factoryParameters = RefundPresenter.FactoryParameters(arguments?.getInt("refundCountId") ?: 0,
            arguments?.getInt("attachmentGroupId") ?: 0)
        injector.kodein().value
            .with(factoryParameters).instance<RefundPaperDocumentPresenter>()
    }

    /**
     * Assigned in onViewCreated; any view callback before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epoxyControllerRefund: RefundPaperDocumentEpoxyController

    override val presenter: RefundPaperDocumentPresenter get() = presenterLazy.value

    /**
     * The controller only rebuilds its models when requestModelBuild is called after its fields
     * change.
     */
    override fun showRefund(refundPendingViewModel: RefundPendingViewModel, showDetailedSpentAmount: Boolean) {
        epoxyControllerRefund.refundPendingViewModel = refundPendingViewModel
        epoxyControllerRefund.showDetailedSpentAmount = showDetailedSpentAmount
        epoxyControllerRefund.requestModelBuild()
    }

    override fun setShowDetails(showDetails: Boolean) {
        // The details are always shown, whatever the flag says
        epoxyControllerRefund.showDetails = true
        epoxyControllerRefund.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.refund_pending_title)
        // Passes this fragment as the listener, so list clicks call onDetailsClicked.
        epoxyControllerRefund = RefundPaperDocumentEpoxyController(this)
        recycler_view.adapter = epoxyControllerRefund.adapter
        recycler_view.layoutManager = LinearLayoutManager(context)
    }

    override fun onDetailsClicked() = presenter.showDetails()
}
