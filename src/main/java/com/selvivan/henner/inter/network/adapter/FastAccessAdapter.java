/*
 * Extends ServicesAdapter's shortcut grid with two changes. The LOGIN entry is drawn as centred
 * accent-coloured text, with its circle and third image hidden. The pass entry is opened here
 * instead of by the parent: it logs an analytics event, then either shows an error dialog when no
 * pass is stored, or shows a one-time toast on first shortcut access and pushes the pass fragment
 * through PassNavigator. Every other feature goes to the parent's openService.
 */
package com.selvivan.henner.inter.network.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppFeature;
import com.selvivan.henner.inter.pass.nav.PassNavigator;
import com.henner.R;

import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.ServicesAdapter;
import app.adapters.CircleImageViewHolder;

import java.util.List;

/**
 * Adapter for quick access to services screens.
 */
public class FastAccessAdapter extends ServicesAdapter {

    public FastAccessAdapter(final Context context, final List<AppFeature> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The parent binds first, so the LOGIN styling below overrides whatever it set.
        super.onBindViewHolder(holder, position);
        final CircleImageViewHolder ciHolder = (CircleImageViewHolder) holder;
        if (items.get(position).equals(AppFeature.LOGIN)) {
            ciHolder.getThirdImage().setVisibility(View.GONE);
            ciHolder.getCircleLayout().setVisibility(View.GONE);
            ciHolder.getTextView().setGravity(Gravity.CENTER);
            ciHolder.getTextView().setTextColor(ContextCompat.getColor(context, R.color.text_accent));
        }
    }

    @Override
    public void openService(final AppFeature feature) {
        if (AppFeature.HENNER_PASS.equals(feature)) {
            AnalyticsTracker.logEvent(context, NavScreen.Authent.getLabel(), UserAction.Click.getLabel(), "Services Utiles - Example Pass");
            // A null stored pass means none has been downloaded yet. The dialog branch casts the
            // context, so it must be a BaseActivity2.
            if (AppPreferences.getHennerPass() == null) {
                ((BaseActivity2) context).showErrorDialog(context.getString(R.string.fast_accesses_menu_henner_pass_download));
            } else {
                if (AppPreferences.isFirstAccessHennerPassFromShortcuts()) {
                    Toast.makeText(context, context.getString(R.string.fast_accesses_menu_henner_pass_first_access), Toast.LENGTH_LONG).show();
                    // Clearing the flag right after the toast keeps the toast from showing on
                    // later shortcut taps.
                    AppPreferences.setFirstAccessHennerPassFromShortcuts(false);
                }
                PassNavigator.showFragment(this.context);
            }
        } else {
            super.openService(feature);
        }
    }
}
