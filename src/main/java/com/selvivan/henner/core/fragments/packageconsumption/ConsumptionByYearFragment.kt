/*
 * Shows one beneficiary's package consumption for one year as an Epoxy list. newInstance stores
 * both ids in the arguments, and onViewCreated reads them back and hands them, the presenter and
 * the context to the controller before the first build. Data is loaded through the presenter only
 * on a swipe refresh, or on resume when the parent PackageConsumptionFragment has pageChanged set.
 * The list is rebuilt whenever the session's document list changes.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyRecyclerView
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.Documents
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein

class ConsumptionByYearFragment : BaseMvpFragment<ConsumptionByYearPresenter>(), ConsumptionByYearView {

    private var beneficiaryId: String? = null
    private var year: String? = null
    override val defaultLayout: Int = LayoutIds.consumptionByYearFragment

    // Presenter résolu par l'injecteur au premier accès
    private val presenterDelegate = injector.injector.Instance(PresenterTypeKey(), null)
    override val presenter: ConsumptionByYearPresenter
        get() = presenterDelegate.getValue(this, ConsumptionByYearFragment::presenter) as ConsumptionByYearPresenter
    /**
     * Created with the fragment, so it outlives view recreation; its fields are filled in
     * setupRecyclerView.
     */
    private val consumptionController = ConsumptionCounterEpoxyController();

    companion object Factory {

        fun newInstance(
            beneficiaryId: String,
            year: String
        ): ConsumptionByYearFragment {

            val fragment = ConsumptionByYearFragment()
            val bundle = Bundle()
            bundle.putString("beneficiaryId", beneficiaryId)
            bundle.putString("year", year)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is tied to the fragment's lifecycle. Each document change calls refresh,
        // which rebuilds the rows from session data without loading anything.
        AppSession.getInstance().documents.observe(this, Observer<List<Documents>?> { refresh() })
    }

    override fun onResume() {
        super.onResume()
        // Requires the parent to be a PackageConsumptionFragment; a null or different parent makes
        // this cast throw.
        if ((this.parentFragment as PackageConsumptionFragment).pageChanged) {
            loadConsumption()
        }
    }

    override fun refresh() {
        consumptionController.requestModelBuild()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        beneficiaryId = arguments?.getString("beneficiaryId")
        year = arguments?.getString("year")

        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() {
        // When the id is null, this step is skipped and the controller keeps any value it already
        // holds.
        if (beneficiaryId != null) {
            consumptionController.beneficiaryId = beneficiaryId
        }
        consumptionController.consumptionByYearPresenter = presenter
        consumptionController.context = this.context
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.consumptionRecyclerView)
            .setControllerAndBuildModels(consumptionController)
    }

    private fun setupSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout)
            .setOnRefreshListener {
                (this.parentFragment as PackageConsumptionFragment).pageChanged = true
                loadConsumption()
                // The spinner is stopped as soon as the load call returns, not when the data
                // arrives.
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).setRefreshing(false)
            }
    }

    private fun loadConsumption() {
        // When either argument is missing, nothing is loaded; the !! operators rely on this check.
        if (beneficiaryId != null && year != null) {
            presenter.loadConsumptionByYear(beneficiaryId!!, year!!)
        }
    }

    // Lie la vue du contrat à ce fragment
    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        this.Bind(ViewTypeKey(), null, null).with(InstanceBinding(FragmentTypeKey(), this@ConsumptionByYearFragment))
    }
}
