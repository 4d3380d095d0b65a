/*
 * Fragment for one consumption's detail: it reads the code and beneficiaryId arguments, fills the
 * header from the session's package consumption data, and hands the list to a
 * DetailConsumptionEpoxyController. It supplies itself as DetailConsumptionView through an
 * overriding injection module, so the injected presenter is built against this fragment. Header
 * binding and controller setup run in onViewCreated, after the view exists, because both use
 * requireView.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selvivan.henner.core.models.AppSession
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance

class DetailConsumptionFragment : BaseMvpFragment<DetailConsumptionContract.Presenter>(), DetailConsumptionView {

    //region BaseMvpFragment members
    override val defaultLayout = LayoutIds.detailConsumptionFragment
    //endregion

    override val presenter: DetailConsumptionContract.Presenter by injector.instance()

    override fun provideOverridingModule(): Kodein.Module {
        return Kodein.Module {
            // Binding this fragment instance is what lets the presenter cast its view back to
            // DetailConsumptionFragment to reach the activity.
            bind<DetailConsumptionView>() with instance<DetailConsumptionFragment>(this@DetailConsumptionFragment)
        }
    }

    private val epoxyController = DetailConsumptionEpoxyController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        bindConsumptionHeader()
        setupEpoxyController()
    }

    private fun bindConsumptionHeader() {
        // Without a code argument, nothing in the header is bound.
        val code = arguments?.getString("code")
        if (code != null) {
            val consumption = AppSession.getInstance().findPackageConsumption(code)
            val label = consumption?.libelle
            // Back navigation and the toolbar title change only when the session holds a label for
            // this code.
            if (label != null) {
                backNavigationEnabled = true
                toolbarTitle = label
            }

            val impactedBeneficiaryCode = arguments?.getString("beneficiaryId")
            requireView().findViewById<ImageView>(ViewIds.actIcon).setImageResource(ActCodeMapper.resIdForActCode(code))
            // The beneficiary line is shown as the beneficiary's first name followed by the suffix
            // string.
            if (impactedBeneficiaryCode != null) {
                requireView().findViewById<TextView>(ViewIds.beneficiaryLabel).text = "${AppSession.getInstance().getBeneficiaryById(impactedBeneficiaryCode).firstName} ${getString(ResourceIds.beneficiaryLabelSuffix)}"
            }
            val packageConsumption = AppSession.getInstance().findPackageConsumption(code)
            val counters = AppSession.getInstance().findPackageConsumption(code)?.compteurs

            if (counters != null) {
                var counterText = ""
                for ((index, counter) in counters.withIndex()) {
                    // Counters are separated by a blank line: a list of A and B becomes A, two
                    // line breaks, then B.
                    counterText += if (index == 0) counter else "\n\n$counter"
                }
                requireView().findViewById<TextView>(ViewIds.counter).text = counterText
            }

        }
    }

    private fun setupEpoxyController() {
        // These fields are set before setControllerAndBuildModels so that the first model build
        // sees the context, presenter and code.
        epoxyController.context = context
        epoxyController.detailConsumptionPresenter = presenter
        epoxyController.code = arguments?.getString("code")
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.consumptionList).setControllerAndBuildModels(epoxyController)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
