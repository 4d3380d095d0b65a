/*
 * Hosts the confirmation screen, showing the rows of an ObradexConfirmationEpoxyController in a
 * vertical RecyclerView and forwarding their clicks to the presenter. The presenter comes from
 * Kodein, and the fragment binds itself as the view so the presenter can call showConfirmation and
 * showPdf back. onViewCreated must run before showConfirmation, because the controller is a
 * lateinit field that is first assigned there.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

class ObradexConfirmationFragment : BaseMvpFragment<ObradexConfirmationPresenter>(), ObradexConfirmationView {

    override val defaultLayout = LayoutIds.obradexConfirmation
    override val presenter: ObradexConfirmationPresenter by injector.injector.Instance(PresenterTypeToken(), null)

    private lateinit var epoxyController: ObradexConfirmationEpoxyController

    /**
     * Both fields are set before the build is requested, so that build sees the new model and flag
     * together.
     */
    override fun showConfirmation(model: ObradexConfirmationViewModel, showCountry: Boolean) {
        epoxyController.model = model
        epoxyController.showCountry = showCountry
        epoxyController.requestModelBuild()
    }

    override fun showPdf(encodedPdf: String) {
        sharePdf(encodedPdf)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backNavigationEnabled = true
        setToolbarTitleRes(ResourceIds.confirmationTitle)

        // The lambdas read presenter only when a row is clicked, not when the controller is
        // created.
        epoxyController = ObradexConfirmationEpoxyController(
            resources,
            onDisplayFileClick = { presenter.onDisplayFileClicked() },
            onDoneClicked = { presenter.onDoneClicked() },
            onCreateClicked = { presenter.onCreateClicked() },
        )

        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(view.context)
    }

    // Binds this fragment as the confirmation view.
    override fun provideOverridingModule() = Kodein.Module {
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@ObradexConfirmationFragment))
    }
}
