/*
 * Supplies one RefundChartFragment per dispatched cares entry, counted once from the session at
 * construction. Each fragment is cached in an array, so a position returns the same instance on
 * later calls.
 */
package app.ui.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selvivan.henner.core.models.AppSession;

import app.refunds.details.RefundChartFragment;

class DispatchedCaresPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

	private final int count;
	private final Fragment[] fragments;
	private final boolean showAmounts;

	DispatchedCaresPagerAdapter(FragmentManager fm, final boolean showAmounts) {
		super(fm);
		count = AppSession.getInstance().getDispatchedCares().size();
		fragments = new Fragment[count];

		this.showAmounts = showAmounts;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Fragment getItem(int position) {
		if (fragments[position] == null) {
			Fragment fragment = new RefundChartFragment();
			Bundle args = new Bundle();
			// Each chart receives its page index and whether to show amounts as arguments.
			args.putInt("dispatchedCaresType", position);
			args.putBoolean("isAmountNeeded", showAmounts);
			fragment.setArguments(args);

			fragments[position] = fragment;
		}

		return fragments[position];
	}
}
