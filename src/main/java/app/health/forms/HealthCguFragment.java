/*
 * Reuses the SwitchFieldFragment screen, filling its title, subtitle and icon once the base view
 * exists. Its button stores the health book authorisation, logs the activation and then hands
 * routing to the host activity.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import app.common.AppPreferences;
import app.fragments.SwitchFieldFragment;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

/**
 * Terms of use of the health book. Accepting them authorises the health book, which then opens
 * (profile creation first when no profile exists).
 */
public class HealthCguFragment extends SwitchFieldFragment {

    @Override
    public void onButtonClick(View view) {
        // A detached fragment ignores the click, so nothing is stored.
        if (getContext() != null) {
            // Stored before routing, so the flag is in place whatever screen opens next.
            AppPreferences.setHealthAuthorized(true);
            AnalyticsTracker.logEvent(getContext(), NavScreen.CGUHealthSettings.getLabel(), UserAction.Activate.getLabel(), "Carnet de santé");
            // On another host type the flag is still stored and logged, but no screen opens.
            if (getContext() instanceof BaseActivity2) {
                ((BaseActivity2) getContext()).routeByCookieConsent(getContext());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportCGU.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the base class's own setup, whose title, subtitle and icon views are filled
        // here.
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(getString(R.string.health_cgu_title));
        getSubtitleView().setText(getString(R.string.feature_health_book));
        getIconView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_health_book));
    }
}
