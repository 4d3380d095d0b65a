/*
 * Runs the change-password form. The new password is checked by the server when its field loses
 * focus. Submission goes through only once that check passed for the exact text still typed and
 * the confirmation matches. If the session has no reference table yet, submission first loads it
 * and the country lists through ReferenceTableTask, whose last callback calls changePassword.
 * After a successful change on API 23 or later, the fragment may offer to store the new password
 * behind a fingerprint, using FingerprintCipher and FingerprintDialogFragment, and then hands
 * control back to the hosting activity.
 */
package app.auth.password;

import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader;
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AuthPreferences;
import app.common.FingerprintCipher;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;
import app.listeners.EditorDoneListener;

import javax.inject.Inject;

import javax.crypto.Cipher;

public class ChangePasswordFragment extends BaseFragment implements FingerprintDialogFragment.FingerprintListener, FingerprintCipher.CipherInitializer {

    private LoaderButton submitButton;
    private CustomEditText currentPasswordField, newPasswordField, confirmPasswordField;
    /**
     * Set true by a successful server check of the new password and false by a failed one;
     * validateForm requires it together with validatedPassword matching the current text.
     */
    private boolean newPasswordValid = false;
    // The new password that the server accepted when newPasswordValid was last set.
    private String validatedPassword;
    /**
     * Message from the last failed server check, shown again when the form is submitted without a
     * valid new password.
     */
    private String lastErrorMessage;
    /**
     * True when opened from the account screen, read from the arguments in onCreateView; it
     * selects the visible current-password field, the analytics screen label and where
     * navigateBack goes.
     */
    private boolean fromAccount = false;
    /**
     * Created only on API 23 and later in initViews; the uses in changePassword sit behind the
     * same version check.
     */
    private FingerprintCipher fingerprintHelper;
    private View rootView;

    @Inject
    SpecialityReferenceLoader session;

    // Strips every whitespace character from the typed text
    private final InputFilter whitespaceFilter = new InputFilter() {

        // Returns only the non-whitespace characters of the inserted range, so pasting "ab c"
        // yields "abc". Returning a string rather than null means the replacement text is used
        // even when nothing was removed.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String output = "";
            for (int i = start; i < end; i++) {
                char current = source.charAt(i);
                if (!Character.isWhitespace(current))
                    output += current;
            }
            return output;
        }
    };

    /**
     * Sends the change request with the button loader shown, and does nothing in the callbacks
     * once the fragment has no context. It is package-private so that CountrySaveCallback can call
     * it at the end of the reference-table chain.
     */
    final void changePassword(String current, final String password) {
        setLoading(true);
        HennerNetClient.getInstance(getContext()).changePassword(current, password, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String headers) {
                if (getContext() != null) {
                    // The analytics screen label follows where the form was opened from.
                    AnalyticsTracker.logEvent
                            (
                                    getContext(),
                                    fromAccount ? NavScreen.Home.getLabel() : NavScreen.Authent.getLabel(),
                                    UserAction.ValidateSuccess.getLabel(),
                                    "Changement mot de passe"
                            );
                    setLoading(false);
                    // The fingerprint offer is made only when it was never suggested or is already
                    // enabled. After the user picked "later" once, suggested is true and enabled
                    // false, so this condition fails and navigateBack runs directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            FingerprintCipher.isFingerprintAvailable(getContext().getApplicationContext()) &&
                            (!AuthPreferences.isFingerprintSuggested() || AuthPreferences.isFingerprintEnabled())) {
                        // If key generation fails, the fingerprint step is skipped. Otherwise no
                        // navigateBack happens here; the paths that call it are the dialog
                        // callbacks onFingerprintSucceeded and onFingerprintLater, reached after
                        // initCipher opens the dialog.
                        if (fingerprintHelper.generateAesKey2()) {
                            fingerprintHelper.encryptPassword(password, null);
                        } else {
                            navigateBack();
                        }
                    } else {
                        navigateBack();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                if (getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), fromAccount ? NavScreen.Home.getLabel() : NavScreen.Authent.getLabel(), UserAction.ValidateFail.getLabel(), "Changement mot de passe");
                    setLoading(false);
                    // The server message is shown as is, and the form stays filled so the user can
                    // submit again.
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The change request is made only once AppSession holds a reference table. When it is missing,
     * ReferenceTableTask loads it, then countries and cities, before changePassword runs.
     */
    private void submitChange(String current, String password) {
        if (AppSession.getInstance().getReferenceTable() == null) {
            loadReferenceTables(current, password);
            session.register();
        } else {
            changePassword(current, password);
        }
    }

    /**
     * From the account screen the typed value is used. Otherwise a "currentPassword" argument,
     * when present, takes its place, since that field is hidden in that flow.
     */
    private String getCurrentPassword() {
        if (fromAccount || getArguments() == null || getArguments().getString("currentPassword") == null)
            return currentPasswordField.getText().toString();
        else return getArguments().getString("currentPassword");
    }

    /**
     * Expects rootView to be inflated and fromAccount to be read already, as onCreateView does
     * before calling it.
     */
    private void initViews() {
        currentPasswordField = (CustomEditText) rootView.findViewById(ViewIds.currentPasswordInput);
        newPasswordField = (CustomEditText) rootView.findViewById(ViewIds.newPasswordInput);
        confirmPasswordField = (CustomEditText) rootView.findViewById(ViewIds.confirmPasswordInput);

        currentPasswordField.lockInput(false, true);
        newPasswordField.lockInput(false, true);
        confirmPasswordField.lockInput(false, true);
        // Each field gets its own array but shares the one stateless filter, so whitespace is
        // dropped from typed or pasted text in all three fields.
        currentPasswordField.setFilters(new InputFilter[]{whitespaceFilter});
        newPasswordField.setFilters(new InputFilter[]{whitespaceFilter});
        confirmPasswordField.setFilters(new InputFilter[]{whitespaceFilter});
        submitButton = (LoaderButton) rootView.findViewById(ViewIds.submitButton);

        if (fromAccount) {
            ((TextView) rootView.findViewById(ViewIds.passwordInfoText)).setTextColor(ContextCompat.getColor(getContext(), ColorRes.accountInfoText));
            currentPasswordField.setHint(getString(ResourceIds.currentPasswordHint));
        } else {

            // Outside the account flow the current password comes from the arguments, so its field
            // and layout are hidden.
            TextInputLayout layout = (TextInputLayout) rootView.findViewById(ViewIds.currentPasswordLayout);
            currentPasswordField.setVisibility(View.GONE);
            layout.setVisibility(View.INVISIBLE);

            ((LoaderButton) rootView.findViewById(ViewIds.submitButton)).setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.authentButton));
        }
        // Leaving the new-password field starts the server check. Its result arrives later through
        // the callback in checkNewPassword, which sets newPasswordValid.
        newPasswordField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    checkNewPassword(newPasswordField.getText().toString());
                }
            }
        });

        // The keyboard's done action on the confirmation field submits the same way as the button.
        confirmPasswordField.setOnEditorActionListener(new EditorDoneListener() {
            @Override
            public void onDone() {
                validateForm();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateForm();
            }
        });

        // FingerprintCipher is only built where the fingerprint APIs exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintHelper = new FingerprintCipher(this);
        }
    }

    /**
     * Shows the activity loader, which ReferenceTableTask hides in onDialogDismissed. The task
     * carries both passwords so the last callback in the chain can submit them. The context must
     * be a BaseAuthentActivity.
     */
    private void loadReferenceTables(String current, String password) {
        ((BaseAuthentActivity) getContext()).showLoading(true);
        ReferenceTableLoader loader = new ReferenceTableTask(this, getActivity(), current, password);
        loader.subscribe();
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only one required-field
     * error shows at a time. A mismatch error names both fields by their hints.
     */
    private void validateForm() {
        String current = getCurrentPassword();
        String password = newPasswordField.getText().toString();
        String confirm = confirmPasswordField.getText().toString();
        boolean formOk = true;
        if (current.isEmpty()) {
            currentPasswordField.setError(getString(ResourceIds.requiredField));
            formOk = false;
        } else {
            currentPasswordField.setError(null);
            if (password.isEmpty()) {
                newPasswordField.setError(getString(ResourceIds.requiredField));
                formOk = false;
            } else {
                newPasswordField.setError(null);
                if (confirm.isEmpty()) {
                    confirmPasswordField.setError(getString(ResourceIds.requiredField));
                    formOk = false;
                } else {
                    if (confirm.equals(password)) confirmPasswordField.setError(null);
                    else {
                        formOk = false;
                        confirmPasswordField.setError(
                                String.format(
                                        getString(ResourceIds.fieldsMismatch),
                                        newPasswordField.getHint(),
                                        confirmPasswordField.getHint()
                                )
                        );
                    }
                }
            }
        }

        // Submission also needs the server-validated password to equal the text now typed. If
        // "abc" was validated and the user then typed "abcd" without leaving the field, nothing is
        // sent. Otherwise the last server error, if any, is shown again.
        if (newPasswordValid && formOk && password.equals(validatedPassword))
            submitChange(current, password);
        else if (getContext() != null && lastErrorMessage != null && !lastErrorMessage.isEmpty())
            Toast.makeText(getActivity(), lastErrorMessage, Toast.LENGTH_LONG).show();
    }

    private void setLoading(boolean loading) {
        submitButton.setLoading(loading);
    }

    /**
     * Records which exact text the server accepted, so a later edit no longer matches in
     * validateForm without any flag being reset.
     */
    private void checkNewPassword(final String password) {
        HennerNetClient.getInstance(getContext()).verifyPassword(password, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String headers) {
                validatedPassword = password;
                newPasswordValid = true;
            }

            @Override
            public void onError(int code, String message) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    lastErrorMessage = message;
                    newPasswordValid = false;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.changePasswordFragment, container, false);
        // fromAccount must be set before initViews, which branches on it.
        if (getArguments() != null) {
            fromAccount = getArguments().getBoolean("changePasswordFromAccount", false);
        }
        initViews();
        return rootView;
    }

    /**
     * Called after a successful change. From the account screen it shows a toast and selects the
     * first tab; otherwise the authentication activity loads beneficiaries, taking the button as
     * argument. Each branch casts getActivity to the activity type of its flow.
     */
    public void navigateBack() {
        if (fromAccount) {
            Toast.makeText(getContext(), getString(ResourceIds.passwordChanged), Toast.LENGTH_LONG).show();
            ((MainActivity2) getActivity()).selectTab(0);
        } else {
            ((BaseAuthentActivity) getActivity()).loadBeneficiaries(submitButton);
        }
    }

    public void showFingerprintDialog(Cipher cipher, int settings) {
        // The tag lookup keeps a second dialog from stacking when this runs again. The dialog
        // starts at attempt count 0 and reports back to this fragment as its target.
        if (getFragmentManager().findFragmentByTag("FingerprintDialog") == null) {
            FingerprintDialogFragment fragment = FingerprintDialogFragment.newInstance();
            fragment.setup(settings, cipher, 0);
            fragment.setTargetFragment(this, 0);
            fragment.show(getFragmentManager(), "FingerprintDialog");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.ChangePassword.getLabel());
        // Each activity step is guarded by instanceof, since this fragment can sit in either an
        // authentication or a main activity.
        if (getActivity() instanceof BaseAuthentActivity)
            ((BaseAuthentActivity) getActivity()).setCookieLayoutVisible(true);
        if (getActivity() instanceof BaseActivity2)
            ((BaseActivity2) getActivity()).setTitle(getString(ResourceIds.changePasswordTitle));
    }

    @Override
    public void onFingerprintSucceeded(int mode, androidx.core.hardware.fingerprint.FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Only enrollment is handled. The new password from the field is encrypted with the cipher
        // the fingerprint unlocked, and the flags and navigation follow only when that encryption
        // succeeds.
        if (mode == FingerprintDialogFragment.MODE_ENROLL) {
            String password = newPasswordField.getText().toString();
            boolean encrypted = fingerprintHelper.encryptPassword(password, cryptoObject.getCipher());
            if (encrypted) {
                AuthPreferences.setFingerprintSuggested(true);
                AuthPreferences.setFingerprintEnabled(true);
                navigateBack();
            }
        }
    }

    @Override
    public void onFingerprintRetry(int attemptState, int mode) {
        // Ignored.
    }

    @Override
    public void onFingerprintLater(int mode) {
        // Declining enrollment marks the offer as made and disabled, and clears the stored
        // previous password. With those flags, the check in changePassword skips the offer next
        // time.
        if (FingerprintDialogFragment.MODE_ENROLL == mode) {
            AuthPreferences.setFingerprintSuggested(true);
            AuthPreferences.setFingerprintEnabled(false);
            AuthPreferences.setPreviousPassword(null);
            navigateBack();
        }
    }

    /**
     * FingerprintCipher calls this with a prepared cipher; the mode it passes becomes the dialog
     * mode.
     */
    @Override
    public void initCipher(Cipher cipher, int mode) {
        showFingerprintDialog(cipher, mode);
    }

}
