/*
 * Shows the remote transmission screen as a RecyclerView list whose rows come from an epoxy
 * controller. The presenter pushes each new view model through showRemoteTransmission, which
 * replaces its title based on the activation status and asks the controller to rebuild. The
 * controller is created in onViewCreated, so that has to run before any showRemoteTransmission
 * call. provideOverridingModule binds this fragment as the RemoteTransmissionView, which is how
 * the injected presenter receives its view.
 */
package app.obradex.remotetransmission

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.obradex.activation.ActivationStatus
import app.obradex.transmission.viewmodel.RemoteTransmissionViewModel
import app.resources.BaseMvpFragment
import com.henner.R
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionEpoxyController
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

class RemoteTransmissionFragment : BaseMvpFragment<RemoteTransmissionPresenter>(), RemoteTransmissionView {
    override val defaultLayout = R.layout.fragment_remote_transmission

    // Presenter resolved from the injector on first access
    override val presenter: RemoteTransmissionPresenter by injector.injector.Instance(RemoteTransmissionPresenterKey(), null)

    /**
     * Set in onViewCreated; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: RemoteTransmissionEpoxyController

    override fun showRemoteTransmission(remoteTransmissionViewModel: RemoteTransmissionViewModel) {
        // The title from the presenter is always replaced here: DISABLED and PENDING get their own
        // titles, and any other status, MAIL_ONLY included, gets the enabled title.
        epoxyController.remoteTransmissionViewModel = remoteTransmissionViewModel.copy(title = getString(when (remoteTransmissionViewModel.remoteTransmissionState) {
            ActivationStatus.DISABLED -> R.string.remote_transmission_disabled_title
            ActivationStatus.PENDING -> R.string.remote_transmission_pending_title
            else -> R.string.remote_transmission_enabled_title
        }))
        epoxyController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backNavigationEnabled = true
        setToolbarTitleRes(R.string.nav_menu_title_remote_transmission)

        // The controller is given the presenter, and its adapter backs the list.
        epoxyController = RemoteTransmissionEpoxyController(presenter)
        view.findViewById<RecyclerView>(R.id.remote_transmission_recycler_view).apply {
            adapter = epoxyController.adapter
            layoutManager = LinearLayoutManager(this@RemoteTransmissionFragment.context)
        }
    }

    // Binds this fragment as the RemoteTransmissionView instance
    override fun provideOverridingModule() = Kodein.Module {
        Bind(RemoteTransmissionViewKey(), null, null).with(InstanceBinding(RemoteTransmissionFragmentKey(), this@RemoteTransmissionFragment))
    }
}
