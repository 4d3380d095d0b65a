/*
 * Lets the user pick how a transmission mode is delivered, by email or by post, and edit the email
 * and postal address used for it. onCreateView calls bindViews, which looks up the views, takes
 * the current beneficiary from AppSession, starts loadBeneficiaryDetails and wires RxBinding
 * streams that enable each save button only while its form is valid. Loading runs as a chain: the
 * details fill the form and the session, then loadAlertItems records the available mode codes,
 * then bindAlertState sets the switches and sections and locks fields the session does not allow.
 * Saving copies the form into the beneficiary, sends a profile or address update when permitted,
 * and then submits the mode chosen by the email switch.
 */
package app.account.fragments;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomButton;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.ViewToggles;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class ManageAlertFragment extends BaseFragment implements View.OnClickListener {

    private Switch           emailSwitch;
    private Switch           postalSwitch;
    private CustomButton     saveEmailButton;
    private CustomButton     saveAddressButton;
    private ScrollView       scrollView;
    private LinearLayout     postalContainer;
    private LinearLayout     emailContainer;
    private View             separator;
    private CustomBetterSpinner countrySpinner;
    private CustomEditText   emailEditText;
    private CustomEditText   streetEditText;
    private CustomEditText   cityEditText;
    private CustomEditText   zipCodeEditText;
    private Beneficiary      beneficiary;

    private View             rootView;
    /**
     * Both codes stay null until loadAlertItems fills them from the server list. bindAlertState
     * uses null to hide the matching section and, when both are null, to make the switches
     * unclickable; submitTransmissionMode sends emailModeCode as it stands whenever the email
     * switch is checked.
     */
    private String           emailModeCode;
    private String           postalModeCode;

    /**
     * Holds the two form-validation subscriptions. A new one is created for each view, because the
     * old one is disposed in onDestroyView.
     */
    private CompositeDisposable composite;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentManageAlert, container, false);

        rootView = view;
        // Created before bindViews because observeEmailField and observeAddressForm add their
        // subscriptions to it.
        composite = new CompositeDisposable();

        bindViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (composite != null) {
            // clear disposes the current subscriptions, and dispose also makes any later add
            // dispose its argument at once, so no text stream outlives the view.
            composite.clear();
            composite.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.AlertSettings.getLabel());
    }

    private void bindViews() {
        emailSwitch = rootView.findViewById(ViewIds.emailSwitch);
        postalSwitch = rootView.findViewById(ViewIds.postalSwitch);
        scrollView = rootView.findViewById(ViewIds.alertScrollView);
        postalContainer = rootView.findViewById(ViewIds.postalContainer);
        emailContainer = rootView.findViewById(ViewIds.emailContainer);
        separator = rootView.findViewById(ViewIds.switchSeparator);
        emailSection = rootView.findViewById(ViewIds.emailForm);
        postalSection = rootView.findViewById(ViewIds.postalForm);
        countrySpinner = rootView.findViewById(ViewIds.countrySpinner);
        emailEditText = rootView.findViewById(ViewIds.emailInput);
        streetEditText = rootView.findViewById(ViewIds.streetInput);
        cityEditText = rootView.findViewById(ViewIds.cityInput);
        zipCodeEditText = rootView.findViewById(ViewIds.zipCodeInput);
        saveEmailButton = rootView.findViewById(ViewIds.saveEmailButton);
        saveAddressButton = rootView.findViewById(ViewIds.saveAddressButton);
        // A recreated view starts with no mode codes until the next loadAlertItems response
        // arrives.
        emailModeCode = null;
        postalModeCode = null;

        // onClick writes the form values into this beneficiary's getPostalAndMobile() and then
        // sends this same object in the update requests.
        beneficiary = AppSession.getInstance().getCurrentBeneficiary();
        // The request is asynchronous, so the observers wired below are already subscribed when
        // the response calls setText, and the save buttons are re-evaluated for the loaded values.
        loadBeneficiaryDetails();

        observeEmailField();
        observeAddressForm();

        // The country list comes from the session reference table. The loaded country is set later
        // as plain text with setText, not by selecting a position in this adapter.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), LayoutIds.spinnerItem, AppSession.getInstance().getReferenceTable().getPays());
        countrySpinner.setAdapter(adapter);

        saveEmailButton.setOnClickListener(this);
        saveAddressButton.setOnClickListener(this);
    }

    private void observeEmailField() {
        // Without both views no stream is created, and the save button keeps the state it has in
        // the layout.
        if (isEmailFieldMissing()) {
            return;
        }

        // afterTextChangeEvents emits the current text as soon as it is subscribed, so the button
        // is disabled at once while the field is empty and is then updated on every edit.
        composite.add(RxTextView.afterTextChangeEvents(emailEditText)

                .map(this::checkEmail)

                .subscribe(this::setSaveEmailEnabled, throwable -> Log.e("manageAlertFragment", "Error because: " + throwable.getLocalizedMessage())));
    }

    /**
     * Maps each text event to whether the save button should be enabled: true only for non-empty
     * text that passes isValidEmail.
     */
    private Boolean checkEmail(TextViewAfterTextChangeEvent event) throws Exception {
        String email = event.view().getText().toString();

        return event.view().getText() != null && !email.isEmpty() && isValidEmail(email);
    }

    private boolean isEmailFieldMissing() {
        return emailEditText == null || saveEmailButton == null;
    }

    private void setSaveEmailEnabled(final Boolean saveEnabled) throws Exception {
        saveEmailButton.setEnabled(saveEnabled);
    }

    private boolean isValidEmail(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }

        Pattern email_pattern = Pattern.compile("^(\\S+)@(\\S+\\.\\S+)$");
        return email_pattern.matcher(email).matches();
    }

    private void observeAddressForm() {
        // combineLatest waits until each of the four sources has emitted once. Each source emits
        // its current text when subscribed, so the first result is computed immediately. After
        // that, every edit recomputes the result from the latest text of all four fields.
        composite.add(Observable.combineLatest(

                textChanges(streetEditText),
                textChanges(cityEditText),
                textChanges(zipCodeEditText),
                textChanges(countrySpinner),

                (street, city, zipcode, country) -> !street.view().getText().toString().isEmpty() &&
                        !city.view().getText().toString().isEmpty() &&
                        !zipcode.view().getText().toString().isEmpty() &&

                        !country.view().getText().toString().isEmpty())

                .subscribe(this::setSaveAddressEnabled, throwable -> Log.e("manageAlertFragment", "Error because: " + throwable.getLocalizedMessage())));
    }

    /**
     * Also accepts the country spinner, since CustomBetterSpinner is passed where an EditText is
     * expected.
     */
    private com.jakewharton.rxbinding2.InitialValueObservable<TextViewAfterTextChangeEvent> textChanges(EditText view) {
        return RxTextView.afterTextChangeEvents(view);
    }

    private void setSaveAddressEnabled(final Boolean saveEnabled) throws Exception {
        saveAddressButton.setEnabled(saveEnabled);
    }

    /**
     * onClick checks this before reading the address fields.
     */
    private boolean isAddressFieldsMissing() {
        return streetEditText == null || cityEditText == null || zipCodeEditText == null || countrySpinner == null;
    }

    /**
     * Does nothing when the fragment has no context; otherwise uses the field's window token to
     * close the soft keyboard.
     */
    protected void hideKeyboard(EditText v) {
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Runs only when the host is a BaseActivity2, because every callback casts the context to that
     * type to toggle the loading indicator. Each callback checks getContext() first because the
     * fragment may be detached by the time the response arrives. On a successful non-null response
     * the loading indicator is not hidden here; loadAlertItems shows it again and hides it in its
     * own callbacks.
     */
    public void loadBeneficiaryDetails() {
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).showLoading(true);
            HennerNetClient.getInstance(getContext()).fetchBeneficiaryDetails(new ResponseCallback<BeneficiaryDetailsResponse>() {
                @Override
                public void onError(int error, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        Toast.makeText(getContext(), getString(ResourceIds.genericError), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(BeneficiaryDetailsResponse response, String message) {
                    if (getContext() != null) {
                        // A null response only hides the loader, so the mode codes are never
                        // loaded and the switches and scroll view keep their layout state.
                        if (response == null) {
                            ((BaseActivity2) getContext()).showLoading(false);
                            return;
                        }

                        if (response.getPostalAndMobileDetails() != null) {
                            // The form is filled only when postal details exist and all five
                            // inputs are bound. Objects.toString with "" turns a missing value
                            // into an empty field instead of the text "null".
                            if (streetEditText != null && countrySpinner != null && cityEditText != null && zipCodeEditText != null && emailEditText != null) {
                                emailEditText.setText(Objects.toString(response.getPostalAndMobileDetails().getEmail(), ""));
                                streetEditText.setText(Objects.toString(response.getPostalAndMobileDetails().getStreet(), ""));
                                cityEditText.setText(Objects.toString(response.getPostalAndMobileDetails().getCity(), ""));
                                zipCodeEditText.setText(Objects.toString(response.getPostalAndMobileDetails().getZipCode(), ""));

                                String countryCode = response.getPostalAndMobileDetails().getCountryCode();
                                String countryName = response.getPostalAndMobileDetails().getCountryName();
                                ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();

                                // The spinner is re-enabled for each load. bindAlertState may
                                // disable it again through showAddressErrors when the address
                                // cannot be edited.
                                ViewToggles.enableSpinners(ColorRes.enabledField, countrySpinner);

                                // Without a country name, the label is looked up from the country code
                                if (StringUtils.isBlank(countryName)) {
                                    if (StringUtils.isNotBlank(countryCode)) {
                                        // If the session has no reference table, the spinner text
                                        // is set to null even though a code is present. A server
                                        // country name always takes precedence over the code.
                                        countrySpinner.setText(referenceTable != null ? referenceTable.findCountryByCode(countryCode).getLabel() : null);
                                    } else {
                                        countrySpinner.setText(null);
                                    }
                                } else {
                                    countrySpinner.setText(countryName);
                                }
                            }
                        }

                        // The session is updated whether or not postal details were present, and
                        // this happens before loadAlertItems, so the bank, postal and mode data
                        // are stored before the mode state is bound.
                        AppSession.getInstance().updateBankDetails(
                                response.getBankAccountDetails(),
                                response.getPostalAndMobileDetails(),
                                response.getCountTransmissionMode());

                        loadAlertItems();
                    }
                }
            });
        }
    }

    /**
     * The email button copies only the email and ends in updateBeneficiaryProfile. The address
     * button copies street, city, zip code and the country text, derives the country code, and
     * ends in updateAlertSettings. Both paths finish by submitting the transmission mode.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.saveEmailButton) {
            if (beneficiary != null && !isEmailFieldMissing()) {
                beneficiary.getPostalAndMobile().setEmail(emailEditText.getText().toString());
                hideKeyboard(emailEditText);
                updateBeneficiaryProfile(beneficiary);
            }
        } else if (id == ViewIds.saveAddressButton) {
            if (beneficiary != null && !isEmailFieldMissing() && !isAddressFieldsMissing()) {
                beneficiary.getPostalAndMobile().setStreet(streetEditText.getText().toString());
                beneficiary.getPostalAndMobile().setCity(cityEditText.getText().toString());
                beneficiary.getPostalAndMobile().setZipCode(zipCodeEditText.getText().toString());
                beneficiary.getPostalAndMobile().setCountryName(countrySpinner.getText().toString());
                ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();
                // The country code stays "" when the spinner text matches no reference entry or
                // the entry has a null code. For example, free text that is not a listed country
                // name is sent with an empty code.
                String countryCode = "";
                GenericKeyValueItem country = referenceTable.findCountryByKey(countrySpinner.getText().toString());
                if (country != null && country.getCode() != null) {
                    countryCode = referenceTable.findCountryByKey(countrySpinner.getText().toString()).getCode();
                }
                beneficiary.getPostalAndMobile().setCountryCode(countryCode);
                updateAlertSettings(beneficiary);
            }
        }
    }

    /**
     * When isAddressUpdatable holds, the address is sent with the transmission-mode-modified flag
     * set to false, and the mode is submitted separately only after that request succeeds.
     * Otherwise the address request is skipped and only the mode is submitted. A failed address
     * update shows the server message and does not submit the mode.
     */
    private void updateAlertSettings(Beneficiary updatedBeneficiary) {
        if (getContext() instanceof BaseActivity2) {
            if (isAddressUpdatable()) {
                ((BaseActivity2) getContext()).showLoading(true);
                UpdateBeneficiaryDetailsRequest requestJson =
                        new UpdateBeneficiaryDetailsRequest(updatedBeneficiary);
                requestJson.setCountTransmissionModeModified(false);
                HennerNetClient.getInstance(getContext()).updateBeneficiaryDetails(requestJson, new ResponseCallback<String>() {
                    @Override
                    public void onError(int error, String message) {
                        if (getContext() != null) {
                            AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateFail.getLabel(), "Modification du profil échouée");
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                            ((BaseActivity2) getContext()).showLoading(false);
                        }
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        if (getContext() != null && getActivity() != null) {
                            AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateSuccess.getLabel(), "Modification du profil enregistrée");
                            ((BaseActivity2) getContext()).showLoading(false);
                            if (!message.isEmpty()) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                            }

                            // The mode is taken from the email switch: checked sends
                            // emailModeCode; unchecked sends the literal "CR", whatever
                            // postalModeCode was loaded.
                            submitTransmissionMode(emailSwitch.isChecked() ? emailModeCode : "CR");
                        }
                    }
                });
            } else {
                submitTransmissionMode(emailSwitch.isChecked() ? emailModeCode : "CR");
            }
        }
    }

    // The address is editable only when the current user is AF on one of its contracts and the session allows it
    private boolean isAddressUpdatable() {
        Beneficiary currentBeneficiary = AppSession.getInstance().getCurrentBeneficiary();

        // |= keeps the result true once any contract lists the current beneficiary's identifier
        // with relationship AF. For example, with two contracts where only the second has that
        // entry, the result is still true. The session authorisation check must also pass.
        boolean isCurrentAF = false;
        for (Contract contract : currentBeneficiary.getContracts()) {
            for (Beneficiary beneficiary : contract.getBeneficiaries()) {
                isCurrentAF |= currentBeneficiary.getIdentifier().equals(beneficiary.getIdentifier()) && FamilyRelation.AF.equals(beneficiary.getRelationship());
            }
        }
        return isCurrentAF && AppSession.getInstance().hasAuthorizationU();
    }

    /**
     * Follows the same flow as updateAlertSettings, but the permission check is canUpdateProfile,
     * the call is updateBeneficiaryEmail, and the request's mode flag is not set.
     */
    private void updateBeneficiaryProfile(Beneficiary beneficiary) {
        if (getContext() instanceof BaseActivity2) {
            if (canUpdateProfile()) {
                ((BaseActivity2) getContext()).showLoading(true);
                HennerNetClient.getInstance(getContext())
                        .updateBeneficiaryEmail(new UpdateBeneficiaryDetailsRequest(beneficiary), new ResponseCallback<String>() {
                            @Override
                            public void onError(int error, String message) {
                                if (getContext() != null) {
                                    AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateFail.getLabel(), "Modification du profil échouée");
                                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                                    ((BaseActivity2) getContext()).showLoading(false);
                                }
                            }

                            @Override
                            public void onSuccess(String data, String message) {
                                if (getContext() != null && getActivity() != null) {
                                    AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateSuccess.getLabel(), "Modification du profil enregistrée");
                                    ((BaseActivity2) getContext()).showLoading(false);
                                    if (!message.isEmpty()) {
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                                    }

                                    submitTransmissionMode(emailSwitch.isChecked() ? emailModeCode : "CR");
                                }
                            }
                        });
            } else {
                submitTransmissionMode(emailSwitch.isChecked() ? emailModeCode : "CR");
            }
        }
    }

    /**
     * Also decides in bindAlertState whether the email field is shown disabled.
     */
    private boolean canUpdateProfile() {
        return AppSession.getInstance().hasAuthorizationS();
    }

    /**
     * Logs which switch is active and sends a mode object that carries only the code. The loader
     * is hidden in both callbacks. An error with an empty message falls back to the generic error
     * text, while a success shows the server message as given.
     */
    private void submitTransmissionMode(final String modeCode) {
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).showLoading(true);
            AnalyticsTracker.logEvent(getContext(), NavScreen.Alert.getLabel(), UserAction.Click.getLabel(), "activer - " + (emailSwitch.isChecked() ? "email" : "courrier"));
            DecompteTransmissionMode mode = new DecompteTransmissionMode();
            mode.setTransmissionModeCode(modeCode);
            HennerNetClient.getInstance(getContext()).updateTransmissionMode(mode, new ResponseCallback<String>() {
                @Override
                public void onError(int error, String message) {
                    if (getContext() != null) {
                    ((BaseActivity2) getContext()).showLoading(false);
                    Toast.makeText(getContext(), message.isEmpty() ? getString(ResourceIds.genericError) : message, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(String data, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Starts only from a successful details load. If several non-"CR" codes are returned, the last
     * one in list order becomes emailModeCode. With an empty list both codes stay null, and
     * bindAlertState then locks both switches.
     */
    private void   loadAlertItems() {
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).showLoading(true);
            HennerNetClient.getInstance(getContext()).fetchTransmissionModes(new ResponseCallback<List<GenericKeyValueItem>>() {
                @Override
                public void onError(int error, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        Toast.makeText(getContext(), getString(ResourceIds.genericError), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(List<GenericKeyValueItem> items, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        // "CR" is the postal mode code, any other code is taken as the email mode
                        for (GenericKeyValueItem item : items) {
                            if ("CR".equals(item.getCode())) {
                                postalModeCode = item.getCode();
                            } else {
                                emailModeCode = item.getCode();
                            }
                        }
                        // Called only after both codes have been assigned, because it hides
                        // sections and enables switches based on them.
                        bindAlertState();
                    }
                }
            });
        }
    }

    /**
     * The initial choice comes from the beneficiary's reception mode code: "CR" selects post, and
     * any other value, including null, selects email. The switches are set before the listeners
     * are attached, so this restoration does not run the change handlers.
     */
    private void bindAlertState() {
        boolean isPostal = "CR".equals(beneficiary.getCountTransmissionMode().getReceptionModeCode());

        emailSwitch.setChecked(!isPostal);
        postalSwitch.setChecked(isPostal);

        setEmailSectionVisible(!isPostal);
        setPostalSectionVisible(isPostal);
        if (emailModeCode != null || postalModeCode != null) {
            emailSwitch.setOnCheckedChangeListener(this::onEmailSwitchChanged);
            postalSwitch.setOnCheckedChangeListener(this::onPostalSwitchChanged);
        } else {
            postalSwitch.setClickable(false);
            emailSwitch.setClickable(false);
        }

        // A missing code hides that mode's container, the shared separator and its form section,
        // even if the stored mode had just made that section visible.
        if (emailModeCode == null) {
            hideEmailFields();
        }

        if (postalModeCode == null) {
            hidePostalFields();
        }

        // Fields are shown disabled rather than hidden, so the loaded values stay visible when the
        // session does not allow editing.
        if (!canUpdateProfile()) {
            showEmailError();
        }

        if (!isAddressUpdatable()) {
            showAddressErrors();
        }

        // The scroll view becomes visible only here, so the form is never shown before the modes
        // have been bound.
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showAddressErrors() {
        ViewToggles.disableSpinners(DrawableIds.disabledField, countrySpinner);
        ViewToggles.disableTexts(DrawableIds.disabledField, streetEditText, cityEditText, zipCodeEditText);
    }

    private void showEmailError() {
        ViewToggles.disableTexts(DrawableIds.disabledField, emailEditText);
    }

    private void hideEmailFields() {
        emailContainer.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        setEmailSectionVisible(false);
    }

    private void hidePostalFields() {
        postalContainer.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        setPostalSectionVisible(false);
    }

    /**
     * The two switches stay mutually exclusive. Setting the email switch runs
     * onEmailSwitchChanged, which sets this switch to the value it already has. Because a switch
     * notifies only on an actual change, the chain stops there. For example, turning post on sets
     * email off, which asks post to stay on.
     */
    private void onPostalSwitchChanged(CompoundButton checkBox, boolean isChecked) {
        emailSwitch.setChecked(!isChecked);

        setEmailSectionVisible(!isChecked);
        setPostalSectionVisible(isChecked);
    }

    private void onEmailSwitchChanged(CompoundButton checkBox, boolean isChecked) {
        postalSwitch.setChecked(!isChecked);

        setEmailSectionVisible(isChecked);
        setPostalSectionVisible(!isChecked);
    }

    /**
     * Uses the emailSection field, which is declared at the end of the class and assigned in
     * bindViews.
     */
    private void setEmailSectionVisible(boolean visible) {
        emailSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPostalSectionVisible(boolean visible) {
        postalSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The two form sections shown or hidden by the switches, as opposed to the containers that
     * hold the switches themselves.
     */
    private LinearLayout postalSection;
    private LinearLayout emailSection;
}
