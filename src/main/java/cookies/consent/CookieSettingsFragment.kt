/*
 * Screen where the user turns the audience and operation cookie categories on or off and saves
 * them. The manager and the preference helper come from a Kodein injector. After the view is
 * created, setupViews attaches the switch listeners and loads the stored values into the switches.
 * The save button turns the switch states into saveCookieChoices or refuseAllCookies and then goes
 * back. onStop asks the host activity to refresh its cookie banner from the stored choices. Every
 * view lookup goes through requireView, so these methods only work while the view exists.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package cookies.consent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.henner.R
import app.fragments.BaseFragment
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.activities.BaseAuthentActivity
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.selvivan.henner.core.views.widgets.CustomSwitch
import com.github.salomonbrys.kodein.android.SupportFragmentInjector
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.TypeReference

class CookieSettingsFragment : BaseFragment(), SupportFragmentInjector {
    /**
     * The two Instance properties below are filled from this injector once initializeInjector runs
     * in onCreate, so they must not be read earlier.
     */
    override val injector = KodeinInjector()

    private class CookieSetupManagementType : TypeReference<CookieSetupManagement>()
    private class CookieManagementSharePreferenceHelperType :
        TypeReference<CookieManagementSharePreferenceHelper>()


    /**
     * Passing null as the second argument selects the untagged binding of this type.
     */
    private val cookieSetupManagementProperty =
        injector.injector.Instance(CookieSetupManagementType(), null)
    private val cookieManagementSharePreferenceHelperProperty =
        injector.injector.Instance(CookieManagementSharePreferenceHelperType(), null)

    // Resolved lazily from the injector on each access
    private val cookieSetupManagement: CookieSetupManagement
        get() = cookieSetupManagementProperty.getValue(this, ::cookieSetupManagement)
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper
        get() = cookieManagementSharePreferenceHelperProperty.getValue(this, ::cookieManagementSharePreferenceHelper)


    override fun onCreate(savedInstanceState: Bundle?) {
        // On a fresh start the injector must be ready before the base class creates the fragment
        if (savedInstanceState == null) {
            initializeInjector()
            super.onCreate(savedInstanceState)
        } else {
            super.onCreate(savedInstanceState)
            initializeInjector()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // The layout must contain every id looked up below, including the three switches, the status
    // texts, the operation texts and the divider.
    return inflater.inflate(R.layout.fragment_cookie_setting, container, false)
    }


    override fun onResume() {
        super.onResume()

        // activity is null once the fragment is detached. The two type checks are independent, so
        // an activity of both types gets both sets of calls.
        activity?.let {
            if(it is BaseAuthentActivity) {
                it.setCookieLayoutVisible(true)
                it.setToolbarVisible(true)
            }
            if (it is BaseActivity2) {
                it.setToolbarTitle(getString(R.string.cookie_setting_title))
                it.setToolbarBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.im_blue2))
                it.setToolbarTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
            }
        }

    }

    override fun onStop() {
        super.onStop()

        // The host here has to be a BaseActivity2. The banner is rebuilt from stored preferences
        // each time this screen stops, including after a save.
        activity?.let {
            (it as BaseActivity2).updateCookieBanner(cookieManagementSharePreferenceHelper)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * With a category flag set: if either switch is on, both values are saved, otherwise all
     * cookies are refused. Without a flag, only the audience switch counts and operation is saved
     * as false. Example: flag set, audience off, operation on → saveCookieChoices(false, true).
     */
    private fun handleSaveClick() {
        if (cookieSetupManagement.hasAnyCookieEnabled()
        ) {
            if (requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked ||
                requireView().findViewById<CustomSwitch>(R.id.operationSwitch).isChecked
            ) {
                cookieSetupManagement.saveCookieChoices(
                    requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked,
                    requireView().findViewById<CustomSwitch>(R.id.operationSwitch).isChecked
                )
            } else {
                cookieSetupManagement.refuseAllCookies()
            }
        } else {
            if (requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked) {
                cookieSetupManagement.saveCookieChoices(
                    requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked, false
                )
            } else {
                cookieSetupManagement.refuseAllCookies()
            }
        }
        // Leaves the screen after any save path, which is what later triggers onStop and the
        // banner refresh.
        activity?.onBackPressed()
    }

    /**
     * Loads the stored choices into the switches and sets their track colours to match.
     */
    private fun refreshSwitchStates() {
    requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked =
        cookieManagementSharePreferenceHelper.isAudienceCookieAccepted()

    // Dans le cas où un switch est décoché
    if (!requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).isChecked) {
        requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).setTrackColor(R.color.neutral1)
    } else {
        requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).setTrackColor(R.color.accentGreen)
    }
    // Without a category flag the operation switch keeps its layout default and no stored value is
    // loaded.
    if (cookieSetupManagement.hasAnyCookieEnabled()) {
        requireView().findViewById<CustomSwitch>(R.id.operationSwitch).isChecked =
            cookieManagementSharePreferenceHelper.isOperationCookieAccepted()
        // Only the off state gets a colour here. The on state keeps whatever the switch already
        // shows.
        if (!requireView().findViewById<CustomSwitch>(R.id.operationSwitch).isChecked) {
            requireView().findViewById<CustomSwitch>(R.id.operationSwitch).setTrackColor(R.color.neutral1)
        }
    }

    // Hides the whole operation block and the divider. handleSaveClick still reads the hidden
    // switch's state.
    if (cookieSetupManagement.isCustomDimensionEnabled()) {
        requireView().findViewById<CustomFontTextView>(R.id.operationTitleTextView).visibility =
            View.GONE
        requireView().findViewById<TextView>(R.id.operationSubTitleTextView).visibility =
            View.GONE
        requireView().findViewById<CustomSwitch>(R.id.operationSwitch).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.operationStatusTextView).visibility = View.GONE
        requireView().findViewById<View>(R.id.divider).visibility = View.GONE
    }
}
/**
 * The subscribing switch is always styled as disabled. The operation listener is attached only
 * when a category flag is set.
 */
@SuppressLint("ResourceAsColor")
private fun setupViews() {
    // Par défaut le switch subscribing est désactivé
    requireView().findViewById<CustomSwitch>(R.id.subscribingSwitch).applyDisabledStyle()
    requireView().findViewById<CustomSwitch>(R.id.audienceSwitch)
        .setOnCheckedChangeListener { _, isChecked ->
            onAudienceSwitchChanged(isChecked)
        }
    if (cookieSetupManagement.hasAnyCookieEnabled()) {
        requireView().findViewById<CustomSwitch>(R.id.operationSwitch)
            .setOnCheckedChangeListener { _, isChecked ->
                onOperationSwitchChanged(isChecked)
            }
    }
    // Runs after the audience listener is attached, so it comes last in the setup before the save
    // button is wired.
    refreshSwitchStates()
    requireView().findViewById<Button>(R.id.button).setOnClickListener {
        handleSaveClick()
    }
}

    /**
     * Sets the audience switch's track and on/off status text to match the new state: accent green
     * and R.string.on when checked, neutral and R.string.off otherwise.
     */
    private fun onAudienceSwitchChanged(isChecked: Boolean) {

        requireView().findViewById<CustomSwitch>(R.id.audienceSwitch).updateTrackColor(
            isChecked
        )

        if (isChecked) {
            requireView().findViewById<CustomSwitch>(R.id.audienceSwitch)
                .setTrackColor(R.color.accentGreen)
            requireView().findViewById<TextView>(R.id.audienceStatusTextView).text =
                getString(R.string.on)
        } else {
            requireView().findViewById<CustomSwitch>(R.id.audienceSwitch)
                .setTrackColor(R.color.neutral1)
            requireView().findViewById<TextView>(R.id.audienceStatusTextView).text =
                getString(R.string.off)
        }

    }

    /**
     * Unlike the audience handler, the checked branch sets no explicit track colour and relies on
     * updateTrackColor alone.
     */
    private fun onOperationSwitchChanged(isChecked: Boolean) {
        requireView().findViewById<CustomSwitch>(R.id.operationSwitch).updateTrackColor(
            isChecked
        )
        if (isChecked) {
            requireView().findViewById<TextView>(R.id.operationStatusTextView).text =
                getString(R.string.on)
        } else {
            requireView().findViewById<CustomSwitch>(R.id.operationSwitch)
                .setTrackColor(R.color.neutral1)
            requireView().findViewById<TextView>(R.id.operationStatusTextView).text =
                getString(R.string.off)
        }
    }

    companion object
}
