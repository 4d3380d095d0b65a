package app.obradex.pending

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obradex.callback3.ObradexCallback
import app.obradex.model3.PendingObradexViewModel
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.details.pending.epoxy.PendingObradexEpoxyController
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With

/**
 * Displays a pending obradex demand.
 */
class PendingObradexFragment : BaseMvpFragment<PendingObradexPresenter>(), PendingObradexView,
    ObradexCallback {

    companion object {
        /**
         * Retrieves a PendingObradexFragment instance.
         *
         * @param obradexId The id used to retrieve the obradex information.
         */
        fun newInstance(obradexId: Int): PendingObradexFragment {
            // The id travels in the arguments bundle so it is still there when the system
            // re-creates the fragment.
            return PendingObradexFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read when the presenter is resolved.
                    putInt("obradexId", obradexId)
                }
            }
        }
    }

    /**
     * Set only in onViewCreated; showPendingObradex or showCountry arriving before then would
     * throw.
     */
    private lateinit var epoxyController: PendingObradexEpoxyController

    // Resolves the presenter from the closest container, with the obradex id as argument.
    override val presenter: PendingObradexPresenter by lazy {
        val component: KodeinAwareBase = this.kodein().value
        // With no arguments, or with arguments but no key, the id passed is 0.
        component.With(ObradexIdTypeToken(), arguments?.getInt("obradexId") ?: 0).Instance(PresenterTypeToken(), null)
    }

    override val defaultLayout: Int = LayoutIds.fragmentPendingObradex

    override fun showPendingObradex(pendingObradexViewModel: PendingObradexViewModel) {
        // Swapping the view model alone does not redraw; the explicit rebuild does.
        epoxyController.viewModel = pendingObradexViewModel
        epoxyController.requestModelBuild()
    }

    /**
     * Dismissing through the callback deletes the whole demand, not just the dialog.
     */
    override fun onDismiss() {
        presenter.deleteObradex()
    }

    override fun openPdf(encodedPdf: String) {
        sharePdf(encodedPdf)
    }

    override fun showCountry(show: Boolean) {
        // No rebuild is requested, so the flag applies on the next build. The presenter sets it
        // before loading details so the first build sees it.
        epoxyController.showCountry = show
    }

    override fun onRefresh() {
        presenter.initializeObradex()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.pendingObradexTitle)
        // The download action is wrapped in a lambda so it runs only when the controller invokes
        // it. The presenter and this fragment are also handed in as callbacks.
        epoxyController = PendingObradexEpoxyController(
            resources,
            { presenter.downloadObradexFile() },
            presenter,
            this
        )

        view.findViewById<RecyclerView>(ViewIds.pendingObradexRecyclerView).run {
            adapter = epoxyController.adapter
            layoutManager = LinearLayoutManager(view.context)
        }
    }

    // Binds this fragment as the PendingObradexView.
    override fun provideOverridingModule(): com.github.salomonbrys.kodein.Kodein.Module = com.github.salomonbrys.kodein.Kodein.Module {
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@PendingObradexFragment))
    }
}
