/*
 * Extends the basic credential screen with three changes. It authenticates with the typed login
 * and password plus a birth date looked up in preferences for that login, sends error -140 to the
 * additional-information screen with the typed credentials, and builds the fast-access menu from
 * preference flags.
 */
package com.selvivan.henner.inter.authentication;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.AppFeature;
import com.selvivan.henner.core.models.MenuCategory;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.network.adapter.FastAccessAdapter;

import app.auth.password.BasicAuthFragment;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.ArrayList;
import java.util.List;

public class LoginFragment extends BasicAuthFragment {


    @Override
    protected void onAuthError(final int errorCode, final String errorMessage) {
        // Code -140 opens the additional-information screen with the typed login and password, and
        // every other code keeps the base handling.
        if (errorCode == -140) {
            ((AuthentActivity) getActivity()).showAdditionalInformation(getLoginField().getText().toString(), getPasswordField().getText().toString());
        } else {
            super.onAuthError(errorCode, errorMessage);
        }
    }

    @Override
    protected void onAuthSuccess(AuthenticateResponse authenticateResponse, final String success) {
        // The typed login is saved as the previous employee code only when it differs from the
        // identifier returned for the user.
        if(!getLoginField().getText().toString().equals(authenticateResponse.getUser().getIdentifier())){
            AppPreferences.setPreviousEmployeeCode(getLoginField().getText().toString());
        }
    }

    @Override
    protected void doLogin(final CustomEditText loginField, final CustomEditText passwordField) {
        // The same login text is sent as the login and also used to resolve the previous birth
        // date.
        String login = loginField.getText().toString();
        ((BaseAuthentActivity) getContext()).showLoading(true);

        AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(),
                UserAction.Click.getLabel(), "Connexion");
        // The birth date comes from AppPreferences for this login, which FirstConnectionFragment
        // saves after a successful response carrying an auth key and a user identifier.
        HennerNetClient
                .getInstance(getContext())
                .authenticate(
                        AppSession.getInstance().getLanguage(),
                        loginField.getText().toString(),
                        passwordField.getText().toString(),
                        AppPreferences.resolvePreviousBirthDate(login),
                        createAuthCallback(getActivity())
                );
    }

    @Override
    protected void setupMenu(RecyclerView rvSettingsMenu) {
        final List<AppFeature> excludedEntries = new ArrayList<>();
        // The HENNER_PASS entry is hidden unless its shortcut is enabled and a previous login
        // exists.
        if (!AppPreferences.isShortcutHennerPassEnabled() || AppPreferences.getPreviousLogin() == null) {
            excludedEntries.add(AppFeature.HENNER_PASS);
        }
        if (!AppPreferences.isHealthcareProvidersAuthorized()) {
            excludedEntries.add(AppFeature.NETWORK_CARE);
        }
        if (!AppPreferences.isShortcutTpCardEnabled() || !AppPreferences.hasPreviousAffiliateTpCardAuthorization()) {
            excludedEntries.add(AppFeature.TP_CARD);
        }
        // LOGIN is hidden whenever at least one of the three shortcuts stays visible. For example,
        // with only NETWORK_CARE excluded the size is 1, so LOGIN is excluded as well, and it
        // shows only when all three are excluded.
        if(excludedEntries.size() < 3) {
            excludedEntries.add(AppFeature.LOGIN);
        }

        // menuItems and menuAdapter are inherited fields that the adapter is then built on.
        menuItems = MenuCategory.MENU.excluding(excludedEntries);

        menuAdapter = new FastAccessAdapter(getContext(), menuItems);
        rvSettingsMenu.setAdapter(menuAdapter);
    }

}
