package com.selvivan.henner.inter.network.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/** Simple Adapter that lets us fill tabs with any fragment and any title.
 */
public class TitledFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public TitledFragmentAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        // Relies on the paired lists; a position beyond the added entries throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }

    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    /** Adds an entry for the adapter with a given fragment and tab title.
     *
     * @param fragment fragment instance
     * @param title title to match tab title
     */
    public void addFragment(final Fragment fragment, final String title) {
        // Fragments and titles are added in pairs, so index i of each list is the same tab.
        // Nothing is ever removed.
        fragments.add(fragment);
        titles.add(title);
    }
}
