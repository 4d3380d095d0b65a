/*
 * Shows a spinner of the session's adult beneficiaries, preselects the current beneficiary and
 * forwards start-button taps to the presenter. The presenter is resolved through the injector with
 * PresenterToken, and provideOverridingModule binds this fragment instance under the view token.
 * onViewCreated sets the title when the host is MainActivity2 and then builds the views, so
 * requireView is valid inside setupViews. The presenter calls showProgress and openUrl back while
 * its URL request runs.
 */
package app.dalbevia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

internal class DalbeviaFragment:
    BaseMvpFragment<DalbeviaPresenter>(),
    DalbeviaView {

    companion object {}

    override val presenter: DalbeviaPresenter by injector.injector.Instance(PresenterToken(), null)

    override val defaultLayout: Int = LayoutIds.fragmentDalbevia

    /**
     * Compares each item's code with the current beneficiary's identifier and returns the first
     * match's position, or -1 when nothing matches or the list is empty.
     */
    private fun findSelectedBeneficiaryIndex(): Int {
        val beneficiaryList = AppSession.getInstance().buildAdultBeneficiaryItems()
        for (i in beneficiaryList) {
            if (i.code == AppSession.getInstance().currentBeneficiary.identifier) {
                return beneficiaryList.indexOf(i)
            }
        }

        return -1
    }

    private fun setupViews() {
        // Spinner element for beneficiaries
        val session = AppSession.getInstance()
        // The adapter stays null when the fragment has no activity, which leaves the spinner with
        // no items.
        val adapter = activity?.let { ArrayAdapter(it, LayoutIds.spinnerItem, session.buildAdultBeneficiaryItems()) }
        val beneficiaryPickerSpinner = requireView().findViewById<Spinner>(ViewIds.beneficiaryPickerSpinner)
        beneficiaryPickerSpinner.adapter = adapter

        // setup currently selected beneficiary by default
        val index = findSelectedBeneficiaryIndex()

        // With -1 the spinner keeps its default selection.
        if (index != -1) {
            beneficiaryPickerSpinner.setSelection(index)
        }

        requireView().findViewById<Button>(ViewIds.startDalbeviaButton).setOnClickListener{
            presenter.startDalbevia()
        }
    }

    /**
     * Adds this fragment instance, under DalbeviaFragmentToken, next to the view token.
     */
    override fun provideOverridingModule(): Kodein.Module {
        return Kodein.Module {
            Bind(DalbeviaViewToken(), null, null).with(InstanceBinding(DalbeviaFragmentToken(), this@DalbeviaFragment))
        }
    }

    fun showProgress(show: Boolean) {
        // Does nothing when detached; otherwise expects the host context to be a BaseActivity2.
        if (context != null) {
            (context as BaseActivity2?)!!.showLoading(show)
        }
    }

    fun openUrl(url: String) {
        val urlIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(urlIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context is MainActivity2) {
            (context as MainActivity2).setTitle(getString(ResourceIds.dalbeviaTitle))
        }
        setupViews()
    }
}
