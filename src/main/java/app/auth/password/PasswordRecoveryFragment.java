/*
 * Collects a login and a birth date and asks the server for a temporary password, in
 * first-connection or forgotten-password mode as set by the isForgottentPassword argument. Picking
 * a date and pressing the button both run submitForm, which checks the two fields and calls
 * requestPassword. That first request always goes out with the forgotten-password flag set; its
 * callback updates forgotPassword and, on error -130, resends through submitRequest with the flag
 * off. forgotPassword is the state shared by the title, the analytics labels and the retry.
 */
package app.auth.password;

import org.apache.commons.lang3.StringUtils;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.AskTemporaryPasswordResponse;
import com.selvivan.henner.core.network.user.TemporaryPasswordCallback;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import app.fragments.BaseFragment;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * This fragment will allow the user to fill the form to access temporary password.
 *
 * It is also reused for password recovery.
 *
 */
public class PasswordRecoveryFragment extends BaseFragment {

    /**
     * False unless the arguments say otherwise; the request callbacks also change it after the
     * first answer.
     */
    private boolean forgotPassword;

    private CustomFontTextView birthDateView;

    private CustomEditText loginField;

    private LoaderButton submitButton;

    /**
     * Kept so a touch while the picker is already showing does not open a second one.
     */
    private DatePickerDialog datePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_password_recovery, container, false);

        //retrieve the forgot password flag value
        Bundle args = getArguments();
        if(args != null) {
            // A missing key or missing arguments leave the flag false, which means
            // first-connection mode.
            forgotPassword = args.getBoolean("isForgottentPassword", false);
        }

        // Runs after the flag is read so the screen label matches the mode, e.g.
        // AppScreen.ForgotPassword when the argument is true.
        AnalyticsTracker.logScreen(getActivity(), (forgotPassword ? AppScreen.ForgotPassword : AppScreen.FirstConnection).getLabel());

        bindViews(root);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        //display the cookie layout
        ((BaseAuthentActivity) getActivity()).setCookieLayoutVisible(true);
    }

    /**
     * Binds view to the fragment state
     * @param root the view
     */
    private void bindViews(View root) {

        // Only forgotten-password mode replaces the title; first-connection mode keeps the
        // layout's text.
        if(forgotPassword) {
            ((CustomFontTextView) root.findViewById(ViewIds.title_text)).setText(getString(ResourceIds.forgot_password_title));
        }

        loginField = (CustomEditText) root.findViewById(ViewIds.login_field);

        birthDateView = (CustomFontTextView) root.findViewById(ViewIds.birth_date_field);
        submitButton = (LoaderButton) root.findViewById(ViewIds.submit_button);

        loginField.setDrawables(androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableIds.login_icon), null, null, null);
        loginField.setClearButton(Boolean.TRUE);
        loginField.setSingleLine();
        loginField.limitLength();

        birthDateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // onTouch fires for each motion event of one gesture, so this guard stops a down
                // and an up from opening two pickers.
                if(datePicker == null || !datePicker.isShowing()) {
                    loginField.clearFocus();
                    LocalDate localDate;

                    DateTimeFormatter dtf = DateTimeFormat.forPattern(getString(ResourceIds.date_format));
                    // When StringUtils.isNotBlank accepts the text, it is parsed with date_format; Joda
                    // throws IllegalArgumentException if the text does not match. Otherwise the
                    // picker opens 35 years back, e.g. today's day and month 35 years earlier.
                    if (StringUtils.isNotBlank(birthDateView.getText().toString())){
                        // An existing date reopens the picker on that date, so it must match
                        // date_format.
                        localDate = dtf.parseLocalDate(birthDateView.getText().toString());
                    }else {
                        localDate = LocalDateTime.now().minusYears(35).toLocalDate();
                    }

                    datePicker = showDatePicker(birthDateView, getString(ResourceIds.date_format), localDate, true);
                    datePicker.show();
                }
                // Returning true consumes every touch, so the text view never takes focus or shows
                // a keyboard.
                return true;
            }
        });

        birthDateView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change, including the picker writing a date, submits the form: choosing
                // a date with a filled login sends the request without the button being pressed.
                submitForm();
            }
        });

        //check if the arguments already contain filled informations
        Bundle bundle = getArguments();
        String preFilledLogin = bundle.getString("preFilledLogin", null);
        if(preFilledLogin != null) {
            // Pre-fills the login from the arguments when one is given.
            loginField.setText(preFilledLogin);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });
    }

    /**
     * Check mandatory field are filled
     */
    private boolean validateBirthDate() {
        boolean valid = false;
        // Blank text such as spaces counts as missing here, unlike validateLogin, which accepts
        // any non-empty text.
        if(StringUtils.isNotBlank(birthDateView.getText().toString())) {
            birthDateView.setError(null);
            valid = true;
        } else {
            birthDateView.setError(getActivity().getString(ResourceIds.birth_date_error));
        }

        return valid;
    }

    /**
     * Validates the login field
     */
    private boolean validateLogin() {
        boolean valid = false;
        // Only an empty string fails; a login of spaces passes.
        if(loginField.getText().toString().isEmpty()) {
            loginField.setError(getActivity().getString(ResourceIds.login_error));
        } else {
            loginField.setError(null);
            valid = true;
        }
        return valid;
    }

    /**
     * Checks if form is valid to submit the request
     */
    private void submitForm() {
        // The && short-circuits, so the birth-date error shows only once the login is valid.
        if(validateLogin() && validateBirthDate()){
            // Loading starts here; each branch of the callback built in createRequestCallback
            // turns it off again.
            submitButton.setLoading(true);
            requestPassword(loginField.getText().toString(), (forgotPassword ? "Oubli Mot de Passe" : "Première Connexion"));
        }
    }

    /**
     * Answers the first request, always sent in forgot-password mode: success switches to that
     * mode and goes on to the channel choice (step 2 in the same mode). Error -130 turns that mode
     * off and sends step 1 again through submitRequest.
     */
    private ResponseCallback<AskTemporaryPasswordResponse> createRequestCallback(LoaderButton loaderButton, String login, String password, String selectedMode) {

        return new TemporaryPasswordCallback(getActivity(), loaderButton, login, password, true, selectedMode) {
            @Override
            public void onError(int errorCode, String message) {
                // Loading stops on every error, before either the retry or the toast.
                loaderButton.setLoading(false);
                //On error -130, retry outside the forgotten password mode
                if(errorCode == -130) {
                    // The flag is cleared before the retry so submitRequest sends false and logs
                    // NavScreen.Authent instead of NavScreen.ForgotPwd.
                    setForgotPassword(false);
                    submitRequest(login, password);
                } else if(activity != null) {
                    // The toast is shown only when the callback still has an activity.
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSuccess(AskTemporaryPasswordResponse data, String message) {
                loaderButton.setLoading(false);
                // The flag is set before delegating, so whatever the base callback does next runs
                // with the fragment in forgotten-password mode.
                setForgotPassword(true);
                super.onSuccess(data, message);
            }


        };
    }

    private void submitRequest(final String login, final String password) {
        // The event label follows the current flag, which is false on the -130 retry.
        AnalyticsTracker.logEvent(getContext(), (forgotPassword ? NavScreen.ForgotPwd : NavScreen.Authent).getLabel(), UserAction.Click.getLabel(), "Valider");
        final String dateFormat = reformatDate(birthDateView.getText().toString());
        // The empty anonymous subclass keeps TemporaryPasswordCallback's own handling, with no
        // -130 retry, so a second -130 does not trigger a further request.
        HennerNetClient.getInstance(getContext()).requestTemporaryPassword(login, dateFormat, forgotPassword, new TemporaryPasswordCallback(getActivity(), submitButton, login, password, forgotPassword, dateFormat) {});
    }

    public CustomFontTextView getBirthDateView() {
        return birthDateView;
    }

    public LoaderButton getSubmitButton() {
        return submitButton;
    }

    public boolean isForgotPassword() {
        return forgotPassword;
    }

    /**
     * Protected so a subclass can change the first request; it reaches the fields through the
     * public getters.
     */
    protected void requestPassword(String login, String selectedMode) {
        final String dateFormat = reformatDate(getBirthDateView().getText().toString());
        // The mode label and the reformatted date fill the password and selectedMode parameters of
        // createRequestCallback, which passes them on to TemporaryPasswordCallback and to
        // submitRequest.
        HennerNetClient.getInstance(getContext()).requestTemporaryPassword(login, dateFormat, true, createRequestCallback(getSubmitButton(), login, "Oubli Mot de Passe", dateFormat));
    }

    public void setForgotPassword(boolean forgotPassword) {
        this.forgotPassword = forgotPassword;
    }
}
