/*
 * Drives navigation inside one fragment container. Most show methods build a fragment and push it
 * through the FragmentNavigator helpers. The open methods and tab switches are forwarded to the
 * hosting context when it implements HostActivityCallbacks or MainHostControls, and do nothing
 * otherwise. replaceFragment and addFragment name their back-stack entries after the fragment tag,
 * which is what hasMvpFragmentOnTop needs to find the fragment on top. goBack also turns off the
 * host's back navigation once the stack is empty, and showMyDemands pops back to a named entry.
 */
package app.resources

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.attachment.ui.AttachmentFragment
import app.dornedex.presenter.DorneDexFragment
import obradex.activation.ActivationFragment
import app.obradex.beneficiaryselector.BeneficiarySelectorFragment
import app.obradex.country.CountrySelectionFragment
import app.obradex.dialog.ObradexEndDialogFragment
import app.obradex.form.presenter.ObradexFormFragment
import app.obradex.keyvalue.KeyValueSelectionFragment
import app.obradex.mailonly.ObradexMailOnlyFragment
import app.obradex.mailstep.ObradexMailStepFragment
import obradex.create.question.step.QuestionStepFragment
import app.obradex.remotetransmission.RemoteTransmissionFragment
import obradex.detail.ObradexDetailFragment
import app.obradex.pending.PendingObradexFragment
import app.refund.details.RefundDetailsFragment
import d.e.a.a.g0.l.c.c.refundpaperdocument.RefundPaperDocumentFragment
import app.refund.pending.presenter.RefundPendingFragment
import app.reimbursement.filter.ReimbursementFilterFragment
import app.dalbevia.DalbeviaFragment
import com.selvivan.android.mvp.AbstractMvpFragment
import com.selvivan.android.mvp.FragmentNavigator
import com.selvivan.android.mvp.MvpFragment
import com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionFragment
import com.selvivan.henner.core.ui.obradex.create.confirmation.ObradexConfirmationFragment
import com.selvivan.henner.core.ui.refund.list.RefundListFragment

/**
 * Implements [FlowNavigation]: displays fragments in the container and forwards host actions
 * to the hosting activity.
 */
open class AppNavigator(context: Context, val fragmentManager: FragmentManager, private val containerId: Int) : FragmentNavigator(context, fragmentManager, containerId),
    FlowNavigation, FragmentFactory {
    override fun resetToHome() {
        clearBackStack()
        showHomeTab()
    }

    override fun showCurrencySelector() {
        // Goes through replaceFragment, so the selector replaces the container content under a
        // fixed tag that is also its back-stack name.
        replaceFragment(KeyValueSelectionFragment(), "currencySelectorFragmentTag")
    }

    override fun showObradexConfirmation() {
        addToBackStackWithoutAnimation(ObradexConfirmationFragment())
    }

    override fun showHomeTab() {
        val callbacks = context as? MainHostControls ?: return
        // Tab indices are passed to the host as they stand, 1 here and 2 in showSecondTab; nothing
        // happens if the context is not a MainHostControls.
        callbacks.selectTab(1)
    }

    /**
     * Does nothing, so no screen is displayed or restored by this navigator when the activity is
     * created.
     */
    override fun displayOrRestoreScreenOnActivityCreate(isAppInitialized: Boolean) {
        // nop
    }

    override fun hasMvpFragmentOnTop(fragmentManager: FragmentManager): Boolean {
        // Only the top entry is examined: with 3 entries the index is 2, and with an empty stack
        // it is -1, which skips straight to false.
        val index = fragmentManager.backStackEntryCount - 1

        if (index >= 0) {
            val backEntry = fragmentManager.getBackStackEntryAt(index)
            // The entry name is used as a fragment tag, so the result is true only when the
            // entry's name equals the fragment's tag, as replaceFragment and addFragment set up;
            // otherwise the lookup yields null and the result is false.
            val fragment = fragmentManager.findFragmentByTag(backEntry.name)

            if (fragment is MvpFragment<*>) {
                return true
            }
        }

        return false
    }

    override fun displayAttachmentList(code: Int, profile: Int, reimbursementId: Int) {
        val attachmentFragment = AttachmentFragment.newInstance(code, profile, reimbursementId)
        addToBackStackWithSlideAnimation(attachmentFragment)
    }

    /**
     * Like every open method in this class, the call reaches the context only if it implements
     * HostActivityCallbacks, and is silently dropped otherwise.
     */
    override fun openLanguageScreen(isAuthenticationLayout: Boolean) {
        (context as? HostActivityCallbacks)
            ?.openLanguageScreen(isAuthenticationLayout)
    }

    override fun openHealthBook() {
        (context as? HostActivityCallbacks)?.openHealthBook()
    }

    override fun openContactScreen() {
        (context as? HostActivityCallbacks)?.openContactScreen()
    }

    override fun openUsefulInformation() {
        (context as? HostActivityCallbacks)?.openUsefulInformation()
    }

    override fun openHomeScreen() {
        (context as? HostActivityCallbacks)?.openHomeScreen()
    }

    override fun openWebPage(url: String) {
        (context as? HostActivityCallbacks)?.openWebPage(url)
    }

    override fun showDispatchedCares() {
        (context as? HostActivityCallbacks)?.showDispatchedCares()
    }

    override fun showUserProfileDefault() {
        (context as? HostActivityCallbacks)?.showUserProfileDefault()
    }

    override fun showOrderDetails() {
        addToBackStackWithoutAnimation(ObradexFormFragment())
    }

    override fun showPaymentScreen() {
        addToBackStackWithoutAnimation(QuestionStepFragment())
    }

    override fun showDocumentsScreen() {
        addToBackStackWithoutAnimation(ObradexMailOnlyFragment())
    }

    override fun showBeneficiarySelector(requestCode: Int) {
        val beneficiaryFragment = BeneficiarySelectorFragment.newInstance(requestCode)
        addToBackStackWithoutAnimation(beneficiaryFragment)
    }

    override fun showCoverageSelector() {
        addToBackStackWithoutAnimation(RemoteTransmissionFragment())
    }

    override fun showClaimDetails(claimId: Int) {
        val obradexDetailFragment = PendingObradexFragment.newInstance(claimId)
        addToBackStackWithoutAnimation(obradexDetailFragment)
    }

    override fun openMenu() {
        (context as? HostActivityCallbacks)?.openMenu()
    }

    override fun showCountrySelector() {
        replaceFragment(CountrySelectionFragment(), "countrySelectorFragmentTag")
    }

    override fun openTpCard(forPrinting: Boolean) {
        (context as? HostActivityCallbacks)
            ?.openTpCard(forPrinting)
    }

    override fun showPrescriptions() {
        addToBackStackWithoutAnimation(ObradexMailStepFragment())
    }

    override fun goBack() {
        // The count is read after super.goBack() returns; when fewer than one entry remains, the
        // host's back navigation is switched off.
        super.goBack()
        if (fragmentManager.backStackEntryCount < 1) {
            (context as? MainHostControls)?.setNavigationEnabled(false)
        }
    }

    override fun logout() {
        (context as? HostActivityCallbacks)?.logout()
    }

    override fun showMyDemands() {
        // Flag 0 pops everything above the entry named myDemandsFragment and keeps that entry
        // itself on top.
        fragmentManager.popBackStack("myDemandsFragment", 0)
    }

    fun addFragment(fragment: Fragment) {
        // Fragments that are not AbstractMvpFragment are ignored without any error.
        if (fragment is AbstractMvpFragment<*>) {
            // The fragment tag serves as both the container tag and the back-stack name, which
            // hasMvpFragmentOnTop relies on; commitAllowingStateLoss lets the transaction run even
            // after the activity state was saved, in which case it is not part of the restored
            // state.
            fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.getFragmentTag())
                .addToBackStack(fragment.getFragmentTag())
                .commitAllowingStateLoss()
        }
    }

    override fun openNotifications() {
        (context as? HostActivityCallbacks)?.openNotifications()
    }

    override fun showRefundDetails(idProfile: Int, claimId: Int) {
        val fragment = RefundPaperDocumentFragment.newInstance(idProfile, claimId)
        addToBackStackWithoutAnimation(fragment)
    }

    override fun showTransactionDetails(idProfile: Int, transactionNumber: Int) {
        // Uses addFragment rather than the FragmentNavigator helpers, so this screen replaces the
        // container content and gets a back-stack name equal to its tag.
        addFragment(RefundDetailsFragment.newInstance(idProfile, transactionNumber))
    }

    override fun showPackageList() {
        addToBackStackWithoutAnimation(ActivationFragment())
    }

    override fun showPackageConsumption(packageNumber: Int, idProfile: Int) {
        val refundPendingFragment = RefundPendingFragment.newInstance(packageNumber, idProfile)
        addToBackStackWithoutAnimation(refundPendingFragment)
    }

    override fun showDocumentDetail(profile: Int) {
        val obradexDetailFragment = ObradexDetailFragment.newInstance(profile)
        addToBackStackWithoutAnimation(obradexDetailFragment)
    }

    /**
     * Satisfies FragmentFactory by returning a new refund list fragment on every call.
     */
    override fun createRefundListFragment(): AbstractMvpFragment<*> {
        return RefundListFragment()
    }

    override fun openNews() {
        (context as? HostActivityCallbacks)?.openNews()
    }

    override fun openSupport() {
        (context as? HostActivityCallbacks)?.openSupport()
    }

    override fun showSecondTab() {
        val callbacks = context as? MainHostControls ?: return
        callbacks.selectTab(2)
    }

    fun showHelp() {
        addToBackStackWithoutAnimation(DalbeviaFragment())
    }

    override fun showInsuranceOffer() {
        addToBackStackWithSlideAnimation(ReimbursementFilterFragment())
    }

    override fun showInfoDialog() {
        // Shown as a dialog fragment through the fragment manager, not placed in the container or
        // on the back stack here.
        ObradexEndDialogFragment().also { it.show(fragmentManager, it.tag) }
    }

    override fun showInvoices() {
        addToBackStackWithoutAnimation(DorneDexFragment())
    }

    override fun showBeneficiaryConsumption(beneficiaryId: String, code: String) {
        // The two strings go into the fragment's arguments Bundle under the keys beneficiaryId and
        // code, and Android keeps arguments when the fragment is recreated.
        val consumptionFragment = DetailConsumptionFragment().apply {
            val bundle = Bundle().apply {
                putString("beneficiaryId", beneficiaryId)
                putString("code", code)
            }
            arguments = bundle
        }
        addToBackStackWithoutAnimation(consumptionFragment)
    }

    private fun replaceFragment(toDisplay: Fragment, name: String) {
        // Uses commit, which, unlike the commitAllowingStateLoss in addFragment, throws if called
        // after the activity state has been saved; name is both the fragment tag and the
        // back-stack name.
        fragmentManager.beginTransaction()
            .replace(containerId, toDisplay, name)
            .addToBackStack(name)
            .commit()
    }
}
