/*
 * Shows the useful-information list in an EpoxyRecyclerView run by one controller, whose seven
 * actions call back into this fragment's click handlers. The presenter is looked up through the
 * Kodein injector, and provideOverridingModule binds this fragment under the InfoView key.
 * showContacts replaces the controller's contacts and rebuilds its models. Each navigation handler
 * casts the context to an activity type and does nothing when the cast fails.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources.BaseMvpFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.henner.R
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.fragments.info.epoxy.UsefulInformationEpoxyController
import com.selvivan.henner.core.network.BeNetworkClient
import d.e.a.a.tracking.AnalyticsTracker
import d.e.a.a.tracking.AppScreen

/**
 * Useful information: glossary, FAQ, presentation, terms of use (member and public), cookie
 * policy, then the phone contacts, each dialled on tap.
 */
class HelpFragment : BaseMvpFragment<InfoPresenter>(), InfoView {

    override val defaultLayout: Int = R.layout.ui_list

    override val presenter: InfoPresenter by injector.injector.Instance(PresenterKey(), null)

    // The actions are Java raw Function0/Function1 that forward to this fragment's handlers.
    @Suppress("UNCHECKED_CAST")
    private val controller = UsefulInformationEpoxyController(
        ShowFirstAction(this) as () -> Any,
        RefreshAction(this) as () -> Any,
        ShowSecondAction(this) as () -> Any,
        ReloadAction(this) as () -> Any,
        ShowThirdAction(this) as () -> Any,
        OpenAction(this) as () -> Any,
        ShowStringAction(this) as (String) -> Any
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EpoxyRecyclerView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as EpoxyRecyclerView).setControllerAndBuildModels(controller)
    }

    override fun onResume() {
        super.onResume()
        (context as? BaseActivity2)?.setTitle(getString(R.string.informations))
        AnalyticsTracker.logScreen(activity, AppScreen.Dashboard.label)
    }

    override fun showContacts(contacts: List<Map.Entry<String, String>>) {
        // Setting the list alone does not redraw it; requestModelBuild asks the controller to
        // rebuild its models with the new contacts.
        controller.contactsList = contacts
        controller.requestModelBuild()
    }

    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        // Binds this fragment as the InfoView instance for the injector, with FragmentKey as the
        // type token of the bound object.
        Bind(ViewKey(), null, null).with(InstanceBinding(FragmentKey(), this@HelpFragment))
    }

    fun onGlossaryClick() {
        (context as? MainActivity2)?.showGlossary2()
    }

    fun onFaqClick() {
        (context as? MainActivity2)?.showFaq()
    }

    fun onPresentationClick() {
        (context as? BaseActivity2)?.showGlossary()
    }

    /**
     * The member and public terms open the same screen; only the URL taken from the network client
     * differs.
     */
    fun onMemberTermsClick() {
        (context as? BaseActivity2)?.showTermsOfUse(BeNetworkClient.getInstance(context).memberCguUrl)
    }

    fun onPublicTermsClick() {
        (context as? BaseActivity2)?.showTermsOfUse(BeNetworkClient.getInstance(context).publicCguUrl)
    }

    fun onCookiePolicyClick() {
        (context as? MainActivity2)?.showCookiePersonalization()
    }

    /**
     * A null number is ignored. Otherwise the number is formatted into the R.string.tel pattern
     * and opened with ACTION_DIAL, which fills in the dialler without placing the call.
     */
    fun onCallPhoneClick(phoneNumber: String?) {
        if (phoneNumber != null) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.tel, phoneNumber))))
        }
    }

    /**
     * Type tokens that tell Kodein which generic type a binding or a lookup stands for.
     */
    internal class ViewKey : TypeReference<InfoView>()

    internal class FragmentKey : TypeReference<HelpFragment>()

    internal class PresenterKey : TypeReference<InfoPresenter>()
}
