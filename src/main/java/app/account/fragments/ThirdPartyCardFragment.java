/*
 * Shows one switch for the third-party card shortcut and keeps it in step with AppPreferences.
 * setupSwitch restores the saved state before attaching the listener, so only user toggles reach
 * onThirdPartyToggled, which logs the choice, saves it and recolours the track.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.fragments.BaseFragment;
import app.common.AppPreferences;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.AnalyticsTracker;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

public class ThirdPartyCardFragment extends BaseFragment {

	protected View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.fragmentTpCardSettings, container, false);
		setupSwitch();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		trackScreen();
		if (getHostActivity() instanceof BaseActivity2) {
			((BaseActivity2) getHostActivity()).setTitle(getString(ResourceIds.tpCardSettingsTitle));
		}
	}

	protected void setupSwitch() {
		final CustomSwitch switchTpCard = (CustomSwitch) rootView.findViewById(ViewIds.tpCardSwitch);
		// Preferences are initialised before the saved value is read.
		AppPreferences.init(getContext(), null);
		switchTpCard.setChecked(AppPreferences.isShortcutTpCardEnabled());
		// Attached after setChecked, so restoring the saved state is neither logged nor saved
		// again.
		switchTpCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
			onThirdPartyToggled(switchTpCard, buttonView, isChecked);
		});
	}

	/**
	 * Called from onResume on each resume; it is protected, so a subclass may override which
	 * screen is reported.
	 */
	protected void trackScreen() {
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.TPCardSettings.getLabel());
	}

	private void onThirdPartyToggled(CustomSwitch switchTpCard, CompoundButton buttonView, boolean isChecked) {
		AnalyticsTracker.logEvent(getContext(), NavScreen.ParamCartes.getLabel(), UserAction.Click.getLabel(), "Carte de tiers payant - " + (isChecked ? "oui" : "non"));
		AppPreferences.setShortcutTpCardEnabled(isChecked);
		// switchTpCard is the switch captured in setupSwitch, the same view the listener receives
		// as buttonView.
		switchTpCard.updateTrackColor(isChecked);
	}
	
}
