@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package obradex.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseMvpFragment
import com.henner.R
import app.obradex.callback3.ObradexCallback
import app.obradex.summary.ObradexSummary
import com.selvivan.henner.core.ui.obradex.details.detail.epoxy.DraftObradexEpoxyController
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.TypeReference

class ObradexDetailFragment : BaseMvpFragment<ObradexPresenter>(), ObradexView, ObradexCallback {

    private lateinit var epoxyController: DraftObradexEpoxyController

    companion object {
        /**
         * The id travels in the arguments bundle so it survives fragment recreation. The presenter
         * lookup reads it back under the same "obradexId" key, so both keys must stay identical.
         */
        fun newInstance(obradexId: Int): ObradexDetailFragment {
            return ObradexDetailFragment().apply {
                arguments = Bundle().apply { putInt("obradexId", obradexId) }
            }
        }
    }

    // Resolves the presenter with the obradex id as factory argument
    override val presenter: ObradexPresenter by lazy {
        this.kodein().value.With(object : TypeReference<Int>() {}, arguments?.getInt("obradexId") ?: 0).Instance(
                object : TypeReference<ObradexPresenter>() {},
                null
        )
    }

    override val defaultLayout = R.layout.fragment_obradex_detail

    /**
     * Refresh re-initializes the obradex rather than reloading it. On success the presenter
     * navigates to order details.
     */
    override fun onRefresh() {
        presenter.initializeObradex()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // First, enable navigation
        backNavigationEnabled = true
        setToolbarTitleRes(R.string.obradex_detail_title)

        // The click lambda only requests the PDF. The result comes back through showObradexFile
        // once loaded.
        epoxyController = DraftObradexEpoxyController(this) { presenter.getObradexFile() }

        view.findViewById<RecyclerView>(R.id.obradex_recycler_view).apply {
            adapter = epoxyController.adapter
            layoutManager = LinearLayoutManager(this@ObradexDetailFragment.context)
        }
    }

    /**
     * The data must be set before requestModelBuild, or the rebuild would render the previous
     * obradex.
     */
    override fun showObradex(draftObradex: ObradexSummary) {
        epoxyController.draftObradex = draftObradex
        epoxyController.requestModelBuild()
    }

    /**
     * Dismissing deletes this obradex. On success the presenter shows a toast and goes back.
     */
    override fun onDismiss() {
        presenter.deleteObradex()
    }

    override fun showObradexFile(encodedPdf: String) {
        sharePdf(encodedPdf)
    }

    /**
     * No model rebuild is requested here, so the flag applies on the next build, such as the one
     * after the obradex loads.
     */
    override fun showCountry(show: Boolean) {
        epoxyController.showCountry = show
    }

    override fun provideOverridingModule() = com.github.salomonbrys.kodein.Kodein.Module {
        // Binds this fragment as the view instance injected into the presenter
        Bind(object : TypeReference<ObradexView>() {}, null, null)
                .with(InstanceBinding(object : TypeReference<ObradexDetailFragment>() {}, this@ObradexDetailFragment))
    }

}
