/*
 * Fragment pager whose page count and titles come from the tabTitles string array. The fragments
 * array has one slot per title and starts all null. getFragments hands out that same array, so
 * callers read and write the adapter's own slots. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
 * the visible page's fragment is resumed.
 */
package app.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.resources.ArrayRes;

public abstract class TabsPagerAdapter extends FragmentPagerAdapter {

	final String[] titles;
	private final int fragmentCount;
	protected final Fragment[] fragments;

	public TabsPagerAdapter(Context context, FragmentManager fragmentManager) {
		super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = context.getResources().getStringArray(ArrayRes.tabTitles);
		fragmentCount = titles.length;
		fragments = new Fragment[fragmentCount];
	}

	@Override
	public int getCount() {
		return fragmentCount;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	public Fragment[] getFragments() {
		return fragments;
	}

}
