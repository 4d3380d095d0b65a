/*
 * Shows one beneficiary's package consumption as one tab per year, under a header naming the
 * beneficiary with an optional button to switch. The fragment binds itself in Kodein as the
 * StateAndMessagesView of its PackageConsumptionPresenter2, asks the presenter to load consumption
 * in onCreate, and builds header and pager once the view exists. The name and pager depend on the
 * "beneficiaryId" argument; a choice confirmed in PackageConsumptionDialog goes to
 * presenter.selectBeneficiary.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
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
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import java.util.Calendar

class PackageConsumptionFragment : BaseMvpFragment<PackageConsumptionPresenter2>(), StateAndMessagesView<PackageConsumptionPresenter2> {

    private val layoutId = LayoutIds.layoutPackageConsumption

    // Injection
    internal class BindingKeyToken : TypeReference<StateAndMessagesView<PackageConsumptionPresenter2>>()

    internal class FragmentTypeToken : TypeReference<PackageConsumptionFragment>()

    internal class PresenterTypeToken : TypeReference<PackageConsumptionPresenter2>()

    /**
     * Resolved through the injector with no tag; the presenter property below delegates to it.
     */
    private val presenterDelegate = injector.injector.Instance(PresenterTypeToken(), null)

    override val presenter: PackageConsumptionPresenter2 by presenterDelegate

    override val defaultLayout = layoutId

    /**
     * Binds the view type the presenter depends on to this fragment instance, so the injected
     * presenter reports back to this screen.
     */
    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        Bind(BindingKeyToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@PackageConsumptionFragment))
    }

    /**
     * Set to true whenever the pager reports scrolling.
     */
    var pageChanged = true

    private fun setupHeader() {

        // The name is looked up in AppSession by the argument id; with no argument the name view
        // keeps its layout text.
        arguments?.getString("beneficiaryId")?.let {
            requireView().findViewById<TextView>(ViewIds.beneficiaryName).text =
                AppSession.getInstance().getBeneficiaryById(it).firstName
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

        arguments?.getString("beneficiaryId")?.let {
            val adapter = ConsumptionByYearPagerAdapter(childFragmentManager)

            // Adds four tabs, newest first: for current year Y the pages are Y, Y-1, Y-2 and Y-3,
            // each titled with its year and given the same beneficiary id.
            for (i in 0 until 4) {
                val year = (Calendar.getInstance().get(Calendar.YEAR) - i).toString()
                adapter.addFragment(ConsumptionByYearFragment.newInstance(it, year), year)
            }

            requireView().findViewById<ViewPager>(ViewIds.viewPager).adapter = adapter
            requireView().findViewById<ViewPager>(ViewIds.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                    pageChanged = true
                }

                override fun onPageSelected(p0: Int) {
                }

                override fun onPageScrollStateChanged(p0: Int) {

                }
            })
            // Tab titles come from the adapter's page titles, so the tab layout is linked only
            // after the adapter is set.
            requireView().findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(ViewIds.viewPager))
        }
    }

    private fun updateChangeButtonVisibility() {
        // Switching is offered only when the current beneficiary is AF and the session holds more
        // than one beneficiary: AF with three shows the button, AF alone or any other relationship
        // hides it.
        if (AppSession.getInstance().currentBeneficiary.relationship == FamilyRelation.AF &&
            AppSession.getInstance().beneficiaries.size > 1
        ) {
            requireView().findViewById<TextView>(ViewIds.changeButton).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(ViewIds.changeButton).visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so loading is requested before header and pager are built.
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
                // Dismisses first, then reads the selection from the dialog's adapter; a blank
                // identifier requests no change.
                override fun onConfirm(packageConsumptionDialog: PackageConsumptionDialog) {
                    packageConsumptionDialog.dismiss()
                    packageConsumptionDialog.adapter?.selectedBeneficiary?.let { selectedBeneficiary ->
                        if (selectedBeneficiary.identifier.isNotBlank()) presenter.selectBeneficiary(selectedBeneficiary.identifier)
                    }
                }
            })
        }

        // Without a fragment manager the dialog is neither shown nor given arguments.
        fragmentManager?.let {
            packgeConsumptionDialog.show(it, "PackageConsumptionDialogFragment")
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
