/*
 * Shows switches for the health, news and quiz notification preferences and saves each change to
 * AppPreferences. initViews restores the saved states and only then registers this fragment as the
 * listener, so restoring does not trigger onCheckedChanged. onCheckedChanged picks the preference
 * by the switch id, logs a yes or no analytics event and recolours the switch track.
 */
package app.account.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.health.forms.HealthBaseFragment;
import app.common.AppPreferences;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public class NotificationSettingsFragment extends HealthBaseFragment
		implements CompoundButton.OnCheckedChangeListener {

	private View rootView;

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// A switch with an unknown id saves nothing and logs the value with an empty prefix.
		String messageSwitch = "";
		int idCompoundButton = compoundButton.getId();
		// Only CustomSwitch views are registered with this listener, so the cast holds for the
		// calls made here.
		CustomSwitch myCustomSwitch = ((CustomSwitch) compoundButton);
		if (idCompoundButton == ViewIds.healthSwitch) {
			AppPreferences.setHealthAuthorized(b);
			messageSwitch = "Carnet de santé - ";
		} else if (idCompoundButton == ViewIds.newsSwitch) {
			AppPreferences.setNewsAuthorized(b);
			messageSwitch = "Actualités - ";
		} else if (idCompoundButton == ViewIds.quizzSwitch) {
			AppPreferences.setQuizzAuthorized(b);
			messageSwitch = "Quizz - ";
		}
		AnalyticsTracker.logEvent(getHostActivity(),
				NavScreen.HealthSettings.getLabel(), UserAction.Click.getLabel(),
				messageSwitch + (b ? "oui" : "non"));
		myCustomSwitch.updateTrackColor(b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept for initViews, which looks up the switches in it; initViews therefore has to run
		// after onCreateView.
		rootView = inflater.inflate(LayoutIds.fragmentHealthSettings, container, false);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.logScreen(getHostActivity(),
				AppScreen.HealthSettings.getLabel());
		if (getHostActivity() instanceof BaseActivity2) {
			((BaseActivity2) getHostActivity())
					.setTitle(getString(ResourceIds.healthSettingsTitle));
		}
	}

	@Override
	public void initViews() {
		// Carnet de sante
		CustomSwitch customSwitch = (CustomSwitch) rootView
				.findViewById(ViewIds.healthSwitch);
		// Initialised before the first preference read below.
		AppPreferences.init(getContext(), null);
		customSwitch.setChecked(AppPreferences.isHealthAuthorized());

		//Actualités et Quizz
		CustomSwitch newswitch = (CustomSwitch) rootView.findViewById(ViewIds.newsSwitch);
		CustomSwitch quizzswitch = (CustomSwitch) rootView.findViewById(ViewIds.quizzSwitch);

		// News and quiz switches apply only when the session's language equals the configured
		// one. Otherwise they and their labels are hidden and get no listener.
		if(getContext().getString(ResourceIds.newsContractId).equals(AppSession.getInstance().getLanguage())){
			newswitch.setChecked(AppPreferences.isNewsAuthorized());
			quizzswitch.setChecked(AppPreferences.isQuizzAuthorized());
			// Listeners go on after setChecked, so restoring the saved value is not recorded as a
			// user toggle.
			newswitch.setOnCheckedChangeListener(this);
			quizzswitch.setOnCheckedChangeListener(this);
		}else{
			CustomFontTextView newsTextView = (CustomFontTextView) rootView.findViewById(ViewIds.newsLabel);
			CustomFontTextView quizzTextView = (CustomFontTextView) rootView.findViewById(ViewIds.quizzLabel);
			newswitch.setVisibility(View.GONE);
			quizzswitch.setVisibility(View.GONE);
			newsTextView.setVisibility(View.GONE);
			quizzTextView.setVisibility(View.GONE);
		}
		// Registered last for the same reason: setChecked above ran while no listener was
		// attached.
		customSwitch.setOnCheckedChangeListener(this);
	}

}
