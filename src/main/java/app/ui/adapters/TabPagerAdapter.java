/*
 * Supplies four tabs, each an EmptyStateFragment whose arguments carry its tab index under
 * "position". Each fragment is created on its first getItem call and cached in the array.
 */
package app.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.fragments.EmptyStateFragment;

public class TabPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


    // One fragment per tab, created on first access and reused afterwards.
    private final Fragment[] fragments = new Fragment[4];


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // position ranges from 0 to 3, matching getCount and the array length.
        if (fragments[position] == null) {
            fragments[position] = new EmptyStateFragment();
            Bundle args = new Bundle();

            args.putInt("position", position);
            fragments[position].setArguments(args);
        }

        return fragments[position];
    }

    @Override
    public int getCount() {
        return 4;
    }
}
