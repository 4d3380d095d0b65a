/*
 * Pages one UserHeaderFragment per stored health id, parsed as a long and sorted ascending. While
 * a page is built, getItem points the AppSession reference at that page's timestamp, then restores
 * it to the first timestamp. Fragments are cached by position. Ids load only in the constructor,
 * so the page count is fixed for this adapter's lifetime.
 */
package app.ui.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.common.AppPreferences;
import app.health.forms.UserHeaderFragment;
import com.selvivan.henner.core.models.AppSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TimestampPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;
    private List<Long> timestamps;
    private int fragmentCount;
    private Fragment[] fragments;

    public TimestampPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;

        loadTimestamps();
    }

    private void loadTimestamps() {
        timestamps = new ArrayList<>();

        for (String id : AppPreferences.getHealthIds()) {
            // Long.parseLong throws NumberFormatException on a non-numeric id, so every stored id
            // must be a decimal number.
            timestamps.add(Long.parseLong(id));
        }

        // Ascending order puts the smallest value on page 0; for example, ids "30" and "5" give
        // pages [5, 30].
        Collections.sort(timestamps);
        fragmentCount = timestamps.size();
        fragments = new Fragment[fragmentCount];
    }

    @Override
    public int getCount() {
        return fragmentCount;
    }

    @Override
    public Fragment getItem(int position) {
        AppPreferences.init(context, null);
        // The reference is set before the arguments below are read from preferences.
        AppSession.getInstance().setReference(String.valueOf(timestamps.get(position)));

        // Later calls for the same position return the cached instance.
        if (fragments[position] == null) {
            UserHeaderFragment fragment = new UserHeaderFragment();
            Bundle args = new Bundle();
            args.putString("name", AppPreferences.getHealthName());
            args.putString("firstname", AppPreferences.getHealthFirstname());
            args.putString("picture", AppPreferences.getHealthPicture());
            fragment.setArguments(args);
            fragments[position] = fragment;
        }

        // Once a page is built, the session points back to the first reference
        if (position != 0) {
            AppSession.getInstance().setReference(String.valueOf(timestamps.get(0)));
        }

        return fragments[position];
    }

    public List<Long> getTimestamps() {
        return timestamps;
    }
}
