/*
 * An Android fragment that lists beneficiaries as checkable rows for one invoice number and lets
 * the user confirm the selection. `newInstance` stores the invoice number in the arguments bundle.
 * The lazily resolved presenter reads it back from there. `onViewCreated` creates the Epoxy
 * controller and wires it to the RecyclerView. The presenter later pushes rows through
 * `showBeneficiaries`, and the confirm button calls back into the presenter. The overriding module
 * binds this fragment as the view, so Kodein can hand it to the presenter.
 */
package app.obradex.beneficiaryselector

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BaseMvpFragment
import com.henner.R
import app.obradex.callback2.ItemSelectionCallback
import app.obradex.model2.ObradexBeneficiaryCheckViewModel
import com.selvivan.henner.core.ui.obradex.create.beneficiaryselector.epoxy.ObradexBeneficiarySelectorEpoxyController
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.InstanceBinding

/**
 * Fragment that creates a Selector Component with a "create an obraDex record" context.
 *
 */
class BeneficiarySelectorFragment : BaseMvpFragment<BeneficiarySelectorPresenter>(), BeneficiarySelectorView {

    private val layoutResId: Int = R.layout.fragment_obradex_beneficiary_selector

    private lateinit var epoxyController: ObradexBeneficiarySelectorEpoxyController

    /**
     * Resolved on first access, so the arguments bundle must already be set by then; if the
     * argument is absent, the invoice number falls back to 0.
     */
    override val presenter: BeneficiarySelectorPresenter by lazy {
        val kodein: KodeinAwareBase = this.kodein().value
        // Asks Kodein for a BeneficiarySelectorPresenter built with the invoice number as its Int
        // argument, with no tag.
        kodein.With(InvoiceNumberTypeToken(), arguments?.getInt(KEY_INVOICE_NUMBER) ?: 0).Instance(PresenterTypeToken(), null)
    }

    companion object {

        private const val KEY_INVOICE_NUMBER = "invoiceNumber"


        /**
         * Creates a new instance of this fragment
         * @param invoiceNumber Int number of the invoice to handle
         */
        fun newInstance(invoiceNumber: Int): BeneficiarySelectorFragment {
            // The number goes in the arguments bundle rather than a field, so it is still there
            // when the fragment is recreated.
            val fragment = BeneficiarySelectorFragment()
            val args = Bundle()
            args.putInt(KEY_INVOICE_NUMBER, invoiceNumber)
            fragment.arguments = args
            return fragment
        }
    }


    override val defaultLayout: Int get() {
        return layoutResId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)

        // Assigned only here, so any call to `showBeneficiaries` before the view is created would
        // hit an uninitialized lateinit.
        epoxyController = ObradexBeneficiarySelectorEpoxyController()
        view.findViewById<RecyclerView>(R.id.beneficiary_selector_list).also {
            it.adapter = epoxyController.getAdapter()
        }
        view.findViewById<RecyclerView>(R.id.beneficiary_selector_list).also {
            it.layoutManager = LinearLayoutManager(context)
        }

        // A click forwards to `presenter.confirm()`, which saves the checked names and navigates
        // back.
        view.findViewById<Button>(R.id.beneficiary_selector_confirm_button).setOnClickListener(this::onConfirmClicked)
    }

    private fun onConfirmClicked(v: View){
        presenter.confirm()
    }

    override fun showBeneficiaries(obradexBeneficiaryCheckViewModelList: List<ObradexBeneficiaryCheckViewModel>,
                                   beneficiaryCheckListener: ItemSelectionCallback) {
        // The list and the listener are both set before `requestModelBuild()`, so the build sees
        // the new data and wires each row's toggle back to the presenter.
        epoxyController.obradexBeneficiaryCheckViewModelList = obradexBeneficiaryCheckViewModelList
        epoxyController.beneficiaryCheckListener = beneficiaryCheckListener
        epoxyController.requestModelBuild()
    }

    //region Overriding module -------------------------------------------------

    @Suppress("unused")
    override fun provideOverridingModule(): com.github.salomonbrys.kodein.Kodein.Module = com.github.salomonbrys.kodein.Kodein.Module {
        // Registers this fragment under the BeneficiarySelectorView type, so the presenter's
        // constructor receives it as its view.
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@BeneficiarySelectorFragment))
    }

    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
