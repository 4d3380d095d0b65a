/*
 * Shows a beneficiary list and an activation banner with threshold text, and passes the close and
 * confirm clicks to the presenter. The presenter comes from the Kodein injector. The fragment
 * binds itself into an overriding module so the injector can supply it wherever an ActivationView
 * is needed. The presenter then pushes data back through showBeneficiaries and showActivation.
 * onViewCreated must run before showBeneficiaries, because the Epoxy controller is only created
 * there.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package obradex.activation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.obradex.activation.ActivationRecord
import com.selvivan.henner.core.ui.obradex.create.activation.epoxy.ObradexActivationEpoxyController
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference

class ActivationFragment : BaseMvpFragment<ActivationPresenter>(), ActivationView {

    /**
     * Looks up the ActivationPresenter binding with no tag and reads it through the delegate in
     * the presenter getter below.
     */
    private val presenterDelegate = injector.injector.Instance(ActivationPresenterType(), null)
    override val presenter: ActivationPresenter
        get() = presenterDelegate.getValue(this, ActivationFragment::presenter)

    private val layoutId = LayoutIds.fragmentObradexActivation
    override val defaultLayout: Int = layoutId

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: ObradexActivationEpoxyController

    /**
     * Hides the list when empty and shows it again when a later call is non-empty.
     */
    override fun showBeneficiaries(records: List<ActivationRecord>) {
        // An empty list only hides the RecyclerView, so the controller keeps whatever
        // beneficiaries it had before.
        if (records.isEmpty()) {
            requireView().findViewById<RecyclerView>(ViewIds.beneficiaryList).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.beneficiaryList).visibility = View.VISIBLE
            // The new list has to be assigned before requestModelBuild, or Epoxy rebuilds its
            // models from the old one.
            epoxyController.beneficiaries = records
            epoxyController.requestModelBuild()
        }
    }

    override fun showActivation(isActivated: Boolean, threshold: String) {
        requireView().findViewById<View>(ViewIds.activationInfoBanner).visibility =
            if (isActivated) View.VISIBLE else View.GONE
        // The presenter sends an empty string when the threshold amount is 0, which selects the
        // message without an amount.
        requireView().findViewById<TextView>(ViewIds.thresholdText).text =
            if (threshold.isBlank()) {
                getString(ResourceIds.thresholdMessageNoAmount)
            } else {
                getString(ResourceIds.thresholdMessageWithAmount, threshold)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.obradexActivationTitle)

        // The controller receives the presenter, so interactions with list items reach it
        // directly.
        epoxyController = ObradexActivationEpoxyController(presenter)
        view.findViewById<RecyclerView>(ViewIds.beneficiaryList).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(ViewIds.beneficiaryList).layoutManager = LinearLayoutManager(view.context)

        // The banner is hidden locally before dismiss() runs, and dismiss() resets the repository.
        view.findViewById<ImageButton>(ViewIds.closeInfoBannerButton).setOnClickListener {
            requireView().findViewById<View>(ViewIds.activationInfoBanner).visibility = View.GONE
            presenter.dismiss()
        }

        view.findViewById<Button>(ViewIds.confirmButton).setOnClickListener {
            // The checkbox state is read when the button is clicked, not when the view is created.
            presenter.confirmActivation(simplifiedFlow = view.findViewById<CheckBox>(ViewIds.activationCheckBox).isChecked)
        }
    }

    // Binds this fragment as the activation view
    override fun provideOverridingModule() = Kodein.Module {
        // Every request for an ActivationView resolves to this exact fragment instance.
        Bind(ActivationViewType(), null, null).with(InstanceBinding(ActivationFragmentType(), this@ActivationFragment))
    }

    /**
     * These TypeReference subclasses capture the generic types that Kodein uses for its binding
     * keys.
     */
    internal class ActivationViewType : TypeReference<ActivationView>()
    internal class ActivationFragmentType : TypeReference<ActivationFragment>()
    internal class ActivationPresenterType : TypeReference<ActivationPresenter>()
}
