package com.selvivan.henner.core.fragments.packageconsumption

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.StateAndMessagesView
import app.resources.ViewIds
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.user.FamilyRelation
import com.google.android.material.tabs.TabLayout
import d.g.c.a.h0.i_2
import d.g.c.a.k.g_2
import d.g.c.a.y
import java.util.Calendar

/**
 * This shows a beneficiary's consumption with one tab per year. A dialog lets the user switch to
 * another beneficiary.
 */
class PackageConsumptionFragment : BaseMvpFragment<PackageConsumptionPresenter2>(), StateAndMessagesView {

    private val layoutId = LayoutIds.layoutPackageConsumption

    // Injection
    class BindingKeyToken : y<StateAndMessagesView>()

    class FragmentTypeToken : y<PackageConsumptionFragment>()

    class PresenterTypeToken : y<PackageConsumptionPresenter2>()

    private val presenterDelegate = injector.injector.b(PresenterTypeToken(), null)

    override val presenter: PackageConsumptionPresenter2 by presenterDelegate

    override fun getDefaultLayout() = layoutId

    override fun provideOverridingModule(): g_2 = g_2 {
        a(BindingKeyToken(), null, null).a(i_2(FragmentTypeToken(), this@PackageConsumptionFragment))
    }

    var pageChanged = true

    private fun setupHeader() {

        // Without a "beneficiaryId" argument, the name field keeps its layout text.
        arguments?.getString("beneficiaryId")?.let {
            requireView().findViewById<TextView>(ViewIds.beneficiaryName).text =
                AppSession.instance.getBeneficiaryById(it).firstName
        }

        updateChangeButtonVisibility()

        requireView().findViewById<TextView>(ViewIds.changeButton).setOnClickListener { onHeaderClicked(it) }
    }

    private fun onHeaderClicked(view: View) {
        openPackageDialog()
    }

    private fun setupViews() {
        setupHeader()
        setupViewPager()
    }

    private fun setupViewPager() {

        // Without a "beneficiaryId" argument, no pager adapter or tabs are set up.
        arguments?.getString("beneficiaryId")?.let {
            val adapter = ConsumptionByYearPagerAdapter(childFragmentManager)

            // There are four tabs, with the current year first: if the year is Y, the titles are
            // Y, Y-1, Y-2, Y-3.
            for (i in 0 until 4) {
                val year = (Calendar.getInstance().get(Calendar.YEAR) - i).toString()
                adapter.addFragment(ConsumptionByYearFragment.factory.create(it, year), year)
            }

            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<ViewPager>(ViewIds.viewPager).c(object : ViewPager.j_2 {
                override fun k(p0: Int, p1: Float, p2: Int) {
                    // This is set to true whenever the pager reports a scroll.
                    pageChanged = true
                }

                override fun j0(p0: Int) {
                }

                override fun e0(p0: Int) {

                }
            })
            // Tab titles come from the pager adapter, so the adapter must be set before the tabs
            // are linked.
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewPager))
        }
    }

    private fun updateChangeButtonVisibility() {
        // Switching is offered only when the current beneficiary is AF and there is more than one
        // beneficiary to choose from.
        if (AppSession.instance.currentBeneficiary.relationship == FamilyRelation.AF &&
            AppSession.instance.beneficiaries.size > 1
        ) {
            requireView().findViewById<TextView>(ViewIds.changeButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.changeButton).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before any view exists, so it runs once per fragment
        // instance rather than each time the view is recreated.
        presenter.loadConsumption()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backNavigationEnabled = true
        setToolbarTitleRes(ResourceIds.packageConsumptionTitle)
        setupViews()
    }

    /**
     * Open dialog with beneficiary list ( for changing between beneficiary )
     */
    fun openPackageDialog() {
        var packgeConsumptionDialog = PackageConsumptionDialog().apply {

            setConfirmListener(object : PackageConsumptionDialog.ConfirmListener {
                override fun onConfirm(packageConsumptionDialog: PackageConsumptionDialog) {
                    packageConsumptionDialog.a1()
                    // A blank identifiant is ignored, and no selection request is sent.
                    packageConsumptionDialog.adapter?.selectedBeneficiary?.let { selectedBeneficiary ->
                        if (selectedBeneficiary.identifiant.isNotBlank()) presenter.selectBeneficiary(selectedBeneficiary.identifiant)
                    }
                }
            })
        }

        // With no fragmentManager, the dialog is never shown.
        fragmentManager?.let {
            packgeConsumptionDialog.m1(it, "PackageConsumptionDialogFragment")
            // This forwards the current beneficiaryId so the dialog can preselect it.
            arguments?.getString("beneficiaryId")?.let {
                val bundle = Bundle()
                bundle.putString("beneficiaryId", it)
                packgeConsumptionDialog.arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
