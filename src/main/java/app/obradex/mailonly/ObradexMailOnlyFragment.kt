/*
 * Shows the mail-only screen as a list that an Epoxy controller builds inside a RecyclerView, with
 * back navigation and a toolbar title. Kodein supplies the presenter through a delegate.
 * provideOverridingModule binds this fragment as the view, so the presenter is built around it.
 * The presenter calls render, which puts in the localized title and asks the controller to
 * rebuild. onViewCreated has to run before render, because the controller is only created there.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.mailonly

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obradex.mailonly.model.ObradexMailOnlyViewModel
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.obradex.create.mailonly.epoxy.ObradexMailOnlyEpoxyController
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference

class ObradexMailOnlyFragment : BaseMvpFragment<ObradexMailOnlyPresenter>(), ObradexMailOnlyView {

    /**
     * Resolved from the injector with a type token and used below as the property delegate of
     * presenter.
     */
    private val presenterDelegate = injector.injector.Instance(PresenterTypeToken(), null)
    override val presenter: ObradexMailOnlyPresenter by presenterDelegate

    override val defaultLayout = LayoutIds.fragmentObradexMailOnly

    /**
     * Set in onViewCreated. Calling render before that throws, because this lateinit field is
     * still unset.
     */
    private lateinit var epoxyController: ObradexMailOnlyEpoxyController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.obradexMailOnlyToolbarTitle)
        epoxyController = ObradexMailOnlyEpoxyController()
        view.findViewById<RecyclerView>(ViewIds.obradexMailOnlyRecyclerView).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.obradexMailOnlyRecyclerView).layoutManager = LinearLayoutManager(context)
    }

    override fun render(obradexMailOnlyViewModel: ObradexMailOnlyViewModel) {
        val title = getString(ResourceIds.obradexMailOnlyTitle)
        // The incoming title is always replaced by the localized string, and copy keeps the
        // address as given.
        epoxyController.obradexMailOnlyViewModel =
            obradexMailOnlyViewModel.copy(title = title)

        epoxyController.requestModelBuild()
    }

    // Binds this fragment as the view the presenter is injected with
    override fun provideOverridingModule() = Kodein.Module(false) {
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@ObradexMailOnlyFragment))
    }

    /**
     * Each token subclass fixes a generic type so Kodein can match the binding by its full type.
     */
    private class PresenterTypeToken : TypeReference<ObradexMailOnlyPresenter>()
    
    private class ViewTypeToken : TypeReference<ObradexMailOnlyView>()

    private class FragmentTypeToken : TypeReference<ObradexMailOnlyFragment>()

}
