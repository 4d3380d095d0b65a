/*
 * Fills the shared main-screen base class with this app's screens and navigation. Most show and
 * open methods build a new fragment, pass any argument in a Bundle, and replace the content of
 * R.id.fragment with it. They push a back-stack entry whose name equals the fragment tag, and
 * usually set the toolbar label. The selectedTab field keeps the bottom tab icons in step with the
 * pager, swapping selected and unselected drawables on each page change. Back presses go first to
 * the event bus, then to handleBack, which sends care-network list and map screens back to the
 * search screen. Session resets and teleconsultation links leave this activity through intents.
 */
package com.selvivan.henner.inter.activities;

import org.apache.commons.lang3.StringUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.resMed.GoogleDetailsResult;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.GetURLTeladocResponse;
import com.selvivan.henner.inter.pass.nav.PassNavigator;
import com.selvivan.henner.inter.demands.ConversationListFragment;
import com.selvivan.henner.inter.demands.FormsFragment;
import com.selvivan.henner.inter.refund.RefundDetailsOldFragment;
import com.selvivan.henner.inter.resmed.AlphabeticalListFragment;
import com.selvivan.henner.inter.resmed.GoogleDetailsFragment;
import com.selvivan.henner.inter.resmed.GoogleMapFragment;
import com.selvivan.henner.inter.resmed.ResMedDetailsFragment;
import com.selvivan.henner.inter.resmed.ResMedListFragment;
import com.selvivan.henner.inter.resmed.ResMedMapFragment;
import com.selvivan.henner.inter.resmed.ResMedSearchFragment;
import com.selvivan.henner.inter.resmed.ResMedSpecialityFragment;
import app.account.fragments.ContractDetailFragment;
import com.selvivan.henner.inter.settings.ProfileFragment;
import com.selvivan.henner.inter.settings.SettingsFragment;
import com.selvivan.henner.inter.settings.ShortcutAccessesFragment;
import com.selvivan.henner.inter.network.adapter.MainTabsPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.henner.R;

import d.e.a.a.country.CountryListFragment;
import app.pelvifen.ListSelectionFragment;
import app.refunds.details.DispatchedCaresFragment;
import app.ui.adapters.TabsPagerAdapter;

import java.util.ArrayList;

public class MainActivity extends MainActivity2 {

    /**
     * Index of the tab that currently shows its selected icon; it starts at 0 to match
     * applyTabIcons, which marks tab 0 as selected, and onPageSelected reads it to restore the old
     * tab's icon before overwriting it.
     */
    private int selectedTab = 0;

    @Override
    public void showContractForm(Contract contract) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment;

        fragment = new ContractDetailFragment();
        Bundle args = new Bundle();
        // The contract is stored under the key "selectedContract"; the detail fragment reads it
        // back from its arguments.
        args.putParcelable("selectedContract", contract);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "contractDetailsFragment");
        // The back-stack name equals the tag, so handleBack can identify the top screen by its
        // entry name and Back restores the previous fragment.
        transaction.addToBackStack("contractDetailsFragment");
        // The label changes right away, while commit only schedules the swap, so the title may
        // appear just before the new fragment does.
        toolbarLabel.setText(getString(R.string.main_toolbar_contract_title));
        transaction.commit();
    }

    @Override
    public void openContactScreen() {
        PassNavigator.openFromContract(this);
    }

    @Override
    public void showUserProfile(boolean editable, boolean forceCamera) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment;

        fragment = new ProfileFragment();
        Bundle args = new Bundle();
        // Both flags travel to the profile screen as "editMode" and "editPhotoOnlyMode".
        args.putBoolean("editMode", editable);
        args.putBoolean("editPhotoOnlyMode", forceCamera);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "userProfileFragment");
        transaction.addToBackStack("userProfileFragment");
        // The title depends only on editable, not forceCamera: for example editable false with
        // forceCamera true still shows the plain profile title.
        if(editable)
            toolbarLabel.setText(getString(R.string.main_toolbar_user_profile_edit_title));
        else
            toolbarLabel.setText(getString(R.string.main_toolbar_user_profile_title));
        transaction.commit();
    }

    public void showResMedSearch() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ResMedSearchFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "resMedSearchTag");
        // "resMedSearchTag" is the entry popResMedFragment returns to, so renaming it here would
        // break back handling from the list and map.
        transaction.addToBackStack("resMedSearchTag");
        toolbarLabel.setText(getString(R.string.main_toolbar_resmed_search));
        transaction.commit();
    }

    /**
     * Unlike most screens here, this leaves navigation state untouched and sets the activity title
     * through setTitle instead of toolbarLabel.
     */
    public void showCountrySelector() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new CountryListFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "countrySelectorFragmentTag");
        transaction.addToBackStack("countrySelectorFragmentTag");
        setTitle(getString(R.string.country_selector_toolbar_title));
        transaction.commit();
    }

    public void showResMedCitySelector(ArrayList<GenericKeyValueItem> arrayList) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new AlphabeticalListFragment();
        Bundle args = new Bundle();
        // The key/value items reach the alphabetical list under "listStringKey".
        args.putParcelableArrayList("listStringKey", arrayList);
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "resMedCitySelectorFragmentTag");
        transaction.addToBackStack("resMedCitySelectorFragmentTag");
        toolbarLabel.setText(getString(R.string.main_toolbar_resmed_city_selector));
        transaction.commit();
    }

    public void showResMedSpeciality() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ResMedSpecialityFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "resMedSpecialityFragmentTag");
        transaction.addToBackStack("resMedSpecialityFragmentTag");
        toolbarLabel.setText(getString(R.string.main_toolbar_resmed_speciality));
        transaction.commit();
    }

    public void showResMedList() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ResMedListFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "ResMedListFragment");
        // This name is one of the two that isResMedFragment matches, so Back from here pops to the
        // search screen and not a single step.
        transaction.addToBackStack("ResMedListFragment");
        toolbarLabel.setText(getString(R.string.main_toolbar_network_care_categories_title));
        transaction.commit();
    }

    public void showResMedDetails(ResMedPartner resMedPartner) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ResMedDetailsFragment();
        Bundle args = new Bundle();
        // The selected partner is passed under "ResMedDetailsPartner".
        args.putParcelable("ResMedDetailsPartner", resMedPartner);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "ResMedDetailsFragment");
        transaction.addToBackStack("ResMedDetailsFragment");
        toolbarLabel.setText(getString(R.string.main_toolbar_network_care_categories_title));
        transaction.commit();
    }

    public void showResMedMap() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ResMedMapFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "ResMedMapFragment");
        // Like the list, this entry name triggers the search-screen return in handleBack.
        transaction.addToBackStack("ResMedMapFragment");
        toolbarLabel.setText(getString(R.string.main_toolbar_network_care_categories_title));
        transaction.commit();
    }

    public void showResMedType() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The type picker is started with no arguments.
        Fragment fragment = new ListSelectionFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "resMedTypeFragmentTag");
        transaction.addToBackStack("resMedTypeFragmentTag");
        toolbarLabel.setText(getString(R.string.main_toolbar_resmed_type));
        transaction.commit();
    }

    @Override
    public void showRefundDetails(Refund refund) {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new RefundDetailsOldFragment();
        Bundle args = new Bundle();
        // The refund is passed under the key "refund".
        args.putParcelable("refund", refund);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "refundDetailsFragment");
        transaction.addToBackStack("refundDetailsFragment");
        toolbarLabel.setText(getString(R.string.main_toolbar_refund_details_title));
        transaction.commit();
    }

    /**
     * Unlike most screens, this does not call setNavigationEnabled, and result must be non-null
     * because its address becomes the toolbar title.
     */
    public void showResMedGoogleDetails(GoogleDetailsResult result) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new GoogleDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ResMedGoogleDetailsFragment", result);
        fragment.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "ResMedGoogleDetailsFragment");
        transaction.addToBackStack("ResMedGoogleDetailsFragment");
        toolbarLabel.setText(result.getFormattedAddress());
        transaction.commit();
    }

    public void showResMedGoogleMap() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new GoogleMapFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // popResMedFragment checks this name to leave the Google map with a single pop.
        transaction.replace(R.id.fragment, fragment, "ResMedGoogleMapFragment");
        transaction.addToBackStack("ResMedGoogleMapFragment");
        toolbarLabel.setText(getString(R.string.resmed_google_map_title));
        transaction.commit();
    }

    public void showPriorAgreements() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment;
        fragment = new FormsFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "priorAgreements");
        transaction.addToBackStack("priorAgreements");
        toolbarLabel.setText(getString(R.string.main_toolbar_prior_agreement_forms));
        transaction.commit();
    }

    /**
     * No toolbar label is set here, so the previous label stays visible.
     */
    @Override
    public void showSettings() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new SettingsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "settingsFragment");
        transaction.addToBackStack("settingsFragment");
        transaction.commit();
    }

    /**
     * Neither navigation state nor the toolbar label is changed before this screen is shown.
     */
    @Override
    public void showShortcutAccesses() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = new ShortcutAccessesFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment, "shortcutAccesses");
        transaction.addToBackStack("shortcutAccesses");
        transaction.commit();
    }

    @Override
    protected void redirectToLogin() {
        // The splash screen is started and this activity finished, so Back cannot return to the
        // signed-in screens.
        startActivity(new Intent(MainActivity.this, SplashActivity.class));
        finish();
    }

    @Override
    protected TabsPagerAdapter createPagerAdapter() {
        // The pager adapter gets the same event bus this activity uses for back handling.
        return new MainTabsPagerAdapter(this, getSupportFragmentManager(), getEventBus());
    }

    @Override
    protected void applyTabIcons(TabLayout slidingTabs) {
        for (int idx = 0; idx < slidingTabs.getTabCount(); idx++) {
            // Only tab 0 is marked selected on setup, matching the initial value of selectedTab.
            boolean isSelected = idx == 0;
            TabLayout.Tab tab = slidingTabs.getTabAt(idx);
            updateTabIcon(idx, isSelected, tab);
        }
    }

    @Override
    public String getAuthorityPrefix() {
        return "com.henner";
    }

    private void updateTabIcon(int idx, boolean isSelected, TabLayout.Tab tab) {
        @DrawableRes int iconRes = getTabIconRes(idx, isSelected);
        // A missing tab is skipped instead of throwing.
        if (tab != null) tab.setIcon(iconRes);
    }

    private int pickIcon(@DrawableRes int selectedIconRes, @DrawableRes int nonSelectedIconRes, boolean isSelected) {
        return isSelected ? selectedIconRes : nonSelectedIconRes;
    }

    /**
     * Maps a tab index to its icon pair; index 0 and any index outside 1 to 4 fall to the contract
     * icons. For example, index 2 with isSelected true gives tab_refunds_selected.
     */
    private @DrawableRes
    int getTabIconRes(int idx, boolean isSelected) {
        switch (idx) {
            case 1:
                return pickIcon(R.drawable.tab_profile_selected, R.drawable.tab_profile, isSelected);
            case 2:
                return pickIcon(R.drawable.tab_refunds_selected, R.drawable.tab_refunds, isSelected);
            case 3:
                return pickIcon(R.drawable.tab_messages_selected, R.drawable.tab_messages, isSelected);
            case 4:
                return pickIcon(R.drawable.tab_apps_selected, R.drawable.tab_apps, isSelected);
            default:
                return pickIcon(R.drawable.tab_contrat_selected, R.drawable.tab_contrat, isSelected);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // If the tab container is not in the layout, selectedTab is left unchanged and only the
        // base class is notified.
        LinearLayout tabsContainer = findViewById(R.id.pagerWithTabs);
        if (tabsContainer != null) {
            TabLayout tabs = tabsContainer.findViewById(R.id.tabLayout);
            // For example, with selectedTab 0 and position 3, tab 0 returns to tab_contrat, tab 3
            // shows tab_messages_selected, and selectedTab becomes 3.
            updateTabIcon(selectedTab, false, tabs.getTabAt(selectedTab));
            selectedTab = position;
            updateTabIcon(selectedTab, true, tabs.getTabAt(selectedTab));
        }

        super.onPageSelected(position);
    }

    @Override
    public void onBackPressed() {
        // Back leaves through the default path unless the event bus is handling back and reports
        // that it consumed the press.
        boolean shouldExit = true;
        if (getEventBus().isHandlingBack(getSupportFragmentManager())) {
            // The bus's onBackPressed returns true when it handled the press, so the result is
            // inverted into shouldExit.
            shouldExit = !getEventBus().onBackPressed();
        }

        if (shouldExit) {
            super.onBackPressed();
        }
    }

    // The network tab's teleconsultation block: opens the teleconsultation screen.
    public void resetNavigation() {
        setNavigationEnabled(true);
        getEventBus().showHelp();
    }

    @Override
    public void onContractSelected(Contract contract) {
        // The base class handles the selection first, then the documents for that contract are
        // shown.
        super.onContractSelected(contract);
        showMyDocuments(contract);
    }

    @Override
    public void openSupport() {
        setNavigationEnabled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment;
        fragment = new ConversationListFragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The conversation list is registered under "myDemandsFragment".
        transaction.replace(R.id.fragment, fragment, "myDemandsFragment");
        transaction.addToBackStack("myDemandsFragment");
        toolbarLabel.setText(getString(R.string.main_toolbar_my_demands_title));
        transaction.commit();
    }

    @Override
    protected void handleBack() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();

        // The count check is needed because getBackStackEntryAt(count - 1) would fail on an empty
        // stack. For example, with entries search, list, map, the top name is "ResMedMapFragment",
        // so the stack is popped back to search.
        if (count > 0 && isResMedFragment(fragmentManager.getBackStackEntryAt(count - 1).getName())) {
            popResMedFragment(fragmentManager);
        } else {
            super.handleBack();
        }
    }

    private boolean isResMedFragment(String tag) {
        // Equality is tested on the constant, so a null entry name returns false instead of
        // throwing.
        return "ResMedMapFragment".equals(tag) || "ResMedListFragment".equals(tag);
    }

    // Leaves the Google map with a single pop, otherwise goes back to the search screen
    private void popResMedFragment(FragmentManager fragmentManager) {
        // Reads the top entry's name again; callers must ensure the stack is not empty.
        String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();

        if ("ResMedGoogleMapFragment".equals(name)) {
            fragmentManager.popBackStackImmediate();
        } else if (fragmentManager.getBackStackEntryCount() > 0) {
            // Flag 0 pops only the entries above "resMedSearchTag", leaving the search screen
            // itself on top.
            fragmentManager.popBackStack("resMedSearchTag", 0);
        }
    }

    /**
     * No-op; only page selection affects the tab icons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void resetPendingState(int errorCode, String errorMessage) {
        // The base class clears its state first, then the session is reset before the
        // authentication screen opens.
        super.resetPendingState(errorCode, errorMessage);

        AppSession.reset();

        Intent intent = new Intent(MainActivity.this, AuthentActivity.class);
        // Error extras are added only for a non-empty message, so the authentication screen gets
        // no error code when there is nothing to display.
        if (StringUtils.isNotEmpty(errorMessage)) {
            intent.putExtra("wsErrorCode", errorCode);
            intent.putExtra("wsErrorMessage", errorMessage);
        }
        // CLEAR_TOP removes activities above an existing authentication screen, and finish drops
        // this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    public void dialPhone(String number) {
        // The number is inserted as-is into a tel: URI; a null number gives "tel:null".
        String dialUri = String.format("tel:%s", number);
        Uri uri = Uri.parse(dialUri);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }

    public void openTeladocInternational() {
        // The loading indicator is hidden in both callbacks, so it stays on until the request
        // finishes either way.
        showLoading(true);
        HennerNetClient httpClient = HennerNetClient.getInstance(this);
        httpClient.fetchDalbeviaUrl("geos", "international", new ResponseCallback<GetURLTeladocResponse>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                showLoading(false);
                // Failure shows only a short toast; no browser is opened.
                Toast.makeText(getBaseContext(), R.string.error_retrieving_geos_url, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetURLTeladocResponse result, String toastMessage) {
                showLoading(false);
                // The URL returned by the service is opened with ACTION_VIEW, so whichever app
                // handles it, usually a browser, shows the teleconsultation page.
                Intent openTeladocIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getUrl()));
                startActivity(openTeladocIntent);
            }
        });
    }

}
