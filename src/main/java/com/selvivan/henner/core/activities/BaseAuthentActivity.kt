/*
 * Drives the pre-login screen: it chooses the first screen (language picker, first-run tutorial,
 * basic login or a service availability check), swaps fragments in one container, routes incoming
 * links, runs the cookie banner and hands off to the next activity. Injected services are read
 * through Kodein delegates built from TypeReference subclasses; they become readable once
 * refreshKodein() has run in onCreate and are released in onDestroy. The flags isStarted and
 * isEnabled and the two saved URIs carry state between lifecycle callbacks, the availability reply
 * and link handling. Subclasses supply the authentication action, the session-end step, the
 * service name and the next activity class.
 */
package com.selvivan.henner.core.activities

import org.apache.commons.lang3.StringUtils

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.common.AppPreferences
import app.common.BlurUtils
import app.common.ViewAnimations
import d.e.a.a.tracking.AnalyticsTracker
import d.e.a.a.tracking.NavScreen
import d.e.a.a.tracking.UserAction
import app.deeplink.DeeplinkDestination
import app.deeplink.DeeplinkSection
import app.deeplink.getNonEmptyPathSegments
import app.deeplink.matchDestination
import app.deeplink.matchSection
import app.deeplink.showInvalidLinkError
import app.fragments.TabsFragment
import app.auth.password.BasicAuthFragment
import app.auth.password.PasswordRecoveryFragment
import cookies.consent.CookieManagementSharePreferenceHelper
import cookies.consent.CookieSettingsFragment
import cookies.consent.CookieSetupManagement
import app.obradex.ObradexManager2
import app.obradex.RefundRepository
import app.listeners.Refreshable
import com.selvivan.henner.core.appstate.AppStateManager
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.Language
import com.selvivan.henner.core.network.BeNetworkClient
import com.selvivan.henner.core.network.appWSAvailability.AppWSAvailabilityCallback
import com.selvivan.henner.core.network.receiver.ConnectivityChecker
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader
import com.selvivan.henner.core.push.ActivityCallbacks
import com.selvivan.henner.core.push.NotificationSettings
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.selvivan.henner.core.views.widgets.CustomFontTextView
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.processphoenix.ProcessPhoenix
import com.github.salomonbrys.kodein.android.AppCompatActivityInjector
import com.github.salomonbrys.kodein.android.androidActivityScope
import com.github.salomonbrys.kodein.KodeinInjector

abstract class BaseAuthentActivity : BaseActivity2(), Refreshable, AppWSAvailabilityCallback.AvailabilityListener, AppCompatActivityInjector {

    /**
     * refresh() sets this extra; when onCreate finds it true, reference tables are reloaded, the
     * speciality loader re-registers and the network client is reset.
     */
    private val reloadExtraKey = "reloadDataToCurrentLanguage"

    /**
     * While true, handleUri stores links in deferredUri instead of acting on them; it starts true
     * and changes only through setLoginEnabled, which also fades the loading overlay in or out.
     */
    private var isEnabled: Boolean = true

    /**
     * Every Instance() call below registers a lazy delegate on this injector; their values are
     * available only after refreshKodein() in onCreate has injected it, so onCreate calls that
     * before touching any of them.
     */
    final override val injector: KodeinInjector = KodeinInjector()


    /**
     * The TypeReference subclass carries the full service type to Kodein and the null argument
     * asks for the untagged binding; the other injected services below follow the same pattern.
     */
    private val appStateDelegate = injector.injector.Instance(AppStateManagerDelegateFactory(), null)
    private val appStateManager: AppStateManager by appStateDelegate

    private val pushEventReceiverDelegate = injector.injector.Instance(PushMessageEventReceiverDelegateFactory(), null)
    private val pushMessageEventReceiver: ActivityCallbacks by pushEventReceiverDelegate

    private val pushControllerDelegate = injector.injector.Instance(PushMessageControllerDelegateFactory(), null)
    private val pushMessageController: NotificationSettings by pushControllerDelegate

    private val obradexDelegate = injector.injector.Instance(ObradexManagerDelegateFactory(), null)
    private val obradexManager: ObradexManager2 by obradexDelegate

    private val refundDelegate = injector.injector.Instance(RefundManagerDelegateFactory(), null)
    private val refundManager: RefundRepository by refundDelegate



    private var circleLayout: CircleRelativeLayout? = null
    private var languageFlag: ImageView? = null
    private var toolbar2: Toolbar? = null
    private var skipTextView: CustomFontTextView? = null
    private var overlayLayout: FrameLayout? = null
    private var loginTextView: CustomFontTextView? = null
    /**
     * Assigned only inside requestNotificationPermission, so it stays uninitialised on any path
     * that never calls it.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>


    private val cookieHelperDelegate = injector.injector.Instance(CookieManagementHelperDelegateFactory(), null)
    private val cookieManagementSharePreferenceHelper: CookieManagementSharePreferenceHelper by cookieHelperDelegate

    private val cookieSetupDelegate = injector.injector.Instance(CookieSetupManagementDelegateFactory(), null)
    private val cookieSetupManagement: CookieSetupManagement by cookieSetupDelegate

    private val referenceRequestDelegate = injector.injector.Instance(ReferenceRequestDelegateFactory(), null)
    private val resMedPartnerTypeSpecialityReferenceRequest: SpecialityReferenceLoader by referenceRequestDelegate

    private val notificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Filled by findCachedView; only views that were found are stored, so a missing ID is looked
     * up again on the next call.
     */
    val viewCache = mutableMapOf<Int, View>()


    companion object {
        // Held in the companion, so it outlives activity instances but not the process; a false
        // value together with saved state in onCreate means the process was recreated under this
        // activity.
        private var isProcessStarted = false
    }

    /**
     * False until the availability reply reaches setAvailable; resolveInitialScreen uses it to
     * choose between starting the check and showing the tutorial or login.
     */
    private var isStarted: Boolean = false
    /**
     * A link whose section this screen cannot show; startNextActivity attaches it as data to the
     * next activity's intent and then clears it.
     */
    private var pendingUri: Uri? = null
    /**
     * A link that arrived while isEnabled was true; only processPendingUri replays it.
     */
    private var deferredUri: Uri? = null



    protected abstract fun onAuthentRequested()

    protected abstract fun onSessionEnded()

    protected abstract fun getNextActivityClass(): Class<*>

    override fun dismiss() {
        startNextActivity()
    }

    /**
     * The reported value is not read: any reply sets isStarted, so the second resolveInitialScreen
     * pass shows the tutorial or login instead of starting another check.
     */
    override fun setAvailable(available: Boolean) {
        isStarted = true
        resolveInitialScreen()
    }

fun getLoginTextView(): CustomFontTextView?{
    return loginTextView
}

    fun getToolbar2(): Toolbar?{
        return toolbar2
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimen, which leaves the height at 0
     * and the toolbar without top padding.
     */
    private fun getStatusBarHeight(): Int {
        val res = resources
        val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }


    /**
     * matchDestination classifies the link: no match shows the invalid-link error,
     * FIND_PROFESSIONAL opens the provider search, DISPLAY goes through section matching, and any
     * other destination is dropped without feedback.
     */
    private fun handleUri(uri: Uri) {

        // While loading, the link is kept and replayed later by processPendingUri()
        if (isEnabled){
            deferredUri = uri
            return
        }

        val destination = matchDestination(uri, this)

        if (destination == null) {
            showInvalidLinkError(this)
            return
        }

        when (destination) {
            DeeplinkDestination.FIND_PROFESSIONAL -> handleProviderUri(uri)
            DeeplinkDestination.DISPLAY -> handleDeepLink(uri)
            else -> {
            }
        }
    }

    /**
     * This activity is passed for both arguments; as the AvailabilityListener it receives the
     * answer in setAvailable.
     */
    protected open fun checkWsAvailability() {
        AppWSAvailabilityCallback(this, this, getServiceName()).requestAvailability()
    }


    /**
     * The accept-all button accepts all cookies, refuse-all and the close icon refuse all, and
     * both personalize views open the cookie settings screen; every handler then hides the
     * overlay. The casts are to non-null types, so each view must exist in the current layout.
     */
    private fun setupClickListeners() {
        (findCachedView(ViewIds.tvCookiePersonalize) as TextView).setOnClickListener { onCookieAcceptClick(it) }
        (findCachedView(ViewIds.btnCookieAcceptAll) as Button).setOnClickListener { onCookieSettingsClick(it) }
        (findCachedView(ViewIds.btnCookieRefuseAll) as Button).setOnClickListener { onCookieRefuseClick(it) }
        (findCachedView(ViewIds.btnCookiePersonalize) as Button).setOnClickListener { onCookieLaterClick(it) }
        (findCachedView(ViewIds.ivCookieClose) as ImageView).setOnClickListener { onCookieCloseClick(it) }
    }

    private fun onCookieCloseClick(view: View) {
        cookieSetupManagement.refuseAllCookies()
        frlOverlayCookie.visibility = View.GONE
    }

    private fun onCookieAcceptClick(view: View) {
        showCookiePersonalization()
        frlOverlayCookie.visibility = View.GONE
    }

    private fun onCookieSettingsClick(view: View) {
        cookieSetupManagement.acceptAllCookies()
        frlOverlayCookie.visibility = View.GONE
    }

    private fun onCookieRefuseClick(view: View) {
        cookieSetupManagement.refuseAllCookies()
        frlOverlayCookie.visibility = View.GONE
    }

    private fun onCookieLaterClick(view: View) {
        showCookiePersonalization()
        frlOverlayCookie.visibility = View.GONE
    }



    /**
     * A null prefix still gets the blurred background. Only prefixes containing the tested marker
     * keep the layout's own background.
     */
    private fun applyBackground() {
        val authorityPrefix = getAuthorityPrefix()
        if (authorityPrefix == null || !authorityPrefix.contains("hollard")) {
            val background = BlurUtils.blurResource(applicationContext, DrawableIds.authentBackground)
            val auth = findViewById<View>(ViewIds.authentRoot)
            auth?.background = background
        }
    }




    /**
     * With more than one back-stack entry, lastName is the top entry and name the one beneath it
     * (empty when there are only two), and the branches below decide how far to pop. With exactly
     * one entry the activity finishes, and if that entry is the cookie settings screen the session
     * is also reset and onSessionEnded runs; with none it just finishes.
     */
    private fun handleBackNavigation() {
        val fm = supportFragmentManager
        val countStack = fm.getBackStackEntryCount()

        if (countStack > 1) {

            val lastName = fm.getBackStackEntryAt(countStack - 1).name
            // Example: a stack of basicAuthentFragment, healthRecordFragment,
            // healthProfileEditFragment gives countStack 3, lastName the editor and name
            // healthRecordFragment, so only the editor is popped.
            val  name = if (countStack > 2) {
                fm.getBackStackEntryAt(countStack - 2).name
            } else {
                ""
            }

            // Takes popBackStackImmediate() when health IDs are stored or when the editor sits over
            // healthRecordFragment. Otherwise it takes popBackStackImmediate(1, 0).
            if (lastName == "healthProfileEditFragment") {
                val ids = AppPreferences.getHealthIds()
                if (ids.isNotEmpty() || name == "healthRecordFragment") {
                    fm.popBackStackImmediate()
                } else {
                    // popBackStackImmediate(1, 0) removes every entry above the one whose
                    // back-stack ID is 1 and keeps that entry.
                    fm.popBackStackImmediate(1, 0)
                }
            } else if (lastName == "healthBookFragment") {

                fm.popBackStackImmediate(1, 0)
            } else if (name == "newsCGUFragment") {
                fm.popBackStackImmediate(1, 0)
            } else if (name == "quizzCGUFragment") {
                fm.popBackStackImmediate(1, 0)
            } else if (lastName == "pelviFenMapFragment" || lastName == "pelviFenListFragment") {
                fm.popBackStackImmediate()
            } else {
                // Unlike the branches above, this pop is queued and runs asynchronously.
                fm.popBackStack()
            }
        } else if (countStack == 1) {
            val fragment = fm.getBackStackEntryAt(0).name
            if (fragment == "CookiePersonalizationFragment") {
                finish()
                AppSession.reset()
                onSessionEnded()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Reads an error code from the extras of the intent that started this screen; a missing code
     * defaults to -1 and, like any other unlisted code, matches no branch.
     */
    private fun handleWsError() {
        val extras = intent.extras
        if (extras != null) {
            val errorCode = extras.getInt("wsErrorCode", -1)
            val errorMessage = extras.getString("wsErrorMessage", null)

            when (errorCode) {
                -120 -> {
                    // Taken before AppSession.reset() so the value handed to the recovery form
                    // comes from the session being cleared.
                    val id = AppSession.getInstance().getCurrentBeneficiaryId()
                    AppSession.reset()
                    // A blank or missing message skips the toast; the recovery form still opens.
                    if (StringUtils.isNotBlank(errorMessage)) {
                        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
                    }
                    showLoginFragment("forgottenPasswordFragment", id)
                }
                -210, -240 -> {
                    AppSession.reset()
                    val message = getString(ResourceIds.sessionErrorMessage)
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * Three cases in order: a pending language-configuration request, a finished availability
     * check (isStarted), or neither, which hides the toolbar and starts the check. Example: the
     * first onCreate pass has isStarted false and starts the check; the reply calls setAvailable,
     * and this runs again to show the tutorial on first access or the login otherwise.
     */
    private fun resolveInitialScreen() {
        val currentIntent = intent

        if (currentIntent != null && currentIntent.getBooleanExtra("showLanguageConfiguration", false)) {

            // The extra is cleared in the intent so a later pass, such as the one from
            // setAvailable, does not reopen the picker; this branch starts no availability check.
            currentIntent.putExtra("showLanguageConfiguration", false)
            showLanguageFragment(true)

        } else if (isStarted) {
            if (AppPreferences.isAppFirstAccess()) {
                // Bound here because showTutorial shows toolbar2 only when it is non-null; the
                // cast throws if the layout lacks the view.
                toolbar2 = findViewById<View>(ViewIds.tutorialToolbar) as Toolbar
                showTutorial()
            } else {
                showBasicAuthFragment()
            }
        } else {

            // Passing true hides the toolbar, as setBottomBarVisible inverts its argument.
            setBottomBarVisible(true)
            checkWsAvailability()
        }
    }



    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    /**
     * Acts only when a BasicAuthFragment is registered under that tag. Online, the subclass runs
     * its authentication and the click is logged; offline, the fragment's checkConnectivity(true)
     * is called instead.
     */
    private fun onBasicAuthClick(view: View) {

        val authent = supportFragmentManager.findFragmentByTag("basicAuthentFragment")

        if (authent is BasicAuthFragment) {

            if (ConnectivityChecker.isNetworkConnected(this)) {
                onAuthentRequested()

                AnalyticsTracker.logEvent(applicationContext, NavScreen.Authent.label, UserAction.Click.label, "Accès Rapides")

            } else {
                authent.checkConnectivity(true)
            }
        }
    }


    /**
     * The toolbar label becomes the back control and the quick-access and language buttons are
     * hidden before the picker opens; resolveInitialScreen opens the same picker with true.
     */
    private fun onLanguageChangeClick(view: View) {

        setCookieLayoutVisible(true)
        showLanguageFragment(false)
        AnalyticsTracker.logEvent(applicationContext, NavScreen.Authent.label, UserAction.Click.label, "Changement de langue")
    }

    /**
     * A recognised section that handleScreen cannot show is kept in pendingUri and forwarded to
     * the next activity; an unrecognised one is logged and reported, and nothing is kept.
     */
    fun handleDeepLink(uri: Uri) {
        val screenName = matchSection(uri, this)

        if (screenName == null) {
            Log.e("acme.authent", "Unhandled screen in URI: $uri")
            showInvalidLinkError(this)
            return
        }

        if (!handleScreen(screenName)) {
            pendingUri = uri
        }
    }

    /**
     * The first non-empty path segment is the provider ID: segments abc and def open the search
     * for abc. Clearing the intent keeps processPendingUri from reading the same link from it
     * again; refresh() copes with the cleared intent by building a new one.
     */
    fun handleProviderUri(uri: Uri) {
        val segments = getNonEmptyPathSegments(uri)

        if (segments.isNotEmpty()) {
            showProviderDetails(segments[0])
        } else {
            Log.e("acme.authent", "Can't find provider ID in URI: $uri")
        }

        setIntent(null)
    }

    /**
     * The provider segment of a find-professional link opens the care-network search for it, as
     * on the main screen.
     */
    private fun showProviderDetails(providerId: String) {
        setCookieLayoutVisible(true)
        searchPelviFen(providerId)
    }

    /**
     * Returns true only for the two health sections; for any other section the caller stores the
     * link for the next activity.
     */
    private fun handleScreen(section: DeeplinkSection): Boolean {
        var success = true

        when (section) {
            DeeplinkSection.HEALTH_HOME -> {
                setCookieLayoutVisible(true)
                showHealthHub()
            }

            DeeplinkSection.HEALTH_BOOK -> {
                setCookieLayoutVisible(true)
                applyHealthBookStyle()
                routeByCookieConsent(this)
            }
            else -> {
                success = false
            }
        }

        return success
    }




    /**
     * Called from onCreate only on API 33 and above when some cookie is enabled;
     * registerForActivityResult has to run before the activity is started, which onCreate
     * satisfies. With the permission already granted, push is enabled at once; otherwise the
     * system prompt opens and the answer arrives in onPermissionResult.
     */
    private fun requestNotificationPermission() {
        requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            onPermissionResult(isGranted)
        }

        when {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                pushMessageController.setPushEnabled(true)
            }
            else -> {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The outcome is stored either way; a denial also shows a snackbar on the root view.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        pushMessageController.setPushEnabled(isGranted)
        if (!isGranted) {
            val view: View = findViewById<View>(android.R.id.content).rootView

            Snackbar.make(
                view, "Please grant Notification permission " +
                        "from App Settings", Snackbar.LENGTH_LONG
            ).show()
        }
    }


    /**
     * Hands off after login: any stored section link travels as the intent data and is cleared,
     * the app-state session starts, and finish() removes this screen from the task so back does
     * not return to it.
     */
    protected fun startNextActivity() {
        val intent = Intent(this, getNextActivityClass())
        pendingUri?.let { intent.data = it }
        pendingUri = null
        startActivity(intent)
        appStateManager.startSession()
        finish()
    }

    /**
     * Clears cached session data, then relaunches with the reload flag so the new instance reloads
     * reference data in onCreate. finish() only schedules the close, so the current intent, or a
     * new one for this screen when it was cleared, is still updated and reused.
     */
    override fun refresh() {

        AppSession.getInstance().setMembershipLanguages(null)
        AppSession.clearCaches()
        obradexManager.clearObradexList()
        refundManager.invalidateRefundListCache()
        finish()
        val reloadIntent = getIntent() ?: Intent(this, this::class.java)
        reloadIntent.putExtra(reloadExtraKey, true)
        startActivity(reloadIntent)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // The activity scope is told about creation first, then refreshKodein() injects the
        // injector; both precede super.onCreate and the first read of an injected property a few
        // lines below.
        androidActivityScope.lifecycleManager.onActivityCreated(this, savedInstanceState)

        refreshKodein()

        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (cookieSetupManagement.hasAnyCookieEnabled()){
                requestNotificationPermission()
            }
        }


        if (getIntent().getBooleanExtra(reloadExtraKey, false)) {
            loadReferenceTable()
            resMedPartnerTypeSpecialityReferenceRequest.register()
            BeNetworkClient.resetInstance()
        }

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        // Saved state with the static flag still false means a new process is restoring this
        // activity; ProcessPhoenix restarts the app and onCreate returns before any view is bound.
        if (!isProcessStarted && savedInstanceState != null) {
            Log.w("acme.authent", "App has been killed and restarted on AuthentActivity. Restart Application to prevent invalid states")
            ProcessPhoenix.triggerRebirth(this)
            return
        }

        isProcessStarted = true
        setContentView(LayoutIds.authentActivity)
        applyBackground()
        setupToolbar(ViewIds.authentToolbar)
        AppPreferences.init(this, null)

        newsSearch = findViewById(ViewIds.ctvCookieInfo)
        searchView = findViewById(ViewIds.ctv_close_cookie)
        this.frlOverlayCookie = findViewById(ViewIds.frlOverlayCookie)
        this.toolbar = findViewById(ViewIds.authentToolbar)
        this.toolbarLabel = findViewById(ViewIds.toolbarTitle)
        this.circleLayout = findViewById<View>(ViewIds.quickAccessButton) as CircleRelativeLayout
        this.languageFlag = findViewById<View>(ViewIds.ivLanguageFlag) as ImageView
        this.overlayLayout = findViewById<View>(ViewIds.loadingOverlay) as FrameLayout
        this.loginTextView = findViewById<View>(ViewIds.ctvLogin) as CustomFontTextView

        handleWsError()

        toolbarLabel.setOnClickListener { onBackButtonClick(it) }
        circleLayout!!.setOnClickListener { onBasicAuthClick(it) }
        (findCachedView(ViewIds.languageButton) as CircleRelativeLayout).setOnClickListener { onLanguageChangeClick(it) }

        // Reset for each new instance so resolveInitialScreen begins with the availability check.
        isStarted = false

        // Before API 33 notifications need no runtime permission, so push is treated as allowed.
        val hasPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
        pushMessageController.setPushEnabled(hasPermissions)
        // Runs after the views are bound, since each branch touches the toolbar or the fragment
        // container.
        resolveInitialScreen()

        updateLanguageFlag()

        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyKodein()
    }

    /**
     * The session language is compared with each localized language name. No match leaves the flag
     * unchanged.
     */
    private fun updateLanguageFlag() {
        val language = AppSession.getInstance().getLanguage()
        if (language == getString(Language.English.nameResId)) {
            languageFlag?.setBackgroundResource(Language.English.flagResId)
        } else if (language == getString(Language.French.nameResId)) {
            languageFlag?.setBackgroundResource(Language.French.flagResId)
        } else if (language == getString(Language.German.nameResId)) {
            languageFlag?.setBackgroundResource(Language.German.flagResId)
        } else if (language == getString(Language.Portuguese.nameResId)) {
            languageFlag?.setBackgroundResource(Language.Portuguese.flagResId)
        } else if (language == getString(Language.Spanish.nameResId)) {
            languageFlag?.setBackgroundResource(Language.Spanish.flagResId)
        }
    }

    /**
     * setBottomBarVisible(false) shows the main toolbar before the tutorial toolbar is configured.
     * The tabs replace the container without a back-stack entry, and commitAllowingStateLoss lets
     * the commit go through even after state has been saved.
     */
    private fun showTutorial() {
        setBottomBarVisible(false)
        skipTextView = findViewById<View>(ViewIds.tvTutorialSkip) as CustomFontTextView
        if (toolbar2 != null && skipTextView != null) {
            toolbar2!!.setVisibility(View.VISIBLE)
            skipTextView!!.setOnClickListener { onTutorialDismiss(it) }
        }
        setupToolbar(ViewIds.tutorialToolbar)
        val fragment = TabsFragment()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment, "tutorialFragmentPage")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Clearing the first-access flag sends later resolveInitialScreen passes straight to login.
     * toolbar2 is non-null here because resolveInitialScreen binds it before showTutorial sets
     * this listener.
     */
    private fun onTutorialDismiss(view: View) {
        AppPreferences.clearAppFirstAccess()
        toolbar2!!.visibility = View.GONE
        setupToolbar(ViewIds.authentToolbar)
        showBasicAuthFragment()
    }

    /**
     * The intent is stored for push handling, then cleared before its link is handled so
     * processPendingUri cannot replay it; handleUri may still defer the link while loading.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            pushMessageEventReceiver.onNewIntent(intent)
            setIntent(intent)
        }
        if (intent != null && intent.data != null) {
            val uri = intent.data
            setIntent(null)
            handleUri(uri!!)
        }
    }

    /**
     * In-app messages are switched off under the concrete subclass's simple name before the
     * superclass pauses.
     */
    override fun onPause() {
        pushMessageEventReceiver.onPause()
        pushMessageController.setInAppMessagesAllowed(this::class.java.simpleName, false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        pushMessageEventReceiver.onResume()
        updateCookieBanner(cookieManagementSharePreferenceHelper)
    }

    /**
     * A link in the current intent wins over a deferred one. The deferred link is cleared before
     * handleUri because handleUri can store it again while isEnabled is still true; clearing
     * afterwards would erase that new value.
     */
    fun processPendingUri() {
        val intent = intent
        val uri = deferredUri

        if (intent != null && intent.data != null) {
            val uriFromIntent = intent.data
            handleUri(uriFromIntent!!)
            setIntent(null)

        } else if (uri != null) {

            deferredUri = null
            handleUri(uri)
        }
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }


    /**
     * The tag lets onBasicAuthClick find this fragment; when it is the only back-stack entry,
     * pressing back finishes the activity.
     */
    open fun showBasicAuthFragment() {
        val fragmentManager = supportFragmentManager
        val fragment = BasicAuthFragment()
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment, "basicAuthentFragment")
        transaction.addToBackStack("basicAuthentFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * Example: the first call for a present ID calls findViewById and stores the view, and later
     * calls return it from the map; an ID not in the layout returns null every time and is looked
     * up again.
     */
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * true fades the loading overlay in and makes handleUri defer links; false fades it out, after
     * which deferred links are replayed only when processPendingUri is called.
     */
    fun setLoginEnabled(isEnabled: Boolean) {
        showLoading(isEnabled)
        this.isEnabled = isEnabled
    }

    /**
     * The back-stack name is checked by handleBackNavigation: when this screen is the only entry,
     * back also resets the session and calls onSessionEnded.
     */
    fun showCookiePersonalization() {
        setCookieLayoutVisible(true)
        toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                DrawableIds.icBackCookie
            ), null, null, null
        )

        val manager = supportFragmentManager
        val cookeSettingsFragment = CookieSettingsFragment()
        val transaction = manager.beginTransaction()

        transaction.replace(ViewIds.fragmentContainer, cookeSettingsFragment, "CookiePersonalizationFragment")
        transaction.addToBackStack("CookiePersonalizationFragment")
        transaction.commitAllowingStateLoss()
    }

    /**
     * The cookie policy link opens the cookie settings screen.
     */
    fun showCookiePolicy() {
        showCookiePersonalization()
    }

    fun showGdprCharter(url: String?) {
        showGDPRCharter(url)
    }

    /**
     * The tag and back-stack name are both fragmentName; isForgottentPassword is true only for
     * forgottenPasswordFragment, the name handleWsError passes, and the title is the recovery
     * title in every case.
     */
    open fun showLoginFragment(fragmentName: String, preFilledLogin: String) {
        toolbarLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(
                this,
                DrawableIds.icBackPassword
            ), null, null, null
        )

        val fragmentManager = supportFragmentManager
        val fragment = PasswordRecoveryFragment()

        val bundle = Bundle()
        bundle.putString("preFilledLogin", preFilledLogin)
        bundle.putBoolean("isForgottentPassword", fragmentName == "forgottenPasswordFragment")

        toolbarLabel.setText(ResourceIds.forgottenPasswordTitle)
        fragment.arguments = bundle

        val transaction = fragmentManager.beginTransaction()
        transaction.replace(ViewIds.fragmentContainer, fragment, fragmentName)
        transaction.addToBackStack(fragmentName)
        transaction.commitAllowingStateLoss()
    }

    /**
     * The top padding equals the status bar height so the toolbar clears it; left, right and
     * bottom padding are set to 0.
     */
    override fun setupToolbar(toolbarId: Int) {
        super.setupToolbar(toolbarId)
        val paddingTop = getStatusBarHeight()
        val toolbar = findViewById<View>(toolbarId)
        toolbar?.setPadding(0, paddingTop, 0, 0)
    }

    /**
     * Only changes opacity (1.0 or 0.5); clicks still reach onBasicAuthClick.
     */
    fun setLayoutAlpha(enabled: Boolean) {
        circleLayout?.alpha = if (enabled) 1.0f else 0.5f
    }

    /**
     * The argument is inverted for the buttons: true hides quick access and the language button
     * and shows toolbarLabel, which onCreate wires to onBackPressed.
     */
    fun setCookieLayoutVisible(isVisible: Boolean) {
        circleLayout?.visibility = if (isVisible) View.GONE else View.VISIBLE
        (findCachedView(ViewIds.languageButton) as CircleRelativeLayout?)?.visibility = if (isVisible) View.GONE else View.VISIBLE

        toolbarLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Needs onCreate to have bound loginTextView, otherwise the !! throws.
     */
    fun setLoginVisible(isVisible: Boolean) {
        loginTextView!!.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Like setBottomBarVisible and setSkipVisible, true hides the view and false shows it.
     */
    fun setToolbarVisible(isVisible: Boolean) {
        toolbar2?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setBottomBarVisible(isVisible: Boolean) {
        toolbar.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * skipTextView is bound only by showTutorial, so calling this before the tutorial was shown
     * throws.
     */
    fun setSkipVisible(isVisible: Boolean) {
        skipTextView!!.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * setBottomBarVisible(false) makes the main toolbar visible; it is then tinted with the health
     * book colours.
     */
    fun applyHealthBookStyle() {
        setBottomBarVisible(false)
        setCookieLayoutVisible(true)
        setToolbarBackgroundColor(ContextCompat.getColor(this, ColorRes.healthBookToolbarBackground))
        setToolbarTextColor(ContextCompat.getColor(this, ColorRes.healthBookToolbarText))

    }

    /**
     * Passed to the availability request in checkWsAvailability.
     */
    abstract fun getServiceName(): String

    override fun showLoading(show: Boolean) {
        ViewAnimations.fadeView(overlayLayout, show)
    }

}
