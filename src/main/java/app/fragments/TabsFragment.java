/*
 * Sets up a swipeable pager whose pages come from TabPagerAdapter, with a row of dot indicators
 * sized to the adapter's page count. onCreateView inflates the layout and then calls
 * setupViewPager, which needs rootView to be set. The fragment registers itself as the page-change
 * listener, and only onPageSelected does any work: it tells a BaseAuthentActivity host whether the
 * page at index 3 is showing.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.views.widgets.DotIndicator;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.adapters.TabPagerAdapter;

public class TabsFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Root layout: it is used to access inner views.
     */
    private View rootView;


    /**
     * Setup the pager and pagers indicators.
     */
    private void setupViewPager() {
        ViewPager viewPager     = (ViewPager) rootView.findViewById(ViewIds.viewPager);
        LinearLayout indicators = (LinearLayout) rootView.findViewById(ViewIds.indicators);

        // The adapter uses the child fragment manager, not the activity's one.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);

        // Sets dots indicators.
        DotIndicator inds = new DotIndicator(getContext(), indicators, viewPager, DrawableIds.indicatorDot);
        // The dot count is read from the adapter after it is attached, so one dot is drawn for
        // each page.
        inds.setCount(adapter.getCount());
        inds.refresh();

        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageSelected(int position) {
        // With any other host, page changes are ignored. Otherwise skip is made visible only at
        // index 3, so index 2 passes false.
        if (getContext() instanceof BaseAuthentActivity)
            ((BaseAuthentActivity) getContext()).setSkipVisible(3 == position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentTabs, container, false);

        setupViewPager();

        return rootView;
    }


    /**
     * This is left empty because ViewPager.OnPageChangeListener requires the method and no scroll
     * state is tracked.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
