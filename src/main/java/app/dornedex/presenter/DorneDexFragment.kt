/*
 * Shows a beneficiary spinner, two proof buttons and a request button, and passes the user's
 * choices to an injected DorneDexPresenter. The spinner is filled from the session's beneficiary
 * items. Picking a beneficiary or resuming the fragment refreshes a label that shows the
 * presenter's count for that beneficiary, or hides it. Each proof button parses the selected
 * item's code as the beneficiary id and submits it with its own evidence type.
 * provideOverridingModule offers this fragment as the DorneDexView binding, and onDestroy releases
 * the presenter.
 */
package app.dornedex.presenter

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.PluralIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

class DorneDexFragment : BaseMvpFragment<DorneDexPresenter>(), DorneDexView {

    @LayoutRes
    override val defaultLayout: Int = LayoutIds.dorneDex

    /**
     * Instance delegate keyed by the presenter's type reference with no tag. The presenter getter
     * goes through its getValue on every access instead of keeping the result in a field.
     */
    private val presenterDelegate = injector.injector.Instance(DorneDexPresenterType(), null)
    override val presenter: DorneDexPresenter
        get() = presenterDelegate.getValue(this, DorneDexFragment::presenter)

    private fun setupViews() {
        // Beneficiary selection
        val adapter = activity?.let {
            ArrayAdapter(
                    it,
                    LayoutIds.spinnerItem,
                    AppSession.getInstance().buildEnBeneficiaryItems())
        }
        requireView().findViewById<Spinner>(ViewIds.childBeneficiary).apply {
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Each change of beneficiary recomputes the count label for the new selection.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    refreshCountLabel()
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // The handlers receive this fragment explicitly and reach the spinner and the presenter
        // through it.
        requireView().findViewById<View>(ViewIds.firstProofButton).setOnClickListener { onFirstProofClick(this@DorneDexFragment, it) }
        requireView().findViewById<View>(ViewIds.secondProofButton).setOnClickListener { onSecondProofClick(this@DorneDexFragment, it) }
        requireView().findViewById<Button>(ViewIds.requestButton).setOnClickListener { onRequestClick(this@DorneDexFragment, it) }
    }

    /**
     * Submits only when an item is selected and its code is not blank; otherwise it shows the
     * no-beneficiary toast. A code such as "12a" makes toInt throw. That exception is caught and
     * printed, so nothing is submitted and no toast appears.
     */
    private fun onFirstProofClick(fragment: DorneDexFragment, view: View) {
        val spinner: Spinner = fragment.requireView().findViewById(ViewIds.childBeneficiary)
        if (spinner.selectedItem != null) {
            val selectedItem = spinner.selectedItem as GenericKeyValueItem
            if (!selectedItem.code.isBlank()) {
                try {
                    // 2306: evidence type code of the first proof button
                    fragment.presenter.submitDorneDex(selectedItem.code.toInt(), 2306)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(fragment.context, fragment.resources.getString(ResourceIds.noBeneficiarySelected), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(fragment.context, fragment.resources.getString(ResourceIds.noBeneficiarySelected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same checks and failure paths as onFirstProofClick; only the evidence type sent with the
     * beneficiary id differs.
     */
    private fun onSecondProofClick(fragment: DorneDexFragment, view: View) {
        val spinner: Spinner = fragment.requireView().findViewById(ViewIds.childBeneficiary)
        if (spinner.selectedItem != null) {
            val selectedItem = spinner.selectedItem as GenericKeyValueItem
            if (!selectedItem.code.isBlank()) {
                try {
                    // 2305: evidence type code of the second proof button
                    fragment.presenter.submitDorneDex(selectedItem.code.toInt(), 2305)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Toast.makeText(fragment.context, fragment.resources.getString(ResourceIds.noBeneficiarySelected), Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(fragment.context, fragment.resources.getString(ResourceIds.noBeneficiarySelected), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sends the request without checking the spinner selection.
     */
    private fun onRequestClick(fragment: DorneDexFragment, view: View) {
        fragment.presenter.sendRequest()
    }

    /**
     * Shows or hides the hosting activity's loading indicator.
     */
    fun showLoading(isLoading: Boolean) {
        // The null check makes the call do nothing while no context is attached. The host must be
        // a BaseActivity2 for the cast to succeed.
        if (context != null)
            (context as BaseActivity2).showLoading(isLoading)
    }

    /**
     * Does nothing while the fragment has no view, and leaves the label unchanged when no item is
     * selected. A blank code hides the label. For a numeric code, countFor decides: 0 or less
     * hides the label, while 3 shows it with the plural form for 3, filled in with 3. A
     * non-numeric code throws in toInt, and the exception is printed without touching the label.
     */
    fun refreshCountLabel() {
        view?.findViewById<Spinner>(ViewIds.childBeneficiary)?.apply {
            if (selectedItem != null) {
                val selectedItem = this.selectedItem as GenericKeyValueItem
                if (!selectedItem.code.isBlank()) {
                    try {
                        val beneficiaryId = selectedItem.code.toInt()
                        // countFor is asked again below, once for the plural quantity and once for
                        // the format argument, so one refresh can query the presenter three times.
                        if (presenter.countFor(beneficiaryId) <= 0) {
                            requireView().findViewById<TextView>(ViewIds.refundCountLabel).visibility = View.GONE
                        } else {
                            val countLabel = requireView().findViewById<TextView>(ViewIds.refundCountLabel)
                            countLabel.visibility = View.VISIBLE
                            countLabel.text = countLabel.context.resources.getQuantityString(PluralIds.dorneDexCount, presenter.countFor(beneficiaryId), presenter.countFor(beneficiaryId))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    requireView().findViewById<TextView>(ViewIds.refundCountLabel).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reading presenter here resolves it through the delegate before release is called.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.release()
    }

    /**
     * Keeps the label in line with the presenter's current count each time the fragment comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshCountLabel()
    }

    /**
     * The title is set only when the host is a MainActivity2. setupViews must run after the view
     * exists, because it looks views up through requireView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (context as? MainActivity2)?.setTitle(getString(ResourceIds.dorneDexTitle))
        setupViews()
    }

    // Binds this fragment as the view instance for injection
    override fun provideOverridingModule() = Kodein.Module {
        // The DorneDexView key maps to an instance binding that always yields this same fragment
        // object.
        Bind(DorneDexViewType(), null, null).with(InstanceBinding(DorneDexFragmentType(), this@DorneDexFragment))
    }
}
