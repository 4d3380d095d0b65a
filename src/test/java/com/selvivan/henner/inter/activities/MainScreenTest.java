/*
 * Logs in, picks the first beneficiary and checks the main screen. It checks the tab titles and
 * the page type behind each tab, the member's name and the contract shown on the Account tab. It
 * also checks that the health hub fragment is attached only while the Health tab is selected.
 */
package com.selvivan.henner.inter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.henner.R;
import com.selvivan.henner.core.ui.refund.list.RefundListFragment;
import com.selvivan.henner.inter.resmed.ResMedPartnersFragment;
import com.selvivan.henner.inter.settings.StorageAccessFragment;

import app.dashboard.DashboardFragment;
import app.health.forms.HealthHubContainerFragment;

import org.junit.Test;

import testing.AppTest;

/** Job B1: the main screen, once the beneficiary is chosen, with its five tabs. */
public class MainScreenTest extends AppTest {

    @Test
    public void fiveTabsEachShowTheirScreen() {
        // The last argument is the position of the beneficiary picked after log-in; 0 is the
        // member himself.
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentManager screens = main.getSupportFragmentManager();

        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(5, tabs.getTabCount());
        String[] titles = {"Home", "Reimbursements", "Care network", "Health", "Account"};
        Class<?>[] kinds = {DashboardFragment.class, RefundListFragment.class, ResMedPartnersFragment.class,
                HealthHubContainerFragment.class, StorageAccessFragment.class};
        // The pager's pages are found by the tag that FragmentPagerAdapter gives them,
        // "android:switcher:" followed by the pager's id and the page position.
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            assertTrue(kinds[i].isInstance(screens.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i)));
        }
        assertEquals("Marie DUPONT", ((TextView) main.findViewById(R.id.fullName)).getText().toString());

        // The contract status is checked on the Account tab, at position 4.
        tabs.getTabAt(4).select();
        settle();
        assertEquals(4, pager.getCurrentItem());
        assertEquals("Member: ACME Expatriates - Healthcare", ((TextView) main.findViewById(R.id.contractStatus)).getText().toString());

        // The health hub shows for its tab only.
        tabs.getTabAt(3).select();
        // Selecting the Health tab attaches the hub under its own tag, and the test waits for that
        // tag to appear.
        await(() -> screens.findFragmentByTag("healthHubFragment"));
        tabs.getTabAt(0).select();
        settle();
        // Going back to Home removes the hub again.
        assertNull(screens.findFragmentByTag("healthHubFragment"));
        assertEquals(0, pager.getCurrentItem());
    }
}
