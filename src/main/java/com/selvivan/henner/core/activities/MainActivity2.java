/*
 * Hosts the main screen of the app as an abstract activity. A tabbed ViewPager holds the five
 * top-level sections, and a fragment container on top of it receives detail, form and settings
 * screens pushed onto the fragment back stack. setNavigationEnabled switches between the two
 * modes: it shows the action bar and hides the pager and tabs while a pushed screen is up.
 * selectTab switches back by clearing the whole stack. Back presses are resolved by reading
 * back-stack entry names, and deep links from the launch intent, onNewIntent or form redirections
 * are routed to a tab or screen. State between screens lives in the AppSession singleton and in
 * AppPreferences, which is re-initialised either with a null name or per current beneficiary,
 * while subclasses supply the pager adapter, the contract form and the login redirect.
 */
package com.selvivan.henner.core.activities;

import org.apache.commons.lang3.StringUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Bill;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.contract.Document;
import com.selvivan.henner.core.models.messaging.Message;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.network.BeNetworkClient;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader;
import com.selvivan.henner.core.network.request.AffiliateCertificateRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.push.NotificationSettings;
import com.selvivan.henner.core.push.UserInfoSink;
import com.selvivan.henner.core.ui.refund.list.RefundListFragment;
import com.selvivan.henner.core.views.widgets.ContractSelector;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LanguagePicker;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.processphoenix.ProcessPhoenix;

import app.resources.DrawableIds;
import app.resources.HostActivityCallbacks;
import app.resources.LayoutIds;
import app.resources.MainHostControls;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import app.common.FileUtils;
import app.common.ViewAnimations;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.deeplink.DeeplinkDestination;
import app.deeplink.DeeplinkKtKt;
import app.deeplink.DeeplinkSection;
import app.obradex.ObradexManager2;
import app.obradex.RefundRepository;
import app.fragments.AttachmentFragment2;
import app.fragments.ReloadableFragment;
import app.account.fragments.AccountBaseFragment;
import app.account.fragments.AccountSettingsFragment;
import app.account.fragments.BeneficiariesFragment;
import app.account.fragments.BeneficiaryListFragment;
import app.account.fragments.BeneficiaryProfileFragment;
import app.account.fragments.FingerprintSettingsFragment;
import app.account.fragments.MyDocumentsFragment;
import app.account.fragments.NotificationSettingsFragment;
import app.account.fragments.RefundsFragment;
import app.account.fragments.ThirdPartyCardFragment;
import cookies.consent.CookieManagementSharePreferenceHelper;
import cookies.consent.CookieSettingsFragment;
import cookies.consent.CookieSetupManagement;
import app.demands.AttachmentPickerFragment;
import app.demands.ConversationListFragment;
import app.demands.DemandCategory;
import app.demands.DemandFormFragment;
import app.demands.DemandListFragment;
import app.demands.MessageThreadFragment;
import app.health.forms.HealthHubContainerFragment;
import app.info.FaqDetailsFragment;
import app.info.FaqFragment;
import app.info.GlossaryDetailsFragment;
import app.info.GlossaryFragment;
import app.info.HelpFragment;
import app.pelvifen.ProviderListFragment;
import app.refunds.details.DispatchedCaresDetailsFragment;
import app.refunds.details.DispatchedCaresFragment;
import app.refunds.details.RefundDetailsFragment;
import app.dashboard.DashboardFragment;
import app.ui.adapters.TabsPagerAdapter;
import app.listeners.Refreshable;
import lib.CoreComponent;
import di.components.MainActivityInjector;

import java.security.AccessController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

/**
 * Base class for the main activity. Handles the tab navigation, the back navigation, deep links
 * and the fragments displayed in the main content.
 */
public abstract class MainActivity2 extends BaseSessionActivity
        implements ViewPager.OnPageChangeListener, Refreshable, MainHostControls, HostActivityCallbacks {
    private static final String LOG_TAG = "henner.main";
    /**
     * Back-stack name given to the default health terms screen by showDefaultHealthCGU. handleBack
     * and handleFragmentBack compare back-stack entry 0 with it to decide how to leave that
     * screen.
     */
    private static final String HEALTH_CGU_TAG = "healthCGUTag";
    /**
     * Static, so it outlives a recreated activity inside the same process but starts false in a
     * new process. onCreate reads it together with savedInstanceState: false plus a saved state
     * means the process was restarted while this activity was on screen.
     */
    private static boolean launched;
    /**
     * Full-screen loading cover. showLoading and updateTabState fade it, while hideLoadingOverlay
     * hides it at once.
     */
    private FrameLayout loadingOverlay;
    /**
     * Loading flag per tab name, as reported through updateTabState. The overlay is faded in when
     * the first TRUE appears and out when the last one goes. onResume empties the map through
     * hideLoadingOverlay.
     */
    private final HashMap<String, Boolean> loadingStates = new HashMap<>();
    /**
     * Receives the named user and, when the operation cookie is accepted, the user attributes
     * built in loadBeneficiaryDetails.
     */
    @Inject
    UserInfoSink userInfoSink;
    /**
     * Answers whether any cookie category is enabled, and applies the accept-all or refuse-all
     * choices made on the cookie banner.
     */
    @Inject
    CookieSetupManagement cookieSetupManagement;
    /**
     * Its isOperationCookieAccepted decides in loadBeneficiaryDetails whether user attributes are
     * sent or reset. onResume also hands it to updateCookieBanner.
     */
    @Inject
    CookieManagementSharePreferenceHelper cookieManagementSharePreferenceHelper;
    /**
     * Registered again in onCreate when the activity restarts with the reload flag set by refresh.
     */
    @Inject
    SpecialityReferenceLoader specialityReferenceLoader;
    /**
     * onPause turns in-app messages off under this activity's simple class name.
     */
    @Inject
    NotificationSettings notificationSettings;
    /**
     * refresh clears its obradex list before the activity restarts.
     */
    @Inject
    ObradexManager2 obradexManager;
    /**
     * refresh invalidates its refund list cache, so the restarted screens fetch refunds again.
     */
    @Inject
    RefundRepository refundRepository;

    /**
     * Subtitle label. getSubtitleView and getActionButton both return this same view.
     */
    private CustomFontTextView secondaryTitle;
    /**
     * Last title resource passed to setTitleRes, kept so resetTitle can show it again after a
     * screen has changed the title.
     */
    private int titleRes;
    /**
     * Null until setupViewPager finds the pager container, and it stays null if the layout has
     * none. getCurrentFragment and handleBack test for that before using it.
     */
    private ViewPager mainPager;
    /**
     * Built once through the subclass hook; setupViewPager reuses it if it already exists.
     */
    private TabsPagerAdapter pagerAdapter;

    // Required Hook Methods
    protected abstract TabsPagerAdapter createPagerAdapter();

    public abstract void showContractForm(Contract contract);

    /**
     * Called from onResume when the session or its reference table is missing, and from handleBack
     * after AppSession.reset when back leaves the beneficiary list.
     */
    protected abstract void redirectToLogin();

    /**
     * Returns null before setupViewPager has run, or when the layout lacks the pager container.
     */
    public ViewPager getMainPager() {
        return mainPager;
    }

    /**
     * Gives each tab an icon by position: 1 refunds, 2 PelviFen, 3 health, 4 account, and 0 or any
     * other index home. With a six-tab adapter, the tab at index 5 would get the home icon.
     * setupViewPager calls it after setupWithViewPager, since the tabs must exist first.
     */
    protected void applyTabIcons(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            final int tabIcon;
            switch (i) {
                case 1:
                    tabIcon = DrawableIds.tabRefunds;
                    break;
                case 2:
                    tabIcon = DrawableIds.tabPelviFen;
                    break;
                case 3:
                    tabIcon = DrawableIds.tabHealth;
                    break;
                case 4:
                    tabIcon = DrawableIds.tabAccount;
                    break;
                default:
                    tabIcon = DrawableIds.tabHome;
            }
            // getTabAt returns null for an index out of range; such a tab is skipped.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setIcon(tabIcon);
            }
        }
    }

    /**
     * Common actions for all main activities, handles showing the loading indicator.
     *
     * @param shown true to show the indicator, false to hide it
     */
    @Override
    public void showLoading(boolean shown) {
        // Fades the overlay without touching loadingStates. A later updateTabState change from
        // loading to idle can therefore also fade it out, and vice versa.
        ViewAnimations.fadeView(loadingOverlay, shown);
    }

    /**
     * When navigationEnabledFlag is false, the task is moved to the back instead of the activity
     * being finished, so this screen and its state survive the back press.
     */
    @Override
    public void onBackPressed() {
        if (this.getNavigationEnabledFlag()) {
            handleBack();
        } else {
            sendToBackground();
        }
    }

    /**
     * Navigation is enabled while the navigationEnabledFlag set by setNavigationEnabled is on.
     */
    public boolean isNavigationEnabled() {
        return getNavigationEnabledFlag();
    }

    public void dismissKeyboard() {
        hideKeyboard();
    }

    private void sendToBackground() {
        // Passing true lets the move happen even when this activity is not the root of its task.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the platform fade-in and fade-out animations for the transition into this activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(LayoutIds.activityMain);
        setupToolbar(ViewIds.toolbar);
        // toolbarLabel, titleView, newsSearch, toolbar, searchView and frlOverlayCookie are not
        // declared in this class; they come from the base activity and are filled here from the
        // main layout.
        toolbarLabel = (CustomFontTextView) findViewById(ViewIds.toolbarLabel);
        titleView = (CustomFontTextView) findViewById(ViewIds.titleLabel);
        secondaryTitle = (CustomFontTextView) findViewById(ViewIds.subtitleLabel);
        newsSearch = (CustomFontTextView) findViewById(ViewIds.newsSearch);
        loadingOverlay = (FrameLayout) findViewById(ViewIds.loadingOverlay);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        // A tap on the toolbar label goes through onTitleBackClick until
        // setNavigationEnabled(true) swaps in onBackArrowClick; both end in onBackPressed.
        toolbarLabel.setOnClickListener(this::onTitleBackClick);
        searchView = (CustomFontTextView) findViewById(ViewIds.searchLabel);
        frlOverlayCookie = (FrameLayout) findViewById(ViewIds.cookieOverlay);
        // Worked case: the system kills the process while this screen is open, then recreates the
        // activity with a saved state. The new process has launched still false, so the whole app
        // is restarted through ProcessPhoenix instead of rebuilding screens from saved state. A
        // rotation within a living process has launched true and continues normally.
        if (!launched && savedInstanceState != null) {
            // The application was killed and restarted while on this activity: restart it from scratch.
            Log.w(LOG_TAG, "App has been killed and restarted on MainActivity. Restart Application to prevent invalid states");
            ProcessPhoenix.triggerRebirth(this);
            return;
        }

        // Set before the rest of creation, so any later recreation inside this process, such as
        // after a configuration change, takes the normal path.
        launched = true;
        super.onCreate(savedInstanceState);
        // Injected fields such as specialityReferenceLoader, notificationSettings and the cookie helpers stay null
        // until this line, so nothing above it may use them.
        MainActivityInjector.create((CoreComponent) getCoreComponent().getValue()).inject(this);

        final Intent intent = getIntent();
        // The flag is put on the intent by refresh. When it is set, the reference table, the
        // speciality loader registration and the beneficiary list are reloaded, and the
        // BeNetworkClient singleton is reset, so data comes back in the current language.
        if (intent.getBooleanExtra("reloadDataToCurrentLanguage", false)) {
            loadReferenceTable();
            specialityReferenceLoader.register();
            loadBeneficiaries(null);
            BeNetworkClient.resetInstance();
        }

        // Initialises preferences with a null name; other calls pass the package name plus the
        // beneficiary id. The default beneficiary id below is read under this null-name
        // initialisation.
        AppPreferences.init(getApplicationContext(), null);
        // In the case of a single beneficiary, let's store it as the user's default one
        if (AppSession.getInstance().getBeneficiaryMap().size() == 1) {
            AppPreferences.setDefaultBeneficiaryId(AppSession.getInstance().getCurrentBeneficiaryId());
        }
        String defaultBeneficiaryId = AppPreferences.getDefaultBeneficiaryId();
        Map<String, Beneficiary> beneficiaryMap = AppSession.getInstance().getBeneficiaryMap();
        // The pager is set up before any tab selection, because selectTab and getCurrentFragment
        // use mainPager.
        setupViewPager();
        // Example: with two beneficiaries and no default stored yet, the map has no matching key
        // and the beneficiary list opens. With one beneficiary, the step above has just stored it,
        // so the lookup succeeds and the home tab or the deep link is shown.
        if (beneficiaryMap.containsKey(defaultBeneficiaryId)) {
            AppSession.getInstance().setCurrentBeneficiaryId(defaultBeneficiaryId);
            // Loads details for the beneficiary just made current; the callbacks feed the user
            // info sink.
            loadBeneficiaryDetails();
            if (intent.getData() == null) {
                selectTab(0);
            } else {
                Log.d(LOG_TAG, "deepLink : " + intent.getData());
                handleDeepLink(intent.getData());
            }
        } else {
            showSelectBeneficiary();
        }
        // Cookie banner listeners are wired on both branches, after the first screen has been
        // chosen.
        setupClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent makes later getIntent calls, such as the restart in
            // refresh, see this newest intent.
            setIntent(intent);
            // An intent without data only updates the stored intent; no navigation happens.
            if (intent.getData() != null) {
                handleDeepLink(intent.getData());
            }
        }
    }

    @Override
    protected void onPause() {
        // In-app messages are disallowed under this class's simple name before the base pause
        // runs; no call in this class turns them back on.
        notificationSettings.setInAppMessagesAllowed(getClass().getSimpleName(), false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clearing the loading states before super.onResume means any tab reporting during resume
        // starts from an empty map. A TRUE left over from before the pause cannot keep the overlay
        // up.
        hideLoadingOverlay();
        super.onResume();
        // Either a missing session or a session without a reference table sends the user to login;
        // the cookie banner update below still runs afterwards.
        if (AppSession.getInstance() == null) {
            redirectToLogin();
        } else if (AppSession.getInstance().getReferenceTable() == null) {
            redirectToLogin();
        }
        updateCookieBanner(cookieManagementSharePreferenceHelper);
    }

    @Override
    public void openNews() {
        // Container mode is switched on before the base class opens news, so the pager and tabs
        // are hidden under the news screen.
        setNavigationEnabled(true);
        super.openNews();
    }

    @Override
    protected boolean searchPelviFen(String careName) {
        // Navigation mode changes only when the base search reports success; on false the mode
        // stays as it was.
        if (super.searchPelviFen(careName)) {
            setNavigationEnabled(true);
            return true;
        }
        return false;
    }

    @Override
    public void openSupport() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new ConversationListFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        // Each screen passes one string as both tag and name. handleBack and handleFragmentBack
        // compare these names ("AttachmentFragment", "selectBeneficiaryFragment",
        // "pelviFenMapFragment", ...), so renaming one here must be matched there.
        ft2.replace(ViewIds.fragmentContainer, fragment2, "myDemandsFragment");
        ft2.addToBackStack("myDemandsFragment");
        // The toolbar label is set before the commit; the pushed screen appears once the
        // transaction runs.
        toolbarLabel.setText(getString(ResourceIds.titleMyDemands));

        // commitAllowingStateLoss lets the push run even after the activity state was saved, but
        // such a transaction is not kept if that state is restored. Every screen push in this
        // class commits the same way.
        ft2.commitAllowingStateLoss();
    }

    /**
     * Cached session data, the obradex list and the refund cache are all cleared before the
     * restart. The cleared membership languages make the next ensureCategoriesLoaded fetch them
     * again.
     */
    @Override
    public void refresh() {
        AppSession.getInstance().setMembershipLanguages(null);
        AppSession.clearCaches();
        obradexManager.clearObradexList();
        refundRepository.invalidateRefundListCache();
        // Restart the activity so that the data is reloaded
        finish();
        // The flag is added to the intent this activity was started with, and that same intent
        // starts the new instance. Its onCreate therefore sees reloadDataToCurrentLanguage and
        // reloads the data.
        getIntent().putExtra("reloadDataToCurrentLanguage", true);
        startActivity(getIntent());
    }

    public void resetPendingState(int pendingRequestId, String failureDetails) {
        // Ends the session through the base state controller; logout calls it after a successful
        // disconnect.
        getStateController().endSession();
    }

    /**
     * Order matters here. The visible dashboard or refund list is resumed first. The health tab is
     * then handed to handleFragmentBack. Every other tab re-initialises preferences for the
     * current beneficiary before the getBackStackEntryCount() and entry-name checks.
     */
    protected void handleBack() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getCurrentFragment();
        // onResume is called directly, outside the lifecycle, so the visible dashboard or refund
        // list reloads its content before the back step.
        if (fragment instanceof RefundListFragment || fragment instanceof DashboardFragment) {
            fragment.onResume();
        }
        // The test uses whatever pagerAdapter.getItem returns for the current pager position, not
        // getCurrentFragment.
        if (mainPager != null && (pagerAdapter.getItem(mainPager.getCurrentItem())) instanceof HealthHubContainerFragment) {
            handleFragmentBack(fm);
        } else {
            // With a blank beneficiary id, the preferences stay under whatever name they were last
            // initialised with.
            if (StringUtils.isNotBlank(AppSession.getInstance().getCurrentBeneficiaryId())) {
                AppPreferences.init(this, getPackageName() + AppSession.getInstance().getCurrentBeneficiaryId());
            }

            // More than one entry: the CGU cases return to the tabs, the PelviFen map and list
            // fall back to categories, the attachment form pops only when valid, and anything else
            // pops one entry. The first matching case wins, so a CGU entry at the bottom takes
            // precedence over whatever is on top.
            if (fm.getBackStackEntryCount() > 1) {
                // When the first entry is a CGU screen, selectTab on the current item is used. It
                // also disables navigation and refreshes the tabs, so the user stays on the same
                // tab. For news and quiz, the getBackStackEntryCount() value must be exactly 2.
                if (mainPager != null && HEALTH_CGU_TAG.equals(fm.getBackStackEntryAt(0).getName())) {
                    // select current tab
                    selectTab(mainPager.getCurrentItem());
                } else if (mainPager != null && fm.getBackStackEntryCount() == 2 &&
                        ("newsCGUFragment".equals(fm.getBackStackEntryAt(0).getName()) ||
                                "quizzCGUFragment".equals(fm.getBackStackEntryAt(0).getName()))) {
                    // select current tab
                    selectTab(mainPager.getCurrentItem());
                } else if ("pelviFenMapFragment".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName()) || "pelviFenListFragment"
                        .equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName())) {
                    // Pops back to the categories entry with flags 0, so that entry itself stays.
                    // Example: a stack ending in pelviFenCategoriesFragment, pelviFenListFragment,
                    // pelviFenMapFragment loses the map and the list and shows the categories
                    // screen.
                    fm.popBackStackImmediate("pelviFenCategoriesFragment", 0);
                } else if ("AttachmentFragment".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName())) {
                    // The fragment is found by the same string showAttachmentFragment used as its
                    // tag. When validateInputs fails, the back press is consumed and the form
                    // stays on screen.
                    AttachmentFragment2 attachmentFragment = (AttachmentFragment2) fm
                            .findFragmentByTag("AttachmentFragment");
                    if (attachmentFragment.validateInputs()) {
                        hideKeyboard();
                        fm.popBackStackImmediate();
                    }
                } else {
                    // Any other screen drops only the top entry, revealing the screen pushed
                    // before it.
                    fm.popBackStackImmediate();
                }
            } else if (fm.getBackStackEntryCount() == 1) {
                // The beneficiary list as the only entry is the state onCreate leaves when no
                // default beneficiary exists. Backing out of it therefore finishes the activity,
                // resets the session and returns to login instead of showing tabs for no
                // beneficiary.
                if (fm.getBackStackEntryAt(0).getName() != null && fm.getBackStackEntryAt(0).getName().equals("selectBeneficiaryFragment")) {
                    finish();
                    AppSession.reset();
                    redirectToLogin();
                } else {
                    // A null name with flag 1, POP_BACK_STACK_INCLUSIVE, empties the whole stack.
                    fm.popBackStackImmediate(null, 1);
                }
                // Runs on both branches, so the action bar is hidden and the pager shown even on
                // the finishing path.
                setNavigationEnabled(false);
            } else {
                if (fm.getBackStackEntryCount() > 0 && fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName() != null && fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName()
                        .equals("healthProfileEditFragment") && AppPreferences.getHealthIds().size() < 1) {
                    fm.popBackStack(0, 0);
                } else {
                    // An empty back stack falls through to the base class back handling.
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * The attachment list and view model kept on AppSession are cleared before the form is built,
     * so a new form never starts with files or input left by an earlier one. The arguments carry
     * the contract label, the two title resources, the id of the message being answered and the
     * form description URI.
     */
    protected void showFormFragment(Fragment formFragment, String jsonUri, String labelSelectedContract,
            long messagePrecedentId, int resIdCategoryTitle, int resIdFormTitle) {
        setNavigationEnabled(true);
        // Clean attachments for the form
        AppSession.getInstance().getAttachments().clear();
        // Clean form ViewModel
        AppSession.getInstance().setViewModel(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putString("labelSelectedContract", labelSelectedContract);
        args.putInt("resIdCategoryTitle", resIdCategoryTitle);
        args.putInt("resIdFormTitle", resIdFormTitle);
        args.putLong("identifiantMessagePrecedent",
                messagePrecedentId);
        // Stored with putSerializable; a String is Serializable, so the value is the plain URI
        // text.
        args.putSerializable("jsonUri", jsonUri);
        formFragment.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, formFragment, "formTestFragment");
        // The name "formTestFragment" matches none of the names handleBack tests, so a back press
        // treats it as an ordinary entry.
        ft2.addToBackStack("formTestFragment");
        toolbarLabel.setText(getString(ResourceIds.titleForm));
        ft2.commitAllowingStateLoss();
    }

    // Hook for subclasses
    public void onContractSelected(Contract contract) {
    }

    @Override
    public void selectTab(int index) {
        if (index >= 0) {
            mainPager.setCurrentItem(index);
        }
        setNavigationEnabled(false);
        setupLabelDrawable();
        AppPreferences.init(this, getPackageName() + AppSession.getInstance().getCurrentBeneficiaryId());
        Intent intent = new Intent("fragmentUpdater");
        // Receivers registered for the "fragmentUpdater" action get the positions 0, 2, 1, 3 and
        // 4, in that order, under "fragmentNo".
        intent.putExtra("fragmentNo", new int[] { 0, 2, 1, 3, 4 });
        sendBroadcast(intent);
        // Runs after the pager has been shown again, so the tabs are already visible as the pushed
        // screens are removed.
        getSupportFragmentManager().popBackStackImmediate(null, 1);
    }

    @Override
    public void showDefaultHealthCGU() {
        setNavigationEnabled(true);
        // The tag passed here becomes the back-stack name that the back handlers look for at entry
        // 0.
        super.showHealthCGU(HEALTH_CGU_TAG);
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        // With no support action bar, the flag and the toolbar listener stay as they were, yet
        // pager and tab visibility still follow the argument. Turning navigation off leaves the
        // onBackArrowClick listener in place; both listeners lead to onBackPressed.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (enabled) {
                actionBar.show();
                setNavigationEnabledFlag(true);
                toolbarLabel.setOnClickListener(this::onBackArrowClick);
            } else {
                actionBar.hide();
                setNavigationEnabledFlag(false);
            }
        }
        // Pager and tabs are hidden exactly while navigation is enabled, and shown again when it
        // is turned off.
        setMainContentVisible(!enabled);
    }

    //show the attachment according to the given category
    public void showAttachmentFragment(String typeDocument, String category) {
        // The tag and back-stack name "AttachmentFragment" are what handleBack uses to find this
        // fragment and check its inputs before popping it.
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        AttachmentFragment2 fragment2 = new AttachmentFragment2();
        Bundle args = new Bundle();
        args.putString("attachmentType", typeDocument);
        args.putString("attachmentCategory", category);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "AttachmentFragment");
        ft2.addToBackStack("AttachmentFragment");
        ft2.commitAllowingStateLoss();
    }

    //displays the BeneficiaryList fragment
    public void showSelectBeneficiary() {
        // onCreate pushes this as the only entry when no stored default beneficiary is found, and
        // back from that state ends the session.
        setNavigationEnabled(true);
        setupLabelDrawable();
        FragmentManager fragmentManager = getSupportFragmentManager();
        BeneficiaryListFragment beneficiaryListFragment = new BeneficiaryListFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, beneficiaryListFragment, "selectBeneficiaryFragment");
        ft2.addToBackStack("selectBeneficiaryFragment");
        toolbarLabel.setText(getString(ResourceIds.titleSelectBeneficiary));
        ft2.commitAllowingStateLoss();
    }

    /**
     * Navigation is enabled whatever isAuthenticationLayout is.
     */
    @Override
    public void openLanguageScreen(boolean isAuthenticationLayout) {
        setNavigationEnabled(true);
        showLanguageFragment(isAuthenticationLayout);
    }

    public void showSettings() {
        // Also reached through openMenu.
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new AccountSettingsFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "settingsFragment");
        ft2.addToBackStack("settingsFragment");
        ft2.commitAllowingStateLoss();
    }

    /**
     * Unlike most pushes here, navigation mode is left unchanged, so pager visibility stays as the
     * calling screen set it. The beneficiaries, contribution requests, fingerprint and demands
     * list screens behave the same way.
     */
    public void showShortcutAccesses() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new ThirdPartyCardFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "shortcutAccesses");
        ft2.addToBackStack("shortcutAccesses");
        ft2.commitAllowingStateLoss();
    }

    /**
     * The beneficiaries travel as a parcelable list, and hasDedicatedContract becomes the
     * fragment's "canEdit" flag.
     */
    public void showBeneficiariesDetails(ArrayList<Beneficiary> beneficiaries, boolean hasDedicatedContract,
            String labelSelectedContrat) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new BeneficiariesFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("beneficiariesList", beneficiaries);
        args.putBoolean("canEdit", hasDedicatedContract);
        args.putString("labelSelectedContract", labelSelectedContrat);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "beneficiariesDetailsFragment");
        ft2.addToBackStack("beneficiariesDetailsFragment");
        toolbarLabel.setText(getString(ResourceIds.titleBeneficiaries));
        ft2.commitAllowingStateLoss();
    }

    public void showContributionRequests(ArrayList<Bill> contributionRequests) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new RefundsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("contributionRequests", contributionRequests);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "contributionRequestsFragment");
        ft2.addToBackStack("contributionRequestsFragment");
        // setText with a resource id resolves the string itself, so no getString call is needed
        // here.
        toolbarLabel.setText(ResourceIds.titleContributionRequests);
        ft2.commitAllowingStateLoss();
    }

    /**
     * Page fragments are found by tags of the form "android:switcher:<pager id>:<position>" for
     * positions 0, 1 and 4. A page without a fragment fails the instanceof test and is skipped.
     * After the reloads, the home tab is selected, which also empties the back stack.
     */
    public void refreshFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment screenDashboard = fragmentManager
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + 0);
        Fragment screenRefundList = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + 1);
        Fragment screenProfile = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + 4);
        if (screenDashboard instanceof DashboardFragment) {
            screenDashboard.onResume();
        }

        if (screenRefundList instanceof RefundListFragment) {
            screenRefundList.onResume();
        }
        if (screenProfile instanceof AccountBaseFragment) {
            ((AccountBaseFragment) screenProfile).loadContent();
        }
        selectTab(0);
    }

    public void deeplinkCall(String uri) {
    }

    /**
     * A form's redirection button names its destination as an in-app link.
     */
    public void onFragmentAttached(String destination) {
        // Parsed into a Uri and routed like any external link; a destination that doesn't match
        // shows the invalid link error.
        handleDeepLink(Uri.parse(destination));
    }

    /**
     * Reached from both cookie banner settings controls, which hide the banner afterwards.
     */
    public void showCookiePersonalization() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        CookieSettingsFragment fragment2 = new CookieSettingsFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "CookiePersonalizationFragment");
        ft2.addToBackStack("CookiePersonalizationFragment");
        ft2.commitAllowingStateLoss();
    }

    /**
     * The toolbar title reads the first refund's getLibelleFamilleActes, so the list must hold at
     * least one refund; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public void showDispatchedCaresDetails(ArrayList<Refund> dispatchedCaresDetailsRefundList,
            int dispatchedCaresDetailsRefundCategory) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new DispatchedCaresDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("dispatchedCaresDetailsRefundList",
                dispatchedCaresDetailsRefundList);
        args.putInt("dispatchedCaresDetailsRefundCategory",
                dispatchedCaresDetailsRefundCategory);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "dispatchedCaresDetailsFragment");
        ft2.addToBackStack("dispatchedCaresDetailsFragment");
        toolbarLabel
                .setText(getString(ResourceIds.titleDispatchedCaresDetails, dispatchedCaresDetailsRefundList
                        .get(0).getLibelleFamilleActes()));
        ft2.commitAllowingStateLoss();
    }

    public void showFaqDetails(String values) {
        setNavigationEnabled(true);
        // The title view is hidden for the FAQ details screen; nothing in this method shows it
        // again.
        setTitleVisible(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new FaqDetailsFragment();
        Bundle args = new Bundle();
        args.putString("url", values);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "faqDetailsFragment");
        ft2.addToBackStack("faqDetailsFragment");
        ft2.commitAllowingStateLoss();
    }

    /**
     * Sends the same broadcast as selectTab but only for positions 4 and 0, with no change of tab
     * or back stack.
     */
    public void notifyFragmentUpdate() {
        Intent intent = new Intent("fragmentUpdater");
        intent.putExtra("fragmentNo", new int[] { 4, 0 });
        sendBroadcast(intent);
    }

    /**
     * The title resource last set, shown again by resetTitle.
     */
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public void setTitleRes(int titleRes) {
        // Stored before the base class applies it, so getTitleRes and resetTitle see the value
        // from the latest call.
        this.titleRes = titleRes;
        super.setTitleRes(titleRes);
    }

    public void resetTitle() {
        // Re-applies the stored title through the base class without changing titleRes.
        super.setTitleRes(titleRes);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openHealthBook() {
        // Uses the same consent routing as the HEALTH_BOOK deep link section.
        routeByCookieConsent(this);
    }

    public void showFaq() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new FaqFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "faqFragment");
        ft2.addToBackStack("faqFragment");
        ft2.commitAllowingStateLoss();
    }

    public void showFingerprintSetting() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new FingerprintSettingsFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "fingerprintSetting");
        ft2.addToBackStack("fingerprintSetting");
        toolbarLabel.setText(getString(ResourceIds.titleFingerprint));
        ft2.commitAllowingStateLoss();
    }

    public void showGlossary2() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new GlossaryFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "glossaryFragment");
        ft2.addToBackStack("glossaryFragment");
        ft2.commitAllowingStateLoss();
    }

    @Override
    public void openContactScreen() {
        throw new IllegalStateException(
                "displayHennerPass() " + "not implemented");
    }

    @Override
    public void openUsefulInformation() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        HelpFragment fragment2 = new HelpFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "informationFragment");
        ft2.addToBackStack("informationFragment");
        ft2.commitAllowingStateLoss();
    }

    public void showGlossaryDetails(String values) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new GlossaryDetailsFragment();
        Bundle args = new Bundle();
        args.putString("url", values);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        // add rather than replace keeps the glossary list underneath, so popping this entry shows
        // the list again without recreating it.
        ft2.add(ViewIds.fragmentContainer, fragment2, "glossaryDetailsFragment");
        ft2.addToBackStack("glossaryDetailsFragment");
        ft2.commitAllowingStateLoss();
    }

    @Override
    public void openHomeScreen() {
        // Selects pager position 4, which applyTabIcons marks with the account icon.
        selectTab(4);
    }

    /**
     * The menu is the settings list.
     */
    @Override
    public void openMenu() {
        showSettings();
    }

    /**
     * Notifications open the health, news and quiz switches.
     */
    @Override
    public void openNotifications() {
        showActivateHealth();
    }

    /**
     * The pushed screen is NotificationSettingsFragment, under the name "activateHealthFragment".
     */
    public void showActivateHealth() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new NotificationSettingsFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "activateHealthFragment");
        ft2.addToBackStack("activateHealthFragment");
        ft2.commitAllowingStateLoss();
    }

    public void showMessaging(ArrayList<Message> messages) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new MessageThreadFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("messages", messages);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "messagingFragment");
        ft2.addToBackStack("messagingFragment");
        ft2.commitAllowingStateLoss();
    }

    public void openMessagingForm(String uri, String selectedContractLabel, long parentMessageId,
            int categoryTitleRes, int formTitleRes) {
        // Goes through showFormFragment, so attachments and the view model are cleared first and
        // navigation mode is switched on.
        showFormFragment(new DemandFormFragment(), uri, selectedContractLabel, parentMessageId,
                categoryTitleRes, formTitleRes);
    }

    public void showMessagingAttachment(String typeDocument, String category, long messageID) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new AttachmentPickerFragment();
        Bundle args = new Bundle();
        args.putString("attachmentType", typeDocument);
        args.putString("attachmentCategory", category);
        args.putLong("attachmentMessageId", messageID);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "MessagingAttachmentFragment");
        ft2.addToBackStack("MessagingAttachmentFragment");
        ft2.commitAllowingStateLoss();
    }

    @Override
    public void openWebPage(String title) {
        // The argument is handed to the form as its jsonUri, with no contract label and -1 as the
        // previous message id. The category title comes from DemandCategory.MANAGE_CONTRACT.
        openMessagingForm(title, null, -1, DemandCategory.MANAGE_CONTRACT.getTitleRes(),
                ResourceIds.titleManageContract);
    }

    public void showMyDemandsList(HashMap<Integer, Map<Integer, String>> myDemandsMap,
            int resIdCategoryTitle) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new DemandListFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable because HashMap implements Serializable.
        args.putSerializable("myDemandsMap", myDemandsMap);
        args.putInt("resIdCategoryTitle", resIdCategoryTitle);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "myDemandsListFragment");
        ft2.addToBackStack("myDemandsListFragment");
        ft2.commitAllowingStateLoss();
    }

    public void showMyDocuments(Contract contract2) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new MyDocumentsFragment();
        Bundle args = new Bundle();
        args.putParcelable("contract", contract2);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "myDocumentsFragment");
        ft2.addToBackStack("myDocumentsFragment");
        ft2.commitAllowingStateLoss();
    }

    public void showRefundDetails(Refund refund2) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new RefundDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("refund", refund2);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "refundDetailsFragment");
        ft2.addToBackStack("refundDetailsFragment");
        toolbarLabel.setText(getString(ResourceIds.titleRefundDetails));
        ft2.commitAllowingStateLoss();
    }

    public CustomFontTextView getSubtitleView() {
        return secondaryTitle;
    }

    /**
     * The subtitle label doubles as the toolbar action of the screen showing it.
     */
    public CustomFontTextView getActionButton() {
        return secondaryTitle;
    }

    public void setSubtitleVisible(boolean visible) {
        secondaryTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A null args leaves any arguments already set on the fragment untouched. The tag also names
     * the back-stack entry, so the names handleBack tests apply to screens pushed this way too.
     */
    public void showFragment(Fragment fragment, Bundle args, String tag) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (args != null) {
            fragment.setArguments(args);
        }
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment, tag);
        ft2.addToBackStack(tag);
        ft2.commitAllowingStateLoss();
    }

    /**
     * Pushes a screen in the fragment container, as showFragment.
     */
    public void replaceFragment(Fragment fragment, Bundle args, String tag) {
        showFragment(fragment, args, tag);
    }

    @Override
    public void showDispatchedCares() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        DispatchedCaresFragment fragment2 = new DispatchedCaresFragment();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "dispatchedCaresFragment");
        ft2.addToBackStack("dispatchedCaresFragment");
        toolbarLabel.setText(getString(ResourceIds.titleDispatchedCares));
        ft2.commitAllowingStateLoss();
    }

    @Override
    public void logout() {
        // The overlay is shown before the disconnect. The error path hides it again and shows the
        // status text in a toast. The success path logs the event and ends the session through
        // resetPendingState only when the current activity reported through getApplication is not
        // a BaseAuthentActivity; it leaves the overlay as it is.
        showLoading(true);
        HennerNetClient.getInstance(this).disconnect(new ResponseCallback<String>() {
            @Override
            public void onSuccess(String response, String description) {
                if (AccessController.getContext() != null
                        && !(((BaseActivity) getApplication()).getCurrentActivity() instanceof BaseAuthentActivity)) {
                    AnalyticsTracker.logEvent(getApplicationContext(), NavScreen.Authent.getLabel(),
                            UserAction.ValidateSuccess.getLabel(), "D\u00e9connexion");
                    resetPendingState(0, null);
                }
            }

            @Override
            public void onError(int description, String status) {
                if (AccessController.getContext() != null) {
                    AnalyticsTracker.logEvent(getApplicationContext(), NavScreen.Authent.getLabel(),
                            UserAction.ValidateFail.getLabel(), "D\u00e9connexion");
                    Toast.makeText(MainActivity2.this, status, Toast.LENGTH_LONG).show();
                    showLoading(false);
                }
            }
        });
    }

    /**
     * Each banner handler hides the banner after acting. The settings link and the banner settings
     * button both open cookie personalization, while reject and the close icon both refuse all
     * cookies.
     */
    private void onCookieSettingsClick(View view) {
        showCookiePersonalization();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onCookieAcceptClick(View view) {
        cookieSetupManagement.acceptAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onCookieRejectClick(View view) {
        cookieSetupManagement.refuseAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onCookieBannerSettingsClick(View view) {
        showCookiePersonalization();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    private void onCookieDismissClick(View view) {
        cookieSetupManagement.refuseAllCookies();
        frlOverlayCookie.setVisibility(View.GONE);
    }

    /**
     * Handles back for the health tab by the name of back-stack entry 0, the bottom of the stack.
     * Preferences are initialised with the null name first, so the health flags and ids below are
     * read under that initialisation.
     */
    private void handleFragmentBack(FragmentManager fragmentManager) {
        AppPreferences.init(this, null);
        // Leaving the health terms screen empties the stack and returns to the tabs. If access is
        // now authorized, handleHealthNavigation decides the next screen; otherwise the pager is
        // set to position 3.
        if (fragmentManager.getBackStackEntryAt(0).getName() != null && fragmentManager.getBackStackEntryAt(0).getName().equals(HEALTH_CGU_TAG)) {
            fragmentManager.popBackStackImmediate(null, 1);
            setNavigationEnabled(false);
            if (AppPreferences.isHealthAuthorized()) {
                handleHealthNavigation();
            } else {
                mainPager.setCurrentItem(3);
            }
        } else if (fragmentManager.getBackStackEntryAt(0).getName() != null && (fragmentManager.getBackStackEntryAt(0).getName()
                .equals("newsCGUFragment") || fragmentManager.getBackStackEntryAt(0).getName().equals("quizzCGUFragment"))) {
            // Worked case: a news or quiz terms screen with one or two entries empties the stack
            // and shows the tabs. With three or more entries, the base back handling runs instead.
            if (fragmentManager.getBackStackEntryCount() == 1 || fragmentManager.getBackStackEntryCount() == 2) {
                fragmentManager.popBackStackImmediate(null, 1);
                setNavigationEnabled(false);
            } else {
                super.onBackPressed();
            }
        } else if (fragmentManager.getBackStackEntryAt(0).getName() != null && fragmentManager.getBackStackEntryAt(0).getName()
                .equals("healthProfileEditFragment")) {
            // Leaving the health profile editor empties the stack; with no health ids saved, the
            // pager moves to position 3.
            fragmentManager.popBackStackImmediate(null, 1);
            setNavigationEnabled(false);
            if (AppPreferences.getHealthIds().isEmpty()) {
                mainPager.setCurrentItem(3);
            }
        } else if (fragmentManager.getBackStackEntryCount() > 1) {
            // Any other bottom entry: deeper stacks use the base back handling, and a single entry
            // empties the stack and returns to the tabs.
            super.onBackPressed();
        } else {
            fragmentManager.popBackStackImmediate(null, 1);
            setNavigationEnabled(false);
        }
    }

    /**
     * Only an authorized user with no saved health ids is sent to the profile editor, and both
     * inner branches then pass true. Example: health not enabled with empty ids skips the first
     * test, reaches the second, and isEmpty() gives true. With ids present, nothing is shown.
     * Without authorization, the default health terms screen opens.
     */
    private void handleHealthNavigation() {
        AppPreferences.init(this, null);
        if (AppPreferences.isHealthAuthorized()) {
            if (AppPreferences.isHealthEnabled() && AppPreferences.getHealthIds().isEmpty()) {
                setNavigationEnabled(true);
                showHealthProfileEdit(true);
            } else if (AppPreferences.getHealthIds().isEmpty()) {
                setNavigationEnabled(true);
                showHealthProfileEdit(AppPreferences.getHealthIds().isEmpty());
            }
        } else {
            showDefaultHealthCGU();
        }
    }

    private void onTitleBackClick(View widget) {
        onBackPressed();
    }

    @Override
    public void showUserProfileDefault() {
        // Opens the profile in edit mode, with photo-only editing off.
        showUserProfile(true, false);
    }

    /**
     * The toolbar label shows the edit title when editMode is true and the plain profile title
     * otherwise; editPhotoOnlyMode is only passed on to the fragment.
     */
    public void showUserProfile(boolean editMode, boolean editPhotoOnlyMode) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment2 = new BeneficiaryProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("editMode", editMode);
        args.putBoolean("editPhotoOnlyMode", editPhotoOnlyMode);
        fragment2.setArguments(args);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(ViewIds.fragmentContainer, fragment2, "userProfileFragment");
        ft2.addToBackStack("userProfileFragment");
        if (editMode) {
            toolbarLabel.setText(getString(ResourceIds.titleEditProfile));
        } else {
            toolbarLabel.setText(getString(ResourceIds.titleProfile));
        }
        ft2.commitAllowingStateLoss();
    }

    private void onBackArrowClick(View widget) {
        onBackPressed();
    }

    private void hideLoadingOverlay() {
        // Unlike showLoading, this hides the overlay at once without the fade, and drops every
        // tab's loading flag.
        loadingStates.clear();
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Logs the analytics screen and a tab-bar click for the given position. It uses the same
     * mapping as applyTabIcons: 1 refunds, 2 PelviFen, 3 health home, 4 account, and anything else
     * home.
     */
    private void showAttachmentTab(int position) {
        String screenName;
        switch (position) {
            case 1:
                screenName = AppScreen.Refunds.getLabel();
                break;
            case 2:
                screenName = AppScreen.PelviFen.getLabel();
                break;
            case 3:
                screenName = AppScreen.HealthHome.getLabel();
                break;
            case 4:
                screenName = AppScreen.Account.getLabel();
                break;
            default:
                screenName = AppScreen.Home.getLabel();
        }
        AnalyticsTracker.logScreen(this, screenName);
        AnalyticsTracker.logEvent(this, NavScreen.TabBar.getLabel(), UserAction.Click.getLabel(), screenName);
    }

    /**
     * The beneficiary is captured when the request starts, so both callbacks report that
     * beneficiary even if the selection changes before the response. Both paths set the named
     * user. Full attributes are sent only when some cookie category is enabled and the operation
     * cookie is accepted. Attributes are reset when cookies are enabled but that one is refused,
     * and with no cookie enabled only the named user is set.
     */
    private void loadBeneficiaryDetails() {
        final AppSession appSession = AppSession.getInstance();
        final Beneficiary beneficiary = appSession.getCurrentBeneficiary();
        HennerNetClient.getInstance(this).fetchBeneficiaryDetails(new ResponseCallback<BeneficiaryDetailsResponse>() {
            @Override
            public void onSuccess(BeneficiaryDetailsResponse response, String description) {
                if (response != null) {
                    userInfoSink.setNamedUser(beneficiary.getIdentifier());
                    if (cookieSetupManagement.hasAnyCookieEnabled() && cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
                        // The third-party card attribute is "1" when the response's reception mode
                        // code equals "AE", and "0" otherwise, including a null code, which
                        // Objects.equals accepts.
                        userInfoSink.setUserInfo(
                                beneficiary.getIdentifier(),
                                beneficiary.getFirstName(),
                                beneficiary.getLastName(),
                                beneficiary.getCivilityLabel(),
                                beneficiary.getCivility(),
                                beneficiary.getBirthDate().toDate(),
                                appSession.hasContractFlag(),
                                appSession.getBeneficiaryCount(),
                                appSession.hasAdultBeneficiary(),
                                appSession.hasBeneficiaryWithDetail(),
                                appSession.getContractTypes(),
                                Objects.equals(response.getThirdPartyCardReceptionModes().getCodeModeReceptionCarteTiersPayant(),
                                        "AE") ? "1" : "0",
                                appSession.buildContractList().toString(),
                                appSession.getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode());
                    }

                    // The negated acceptance test makes this exclusive with the block above, so at
                    // most one of set and reset runs per response.
                    if (cookieSetupManagement.hasAnyCookieEnabled() && !cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
                        userInfoSink.resetUserInfo();
                    }
                }
            }

            @Override
            public void onError(int description, String status) {
                // The error path sends the same attributes except an empty third-party card value,
                // since there is no response to read it from.
                userInfoSink.setNamedUser(beneficiary.getIdentifier());
                if (cookieSetupManagement.hasAnyCookieEnabled() && cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
                    userInfoSink.setUserInfo(
                            beneficiary.getIdentifier(),
                            beneficiary.getFirstName(),
                            beneficiary.getLastName(),
                            beneficiary.getCivilityLabel(),
                            beneficiary.getCivility(),
                            beneficiary.getBirthDate().toDate(),
                            appSession.hasContractFlag(),
                            appSession.getBeneficiaryCount(),
                            appSession.hasAdultBeneficiary(),
                            appSession.hasBeneficiaryWithDetail(),
                            appSession.getContractTypes(),
                            "",
                            appSession.buildContractList().toString(),
                            appSession.getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode());
                }
                if (cookieSetupManagement.hasAnyCookieEnabled() && !cookieManagementSharePreferenceHelper.isOperationCookieAccepted()) {
                    userInfoSink.resetUserInfo();
                }
            }
        });
    }

    /**
     * Both views are looked up on each call and skipped when absent. If the refund list is the
     * current page, a direct onResume tells it to reload whenever the main content is shown or
     * hidden.
     */
    private void setMainContentVisible(boolean visible) {
        ViewPager pager = findViewById(ViewIds.viewPager);
        TabLayout tabLayout = findViewById(ViewIds.tabLayout);

        if (pager != null) {
            pager.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (tabLayout != null) {
            tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment instanceof RefundListFragment) {
            currentFragment.onResume();
        }
    }

    /**
     * On success, the overlay is hidden and the base64 content and file name become a PDF viewing
     * intent, which is then started; when no app can open it, an error dialog appears. On failure,
     * only the overlay is hidden, with no message.
     */
    private void requestAffiliateCertificate(String contractId, String languageID) {
        AffiliateCertificateRequest request = new AffiliateCertificateRequest(contractId, languageID);
        HennerNetClient.getInstance(this).fetchAffiliateCertificate(request, new ResponseCallback<Document>() {
            @Override
            public void onSuccess(Document response, String description) {
                AnalyticsTracker.logEvent(getBaseContext(), NavScreen.AffiliateCertificate.getLabel(),
                        UserAction.Send.getLabel(), "Demande Certificat");
                showLoading(false);
                Intent speedDial = FileUtils.pdfIntentFromFile(MainActivity2.this, response.getFluxBase64(),
                        response.getFileName());
                try {
                    startActivity(speedDial);
                } catch (ActivityNotFoundException e) {
                    showErrorDialog(getString(ResourceIds.errorNoAppToOpenFile));
                }
            }

            @Override
            public void onError(int description, String status) {
                showLoading(false);
            }
        });
    }

    /**
     * Looks up the current page by its "android:switcher:<pager id>:<position>" tag. Returns null
     * when the pager is missing or that page has no fragment yet.
     */
    private Fragment getCurrentFragment() {
        if (mainPager == null) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.viewPager + ":" + mainPager.getCurrentItem());
    }

    /**
     * Destinations other than the two handled below are ignored without an error.
     */
    private void handleDeepLink(Uri deeplink) {
        DeeplinkDestination destination = DeeplinkKtKt.matchDestination(deeplink, this);
        if (destination == null) {
            DeeplinkKtKt.showInvalidLinkError(this);
            return;
        }
        switch (destination) {
            case FIND_PROFESSIONAL:
                // Uses the first segment returned by getNonEmptyPathSegments as the care name.
                // Example: segments "a" and "b" search for "a"; no segment logs and shows the
                // invalid link error.
                final String[] parts = DeeplinkKtKt.getNonEmptyPathSegments(deeplink);
                if (parts.length > 0) {
                    searchPelviFen(parts[0]);
                } else {
                    Log.e(LOG_TAG, "Can't find provider ID in URI: " + deeplink);
                    DeeplinkKtKt.showInvalidLinkError(this);
                }
                break;
            case DISPLAY:
                // A DISPLAY link needs a recognised section; an unknown one logs and shows the
                // invalid link error.
                final DeeplinkSection section = DeeplinkKtKt.matchSection(deeplink, this);
                if (section == null) {
                    Log.e(LOG_TAG, "Unhandled screen in URI: " + deeplink);
                    DeeplinkKtKt.showInvalidLinkError(this);
                    return;
                }
                navigateToScreen(section);
                break;
            default:
                break;
        }
    }

    /**
     * Each view is used without a null check, so the layout must contain all five banner controls.
     */
    private void setupClickListeners() {
        // Cookie Settings
        TextView tvCookieSettings = findViewById(ViewIds.cookieSettingsLink);
        tvCookieSettings.setOnClickListener(view -> onCookieSettingsClick(view));

        // Accept Button
        Button btnAccept = findViewById(ViewIds.acceptCookiesButton);
        btnAccept.setOnClickListener(view -> onCookieAcceptClick(view));

        // Reject Button
        Button btnReject = findViewById(ViewIds.rejectCookiesButton);
        btnReject.setOnClickListener(view -> onCookieRejectClick(view));

        // Personalized Cookie Button
        Button btnCookiesSettings = findViewById(ViewIds.cookieSettingsButton);
        btnCookiesSettings.setOnClickListener(view -> onCookieBannerSettingsClick(view));

        // Dismiss Button
        ImageView btnCancelCookies = findViewById(ViewIds.closeCookiesButton);
        btnCancelCookies.setOnClickListener(view -> onCookieDismissClick(view));
    }

    /**
     * Does nothing when the layout has no pager container, leaving mainPager null. The adapter is
     * created only on the first call.
     */
    protected void setupViewPager() {
        LinearLayout pagerWithTabs = findViewById(ViewIds.pagerWithTabs);
        if (pagerWithTabs != null) {
            mainPager = pagerWithTabs.findViewById(ViewIds.viewPager);

            if (pagerAdapter == null) {
                pagerAdapter = createPagerAdapter();
            }
            mainPager.setAdapter(pagerAdapter);
            // This activity is the page listener, so onPageSelected runs on every tab change. The
            // offscreen limit below keeps every other page alive; five pages give a limit of 4, so
            // all five page fragments stay findable by tag.
            mainPager.addOnPageChangeListener(this);
            // The limit is one less than pagerAdapter.getCount().
            mainPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

            TabLayout tabLayout = pagerWithTabs.findViewById(ViewIds.tabLayout);
            // setupWithViewPager builds the tabs from the adapter, so the icons can only be
            // applied after it.
            tabLayout.setupWithViewPager(mainPager);
            applyTabIcons(tabLayout);
            tabLayout.setVisibility(View.VISIBLE);
            pagerWithTabs.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Reload the fragment of the selected tab
        final Fragment fragmentToShow = pagerAdapter.getFragments()[position];
        if (fragmentToShow instanceof AccountBaseFragment || fragmentToShow instanceof ProviderListFragment) {
            final FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
            ft2.detach(fragmentToShow);
            ft2.attach(fragmentToShow);
            ft2.commit();
        }
        // The health tab, position 3, initialises preferences with the null name and gets a
        // "fragmentUpdater" broadcast for position 3 alone. Every other tab re-initialises
        // preferences for the current beneficiary.
        if (position == 3) {
            AppPreferences.init(this, null);
            int[] value = { 3 };
            Intent intent = new Intent("fragmentUpdater");
            intent.putExtra("fragmentNo", value);
            sendBroadcast(intent);
        } else {
            AppPreferences.init(this, getPackageName() + AppSession.getInstance().getCurrentBeneficiaryId());
            // The first visit to position 2 clears the network first-access flag; later visits
            // find it false and leave it alone.
            if (position == 2 && AppPreferences.isNetworkFirstAccess()) {
                AppPreferences.setNetworkFirstAccess(false);
            }
        }
        // Reloadable pages refresh; a refund list that isn't reloadable scrolls to the top
        // instead.
        if (fragmentToShow instanceof ReloadableFragment) {
            ((ReloadableFragment) fragmentToShow).refresh();
        } else if (fragmentToShow instanceof RefundListFragment) {
            ((RefundListFragment) fragmentToShow).scrollToTop();
        }
        // Analytics for the selected tab is logged last, after the page has been prepared.
        showAttachmentTab(position);
    }

    /**
     * Update the loading state of a specific tab
     *
     * @param tabName The tab name
     * @param isLoading Whether the tab is currently loading or not
     */
    @Override
    public void updateTabState(String tabName, boolean isLoading) {
        // Only transitions move the overlay. Example: tab A true fades it in, and tab B true
        // changes nothing. A false still leaves B loading, and B false fades it out. Reporting the
        // same tab twice overwrites its flag rather than counting.
        Log.d(LOG_TAG, tabName + " isLoading: " + isLoading);
        boolean hadLoading = loadingStates.containsValue(Boolean.TRUE);
        loadingStates.put(tabName, isLoading);
        boolean hasLoading = loadingStates.containsValue(Boolean.TRUE);

        if (!hadLoading && hasLoading) {
            ViewAnimations.fadeView(loadingOverlay, true);
        } else if (hadLoading && !hasLoading) {
            ViewAnimations.fadeView(loadingOverlay, false);
        }
    }

    public CustomFontTextView getTitleView() {
        return titleView;
    }

    @Override
    public void dismiss() {
        ((BaseActivity) getApplication()).getAppSettings().clear();
    }

    public void ensureCategoriesLoaded() {
        // The languages are fetched only when AppSession has none, and then cached there. The
        // certificate flow starts after a non-null response, or straight away from the cache. A
        // null response does nothing, and an error shows a toast with the status.
        if (AppSession.getInstance().getMembershipLanguages() == null) {
            HennerNetClient.getInstance(getApplicationContext())
                    .fetchMembershipCertificateLanguages(new ResponseCallback<List<GenericKeyValueItem>>() {
                        @Override
                        public void onSuccess(List<GenericKeyValueItem> response, String description) {
                            if (response != null) {
                                AppSession appSession = AppSession.getInstance();
                                appSession.setMembershipLanguages(response);
                                showAffiliateCertificate();
                            }
                        }

                        @Override
                        public void onError(int description, String status) {
                            Toast.makeText(MainActivity2.this, status, Toast.LENGTH_LONG).show();
                        }
                    });
        } else {
            showAffiliateCertificate();
        }
    }

    /**
     * Chains two pickers, a contract first and then a language, before the request is made. A null
     * contract, a contract with a blank external id, or a null language item just hides the
     * overlay. Otherwise the overlay is shown and the certificate is requested with the contract's
     * external id and the language code.
     */
    private void showAffiliateCertificate() {
        AnalyticsTracker.logScreen(this, AppScreen.AffiliateCertificate.getLabel());
        ContractSelector contractSelector = new ContractSelector() {
            @Override
            public void onContractChosen(Contract contract2) {
                if (contract2 == null
                        || StringUtils.isBlank(contract2.getExternalId())) {
                    showLoading(false);
                } else {
                    new LanguagePicker() {
                        @Override
                        public void onItemSelected(GenericKeyValueItem item) {
                            if (item == null) {
                                showLoading(false);
                            } else {
                                showLoading(true);
                                requestAffiliateCertificate(contract2.getExternalId(), item.getCode());
                            }
                        }
                    }.showLanguageDialog(getContext());
                }
            }
        };
        contractSelector.selectContract(this);
    }

    /**
     * Home and reimbursements select tabs 0 and 1, and health home selects tab 3. Demands open the
     * support list, and the health book goes through cookie consent routing. Other sections do
     * nothing.
     */
    private void navigateToScreen(DeeplinkSection section) {
        switch (section) {
            case HOME:
                selectTab(0);
                break;
            case REIMBURSMENTS:
                selectTab(1);
                break;
            case MYDEMANDS:
                openSupport();
                break;
            case HEALTH_BOOK:
                routeByCookieConsent(this);
                break;
            case HEALTH_HOME:
                selectTab(3);
                break;
            default:
                break;
        }
    }
}
