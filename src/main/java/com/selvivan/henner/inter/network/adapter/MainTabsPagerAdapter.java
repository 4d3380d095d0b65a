/*
 * Builds the main tab fragments on demand and caches each one in the parent's fragments array, so
 * repeated calls for a position return the same instance. Position 1 comes from the injected
 * FragmentFactory. Position 2 gives the partners screen, 3 the health hub and 4 the storage
 * screen. Position 0 and any other index that fits the array give the dashboard.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.FragmentFactory;
import app.health.forms.HealthHubContainerFragment;
import app.ui.adapters.TabsPagerAdapter;

import app.dashboard.DashboardFragment;
import com.selvivan.henner.inter.resmed.ResMedPartnersFragment;
import com.selvivan.henner.inter.settings.StorageAccessFragment;

public class MainTabsPagerAdapter extends TabsPagerAdapter {

    private final FragmentFactory fragmentFactory;

    public MainTabsPagerAdapter(final Context ctx, final FragmentManager fm, final FragmentFactory fragmentFactory) {
        super(ctx, fm);

        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public Fragment getItem(final int position) {
        final Fragment item;
        // Only an empty slot creates a fragment; a filled slot is returned unchanged.
        if (fragments[position] == null) {
            switch (position) {
                case 1:
                    item = fragmentFactory.createRefundListFragment();
                    break;
                case 2:
                    item = new ResMedPartnersFragment();
                    break;
                case 3:
                    item = new HealthHubContainerFragment();
                    break;
                case 4:
                    item = new StorageAccessFragment();
                    break;
                case 0:
                // default shares the dashboard branch, so an unlisted position such as 5 also gets
                // a DashboardFragment.
                default:
                    item = new DashboardFragment();
                    break;
            }
        } else {
            item = fragments[position];
        }

        // For a cached entry this writes back the same instance; for a new one it fills the slot.
        fragments[position] = item;
        return item;
    }
}
