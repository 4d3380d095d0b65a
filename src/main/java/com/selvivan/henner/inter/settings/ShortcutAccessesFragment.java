/*
 * Adds a pass shortcut switch to the third-party card settings screen. setupSwitch lets the parent
 * set up its own switch first. It then sets the pass switch from the saved preference, wires its
 * toggle handler and shows the core shortcut block only with authorization X. trackScreen reports
 * this screen's own label.
 */
package com.selvivan.henner.inter.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.henner.R;

import app.account.fragments.ThirdPartyCardFragment;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public class ShortcutAccessesFragment extends ThirdPartyCardFragment {

    /**
     * On each toggle it logs an analytics event with a yes or no suffix, saves the new state to
     * the preferences and updates the switch's track colour.
     */
    private void onThirdPartyToggled(CustomSwitch switchView, CompoundButton buttonView, boolean checked) {
        AnalyticsTracker.logEvent(getContext(), NavScreen.ParamCartes.getLabel(), UserAction.Click.getLabel(), "Acme Card - " + (checked ? "oui" : "non"));

        AppPreferences.setShortcutHennerPassEnabled(checked);

        switchView.updateTrackColor(checked);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shortcut_accesses_inter, container, false);
        setupSwitch();

        return rootView;
    }

    @Override
    protected void setupSwitch() {
        super.setupSwitch();

        CustomSwitch passSwitch = (CustomSwitch) rootView.findViewById(R.id.sc_enable_henner_pass);

        // The saved state is applied before the listener is attached, so restoring it neither logs
        // an event nor rewrites the preference.
        passSwitch.setChecked(AppPreferences.isShortcutHennerPassEnabled());
        passSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onThirdPartyToggled(passSwitch, buttonView, isChecked));

        rootView.findViewById(R.id.layout_shortcut_accesses_core).setVisibility(AppSession.getInstance().hasAuthorizationX() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void trackScreen() {
        AnalyticsTracker.logScreen(getActivity(), AppScreen.HennerPassSettings.getLabel());
    }
}
