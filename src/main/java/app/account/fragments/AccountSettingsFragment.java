/*
 * Shows the account settings menu as a list built from SettingsMenuItem values, leaving out the
 * fingerprint entry when the device cannot use it. onCreateView builds the items list and hands
 * that same list to the adapter, so a tapped row position indexes straight back into items in
 * handleSettingSelected. Most selections log an analytics event and ask the host activity to open
 * the matching screen. Logout instead calls the network client and keeps the list hidden until the
 * request answers. onResume assumes the host is a MainActivity2, and setLoading assumes a
 * BaseActivity2.
 */
package app.account.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.HennerNetClient;

import app.fragments.BaseFragment;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.AnalyticsTracker;
import app.common.FingerprintCipher;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccountSettingsFragment extends BaseFragment {

	private ListView menuList;
	/**
	 * Menu entries in display order, built once per view creation. The adapter and the click
	 * handler both read this list, so they must share the same instance.
	 */
	private List<SettingsMenuItem> items;
	private TextView userLabel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.fragmentSettings, container, false);
		menuList = (ListView) rootView.findViewById(ViewIds.settingsList);
		userLabel = (TextView) rootView.findViewById(ViewIds.userLabel);
		// Must run before setupList, which passes this list to the adapter and reads it in
		// getView.
		items = buildItems();
		setupList();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsTracker.logScreen(getHostActivity(), AppScreen.Settings.getLabel());
		((MainActivity2) getHostActivity()).setTitleRes(ResourceIds.settingsTitle);
	}

	/**
	 * Toggles the host's progress indicator and hides the menu meanwhile, so no other entry can be
	 * tapped while a request runs.
	 */
	private void setLoading(boolean isLoading) {
		((BaseActivity2) getHostActivity()).showLoading(isLoading);
		menuList.setVisibility(isLoading ? View.GONE : View.VISIBLE);
	}

	private void logout() {
		setLoading(true);
		// On success the loading state is not cleared here; control passes to the host's
		// resetPendingState. On error the list comes back and the server's message is shown in a
		// toast.
		HennerNetClient.getInstance(getContext()).disconnect(new ResponseCallback<String>(){

			@Override
			public void onError(int errorCode, String errorMessage) {
				// Callbacks can arrive after the fragment is detached; a null context means there
				// is no screen left to update, so the callback does nothing.
				if (getContext() != null) {
					AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateFail.getLabel(), "Non déconnecté");
					Toast.makeText(getHostActivity(), errorMessage, Toast.LENGTH_LONG).show();
					setLoading(false);
				}
			}

			@Override
			public void onSuccess(String response, String responseContent) {
				if (getContext() != null) {
					AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateSuccess.getLabel(), "Déconnecté");
					((MainActivity2)getContext()).resetPendingState(0, null);
				}
			}
		});
	}

	/**
	 * Adapts the ListView click signature to handleSettingSelected, which needs only the row
	 * position.
	 */
	private void onItemClicked(AdapterView<?> parent, View view, int position, long id) {
		handleSettingSelected(position);
	}

	/**
	 * Fills the user label from the userInfoFormat resource, with the name and the beneficiary id
	 * as its arguments in that order.
	 */
	protected void showUserInfo(String name, int beneficiaryId){
		userLabel.setText(getString(ResourceIds.userInfoFormat, name, beneficiaryId));
	}

	protected void handleSettingSelected(int position) {
		// Positions come from the adapter built on this same list. When the fingerprint entry is
		// removed, later entries shift down by one and still map to the right item.
		SettingsMenuItem item = items.get(position);

		switch (item) {
			case LOGOUT:
				AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Me déconnecter");
				logout();
				break;
			case LANGUAGE:
				AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Changer de langue");
				if (getHostActivity() instanceof BaseActivity2) {
					((BaseActivity2)getHostActivity()).showLanguageFragment(false);
				}
				break;
			case FINGERPRINT:
				if (getHostActivity() instanceof MainActivity2) {
					AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Touch ID");
					((MainActivity2) getHostActivity()).showFingerprintSetting();
				}
				break;
			case CHANGE_USER:
				if (getHostActivity() instanceof MainActivity2) {
					AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Changer utilisateur");
					((MainActivity2) getHostActivity()).showSelectBeneficiary();
				}
				break;
			case PASSWORD_CHANGE:
				if (getHostActivity() instanceof MainActivity2) {
					AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Modifier le mot de passe");
					((MainActivity2) getHostActivity()).showChangePasswordFragment(true, "");
				}
				break;
			case MEDICAL_DETAILS:
				AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Modifier accès carnet de santé");
				if (getHostActivity() instanceof MainActivity2) {
					((MainActivity2) getHostActivity()).showActivateHealth();
				}
				break;
			case TOOLS_SHORTCUTS:
				AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Paramètres - Paramétrer vos services utiles");
				if(getHostActivity() instanceof MainActivity2){
					((MainActivity2)getHostActivity()).showShortcutAccesses();
				}
				break;
			// The only entry that logs no analytics event before opening its screen.
			case COOKIE_MANAGEMENT:
				if(getHostActivity() instanceof MainActivity2){
					((MainActivity2)getHostActivity()).showCookiePersonalization();
				}
				break;
		}
	}

	protected List<SettingsMenuItem> buildItems() {
		// mutable copy, since the fingerprint entry may be removed
		List<SettingsMenuItem> items = new ArrayList<>(Arrays.asList(SettingsMenuItem.values()));
		// Fingerprint needs API level M or higher; the availability check runs only when that
		// holds, because the || test stops at the first true condition.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !FingerprintCipher.isFingerprintAvailable(getContext().getApplicationContext())) {
			items.remove(SettingsMenuItem.FINGERPRINT);
		}
		return items;
	}

	protected void setupList() {
		// An ArrayAdapter built with a layout resource returns that resource's TextView. getView
		// overrides its text with the item's title instead of its toString, and colours it with
		// the colour resource that getCategory returns.
		ArrayAdapter<SettingsMenuItem> adapter = new ArrayAdapter<SettingsMenuItem>(getHostActivity(), LayoutIds.itemSettings, items) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				SettingsMenuItem item = items.get(position);
				TextView title = (TextView) super.getView(position, convertView, parent);
				title.setText(item.getTitle());
				int color = item.getCategory();
				title.setTextColor(ContextCompat.getColor(getContext(), color));
				return title;
			}

		};
		menuList.setAdapter(adapter);
		menuList.setOnItemClickListener(this::onItemClicked);
	}


}
