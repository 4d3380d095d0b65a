/*
 * Collects a birth date on a first-connection screen, then authenticates again with the login and
 * password taken from the fragment arguments plus that date. Tapping the date field opens a
 * picker, and the validate button checks the field, reformats the date and calls the network
 * client. The callback saves the birth date and login when the response carries an auth key and a
 * user identifier, and the error handler moves to another screen for some codes. From API 23 a
 * FingerprintCipher is created whose initializer opens the fingerprint dialog, and the listener
 * methods then load beneficiaries and record the fingerprint choice in preferences.
 */
package com.selvivan.henner.inter.authentication;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.user.AuthenticateCallback;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.henner.R;

import app.fragments.BaseFragment;
import app.auth.password.FingerprintDialogFragment;
import app.common.AppPreferences;
import app.common.AuthPreferences;
import app.common.FingerprintCipher;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import lib.text.lang.util.StringChecks;

import javax.crypto.Cipher;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Additional information fragment asking the user's birthdate
 */
public class FirstConnectionFragment extends BaseFragment implements FingerprintDialogFragment.FingerprintListener {

    private View rootView;
    private CustomFontTextView birthdateView;
    private LoaderButton validateButton;

    /**
     * login and password are read from the arguments in onCreateView, while birthdate is set only
     * by validateBirthdate, so authenticate sends whatever that method last stored.
     */
    private String login;
    private String birthdate;
    private String password;

    /**
     * Stays null below API 23, and is still handed to AuthenticateCallback in that case.
     */
    private FingerprintCipher fingerprintManager;
    /**
     * Holds the last dialog opened by showFingerprintDialog, and onFingerprintRetry dismisses it
     * through this reference.
     */
    private FingerprintDialogFragment fingerprintDialog;

    /**
     * Validate the birthdate entry
     *
     * @param birthdateView view to validate
     */
    private void validateBirthdate(CustomFontTextView birthdateView) {
        // Clears an earlier error first, so a now valid entry is not left marked.
        birthdateView.setError(null);

        final String birthdateValue = birthdateView.getText().toString();
        // An empty field stops here with an inline error and focus, and no request is sent.
        if (!StringChecks.hasText(birthdateValue)) {
            birthdateView.setError(getString(R.string.global_empty_field));
            birthdateView.requestFocus();
            return;
        }

        // The reformatted text, not the displayed one, is what authenticate sends.
        birthdate = reformatDate(birthdateValue);
        authenticate();
    }

    private void initViews() {
        validateButton = (LoaderButton) rootView.findViewById(R.id.lb_validate);
        birthdateView = (CustomFontTextView) rootView.findViewById(R.id.ctv_birthdate);
        birthdateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is opened with the same pattern used here to parse the field's
                // current text.
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(getString(R.string.first_connection_date_pattern));
                // A filled field seeds the picker with its own date, and an empty one starts the
                // picker 35 years before today.
                LocalDate localDate = StringChecks.hasText(birthdateView.getText().toString()) ?
                        dateTimeFormatter.parseLocalDate(birthdateView.getText().toString()) :
                        LocalDateTime.now().minusYears(35).toLocalDate();

                showDatePicker(birthdateView, getString(R.string.first_connection_date_pattern), localDate, true).show();
            }
        });

        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateBirthdate(birthdateView);
            }
        });

        // FingerprintCipher is built only from API 23, the level where the platform fingerprint
        // API appeared.
        if (Build.VERSION.SDK_INT >= 23) {
            fingerprintManager = new FingerprintCipher(fingerprintCallback);
        }
    }


    private void authenticate() {
        // The loader is switched off again in onAuthenticateError, and AuthenticateCallback also
        // receives this button.
        validateButton.setLoading(true);

        AnalyticsTracker.logEvent(getContext(), NavScreen.Authent.getLabel(),
                UserAction.Click.getLabel(), "Connexion");

        // Sends the session language, the login and password from the arguments, and the
        // reformatted birth date.
        HennerNetClient
                .getInstance(getContext())
                .authenticate(
                        AppSession.getInstance().getLanguage(),
                        login,
                        password,
                        birthdate,
                        createAuthenticateCallback(getActivity())
                );
    }

    /**
     * LoginFragment.doLogin later passes AppPreferences.resolvePreviousBirthDate(login) when it
     * signs in.
     */
    private void storeCredentials(final String birthDate, final String employeeCode) {
        AppPreferences.setPreviousBirthDate(birthDate);
        AppPreferences.setPreviousEmployeeCode(employeeCode);
    }

    /**
     * Creates the CallBack used when performing Authentication from API
     */
    protected ResponseCallback<AuthenticateResponse> createAuthenticateCallback(Activity activity) {
        return new AuthenticateCallback(activity, validateButton, fingerprintManager, password) {
            @Override
            public void onError(int errorCode, String errorMessage) {
                onAuthenticateError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(AuthenticateResponse response, String message) {
                // Credentials are saved only for a non-empty auth key and a user with a non-empty
                // identifier, and the base success handling runs either way.
                if (StringChecks.hasText(response.getAuthKey())
                        && response.getUser() != null
                        && StringChecks.hasText(response.getUser().getIdentifier())) {
                    // Saving happens before super.onSuccess, so the values are already stored when
                    // the base handling runs.
                    storeCredentials(birthdate, login);
                }
                super.onSuccess(response, message);
            }
        };
    }

    protected void onAuthenticateError(int errorCode, String errorMessage) {
        // Codes -110, -120 and -130 switch the activity to another fragment, the last two passing
        // this fragment's tag and the login. Every code, these included, then stops the loader and
        // shows the message as a long toast.
        if (errorCode == -110) {
            ((BaseAuthentActivity) getActivity()).showBasicAuthFragment();
        } else if (errorCode == -130 || errorCode == -120) {
            ((BaseAuthentActivity) getActivity()).showLoginFragment(
                    "firstConnectionFragment",
                    login
            );
        }
        validateButton.setLoading(false);
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the fingerprint dialog once the cipher is initialized
     */
    FingerprintCipher.CipherInitializer fingerprintCallback = new FingerprintCipher.CipherInitializer() {
        // Each cipher that FingerprintCipher hands back is passed on with its mode to
        // showFingerprintDialog.
        @Override
        public void initCipher(Cipher cipher, int mode) {
            showFingerprintDialog(cipher, mode);
        }
    };

    /**
     * Show FingerPrint Dialog when it is not already displayed
     */
    public void showFingerprintDialog(Cipher cipher, int mode) {
        // The tag lookup stops a second dialog from stacking if the cipher is initialized again
        // while one is still shown.
        if (getFragmentManager().findFragmentByTag("FingerprintDialog") == null) {
            fingerprintDialog = FingerprintDialogFragment.newInstance();
            fingerprintDialog.setup(mode, cipher, 0);
            // This fragment is set as the dialog's target, and it implements the dialog's
            // listener.
            fingerprintDialog.setTargetFragment(this, 0);
            fingerprintDialog.show(getFragmentManager(), "FingerprintDialog");
        }
    }

    @Override
    public void onFingerprintSucceeded(int mode, FingerprintManagerCompat.CryptoObject result) {
        // Only mode 1 acts here, and only when the password encrypts with the authenticated
        // cipher. In that case beneficiaries load and fingerprint is marked both suggested and
        // enabled, while any other mode or a failed encryption does nothing.
        if (mode == 1
                && fingerprintManager.encryptPassword(password, result.getCipher())) {
            ((BaseAuthentActivity) getActivity()).loadBeneficiaries(validateButton);
            AuthPreferences.setFingerprintSuggested(true);
            AuthPreferences.setFingerprintEnabled(true);

        }
    }

    @Override
    public void onFingerprintLater(int mode) {
        ((BaseAuthentActivity) getActivity()).loadBeneficiaries(validateButton);
        // Beneficiaries load for every mode. In mode 1 fingerprint is also marked suggested but
        // disabled, and the stored previous password is cleared.
        if (1 == mode) {
            AuthPreferences.setFingerprintSuggested(true);
            AuthPreferences.setFingerprintEnabled(false);
            AuthPreferences.setPreviousPassword(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_additional_information, container, false);
        Bundle bundle = getArguments();
        // Without arguments, login and password stay null and are sent that way by authenticate.
        if (bundle != null) {
            login = bundle.getString("keyLogin", "");
            password = bundle.getString("keyPassword", "");
        }

        // Must run after inflation, because initViews looks its views up in rootView.
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseAuthentActivity) getActivity()).setCookieLayoutVisible(true);
    }

    @Override
    public void onFingerprintRetry(int mode, int event) {
        // Closes the dialog and shows the blocked-fingerprint message for this event
        if (event == 2
                && mode == 5) {
            // The dialog is dismissed only while it is added and not detached, and the alert below
            // is shown either way.
            if (!fingerprintDialog.isDetached() && fingerprintDialog.isAdded()) {
                fingerprintDialog.dismiss();
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setMessage(getString(R.string.fingerprint_dialog_fingerprint_blocked));
            alertDialogBuilder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((BaseAuthentActivity) getActivity()).loadBeneficiaries(validateButton);
                }
            });
            // The alert cannot be cancelled, so beneficiaries load only once OK is pressed.
            alertDialogBuilder.setCancelable(false);

            alertDialogBuilder.show();
        }
    }
}
