/*
 * Binds one rate group, laying out a label with an urgency icon, optional annotation and urgency
 * text, and a pager with one BeneficiaryRatesFragment per label. Tabs show only when there is more
 * than one page. bind fills the texts first, then builds the pager, then attaches the tabs, which
 * read the pager's adapter. The pager's page-change listener passes the selected page index to
 * WrapContentViewPager.setChildIndex. The listener is kept in a field so that a rebind removes the
 * old one. The context must be a BaseActivity2, whose support fragment manager backs the pages.
 */
package com.selvivan.henner.inter.network.holder;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.hennerpass.HennerPassRate;
import com.selvivan.henner.core.models.hennerpass.HennerPassRateGroup;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.WrapContentViewPager;
import com.selvivan.henner.inter.beneficiaryrates.BeneficiaryRatesFragment;
import com.selvivan.henner.inter.network.adapter.TitledFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.henner.R;

import java.util.ArrayList;
import java.util.List;

public class RateGroupHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView labelView;
    private final CustomFontTextView annotationView;
    private final CustomFontTextView informationView;
    private final WrapContentViewPager pager;
    private final TabLayout tabLayout;
    /**
     * The listener added by the last setupPager call, kept only so the next call can remove it
     * before adding its own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public RateGroupHolder(View itemView) {
        super(itemView);
        tabLayout = (TabLayout) itemView.findViewById(R.id.tl_henner_pass);
        pager = (WrapContentViewPager) itemView.findViewById(R.id.wcvp_henner_pass);
        labelView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_label);
        annotationView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_annotation);
        informationView = (CustomFontTextView) itemView.findViewById(R.id.cftv_henner_pass_information);
    }

    /**
     * Levels 0 and 1 each map to a drawable; any other level gives null, and the label then has no
     * start icon.
     */
    private Drawable iconFor(Context context, int urgencyLevel) {
        switch (urgencyLevel) {
            case 0:
                return ContextCompat.getDrawable(context, R.drawable.ic_map_view_grey);
            case 1:
                return ContextCompat.getDrawable(context, R.drawable.ic_pharmacy_list);
            default:
                return null;
        }
    }

    /**
     * An empty array, or an array with any blank label, collapses to one empty label, which yields
     * one page and hidden tabs. Example: {"X", " "} becomes {""}.
     */
    private String[] sanitizeLabels(String[] labels) {
        if (labels.length == 0) {
            return new String[]{""};
        }
        for (String label : labels) {
            if (StringUtils.isBlank(label)) {
                return new String[]{""};
            }
        }
        return labels;
    }

    /**
     * Each page gets the same rates, and the page index goes in under "colsNumber".
     */
    private Fragment createRateFragment(ArrayList<HennerPassRate> rates, int index) {
        Fragment beneficiaryRatesFragment = new BeneficiaryRatesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("beneficiaryRatesKey", rates);
        bundle.putInt("colsNumber", index);
        beneficiaryRatesFragment.setArguments(bundle);
        return beneficiaryRatesFragment;
    }

    /**
     * Must run after setupPager has set the adapter, since it reads getAdapter().getCount() and
     * setupWithViewPager takes the tab titles from it.
     */
    private void attachTabs(WrapContentViewPager pager, TabLayout tabLayout) {

        tabLayout.setupWithViewPager(pager);
        tabLayout.setVisibility(pager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    private void setupPager(Context context, final WrapContentViewPager pager, List<HennerPassRate> rates, String... labels) {

        // Gives each pager an id no other view generated this way has, so the fragments the pager
        // adapter adds are tied to this pager alone, even when many rows hold pagers.
        pager.setId(View.generateViewId());

        final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pager.setChildIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        pager.addOnPageChangeListener(listener);
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(((BaseActivity2) context).getSupportFragmentManager());

        for (int i = 0; i < labels.length; i++) {
            // Each fragment gets its own copy of the rates list.
            Fragment fragment = createRateFragment(new ArrayList<>(rates), i);
            adapter.addFragment(fragment, labels[i]);
        }

        pager.setAdapter(adapter);
        // Queued so that page 0 is passed to setChildIndex after the adapter is in place, since
        // nothing is selected through the listener until the user changes page.
        pager.post(new Runnable() {
            @Override
            public void run() {
                listener.onPageSelected(0);
            }
        });
    }

    /**
     * Texts are bound first, then the pager is built, then the tabs are attached; attachTabs
     * depends on the adapter set in setupPager.
     */
    public void bind(Context context, HennerPassRateGroup rateGroup, String[] groupLabels, int urgencyLevel) {

        labelView.setText(rateGroup.getLabel());
        labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconFor(context, urgencyLevel), null, null, null);

        if (StringUtils.isBlank(rateGroup.getAnnotation())) {
            annotationView.setVisibility(View.GONE);
        } else {
            annotationView.setText(rateGroup.getAnnotation());
            annotationView.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isBlank(rateGroup.getUrgencyInformation())) {
            informationView.setVisibility(View.GONE);
        } else {
            informationView.setText(rateGroup.getUrgencyInformation());
            informationView.setVisibility(View.VISIBLE);

        }

        setupPager(context, pager, rateGroup.getRates(), sanitizeLabels(groupLabels));
        attachTabs(pager, tabLayout);
    }

}
