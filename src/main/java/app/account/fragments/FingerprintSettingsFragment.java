/*
 * Shows one switch for a stored fingerprint flag and keeps that flag, the switch colour and a
 * related suggestion flag in step with each other. onCreateView inflates the layout and calls
 * setupSwitch. setupSwitch reads the stored value and attaches the listener. Each change goes
 * through onFingerprintToggled, which writes the preferences, logs an analytics event and, when
 * the flag is turned on, shows a confirmation dialog.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import app.common.AuthPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;

public class FingerprintSettingsFragment extends BaseFragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragmentFingerprintSettings, container, false);

        setupSwitch();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), AppScreen.FingerprintSettings.getLabel());

        if (getActivity() instanceof BaseActivity2) {
            BaseActivity2 baseActivity2 = (BaseActivity2) getActivity();
            baseActivity2.setTitle(getString(ResourceIds.fingerprintTitle));
        }
    }

    protected void setupSwitch() {
        final CustomSwitch fingerprintSwitch = (CustomSwitch) rootView.findViewById(ViewIds.fingerprintSwitch);

        // Preferences are initialised with this fragment's context before the stored flag is read
        // on the next line.
        AppPreferences.init(getContext(), null);

        final boolean fingerprintEnabled = AuthPreferences.isFingerprintEnabled();

        // The stored state is applied before the listener is attached, so restoring it on screen
        // creation does not run onFingerprintToggled or log a click.
        fingerprintSwitch.setChecked(fingerprintEnabled);
        fingerprintSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onFingerprintToggled(fingerprintSwitch, compoundButton, checked));
    }

    private void onFingerprintToggled(CustomSwitch fingerprintSwitch, CompoundButton compoundButton, boolean checked) {
        // The new value is stored before anything else, so it is kept even if the dialog below
        // cannot be shown.
        AuthPreferences.setFingerprintEnabled(checked);
        fingerprintSwitch.updateTrackColor(checked);
        AnalyticsTracker.logEvent(getContext(), NavScreen.Fingerprint.getLabel(), UserAction.Click.getLabel(), "choix - " + (checked ? "activé" : "désactivé"));
        // Turning on shows a dialog that cannot be cancelled; its single button has a null
        // listener, so tapping it only dismisses the dialog. Turning off clears the stored
        // previous password and sets the suggestion flag back to true, while turning on sets it to
        // false.
        if (checked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(ResourceIds.fingerprintEnabledMessage));
            builder.setPositiveButton(getString(ResourceIds.dialogPositiveLabel), null);
            builder.setCancelable(false);
            builder.show();
            AuthPreferences.setFingerprintSuggested(false);
        } else {
            AuthPreferences.setPreviousPassword(null);
            AuthPreferences.setFingerprintSuggested(true);
        }
    }
}
