/*
 * Fills the beneficiary profile screen with address, bank and payment method sections on top of
 * the parent profile fragment. bindViews chooses the path. When the current beneficiary has no
 * bank account, it first fetches the details, stores them in the session and then builds the
 * sections; otherwise it builds them at once. loadProfileSections inflates each section into its
 * container, registers the widgets with the parent through setters and asks the parent to fill
 * them. validateFields checks the email format and that street, city and country are filled.
 */
package com.selvivan.henner.inter.settings;

import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.henner.R;

import app.account.fragments.BeneficiaryProfileFragment;
import app.demands.DemandType;

import org.apache.commons.lang3.StringUtils;

public class ProfileFragment extends BeneficiaryProfileFragment {

    /**
     * Opens the messaging form preset with the RIB demand type's file name, passing its category
     * id for both category arguments.
     */
    private void openRib() {
        ((MainActivity2) getContext()).openMessagingForm(DemandType.RIB.getFileName(), null, -1L, DemandType.RIB.getCategoryId(), DemandType.RIB.getCategoryId());
    }

    private void onContactServiceClicked(View view) {
        openRib();
    }

    /**
     * Builds every section from session data. Each container is emptied before inflating, so a
     * repeated call replaces the sections instead of adding copies.
     */
    private void loadProfileSections() {
        AppSession appSession = AppSession.getInstance();
        appSession.getCurrentBeneficiary().getBankAccount();

        // Address Information
        LinearLayout llAddress = (LinearLayout) getRootView().findViewById(R.id.ll_profile_address);
        llAddress.removeAllViews();
        View.inflate(getContext(), R.layout.ui_user_profile_address, llAddress);
        RelativeLayout rlExpatriationCountry = (RelativeLayout) llAddress.findViewById(R.id.rl_expatriation_country);
        RelativeLayout rlNativeCountry = (RelativeLayout) llAddress.findViewById(R.id.rl_native_country);
        EditText ctvProfileExpatriationCountry = (CustomEditText) llAddress.findViewById(R.id.ctv_profile_expatriation_country);
        EditText ctvProfileNativeCountry = (CustomEditText) llAddress.findViewById(R.id.ctv_profile_native_country);
        // The native and expatriation country rows show only when the session value is not blank.
        // The text is set either way.
        rlNativeCountry.setVisibility(StringUtils.isNotBlank(appSession.getSecondaryId()) ? View.VISIBLE : View.GONE);
        ctvProfileNativeCountry.setText(appSession.getSecondaryId());
        rlExpatriationCountry.setVisibility(StringUtils.isNotBlank(appSession.getExtraId()) ? View.VISIBLE : View.GONE);
        ctvProfileExpatriationCountry.setText(appSession.getExtraId());
        // These setters register the inflated widgets with the parent. fillProfileFields, called
        // next, and the getters used in validateFields then work on these same instances.
        setStreetField((CustomEditText) llAddress.findViewById(R.id.cet_profile_adress));
        setZipCodeField((CustomEditText) llAddress.findViewById(R.id.cet_profile_zip_code));
        setCityField((CustomEditText) llAddress.findViewById(R.id.cet_profile_city));
        setCountrySpinner((CustomBetterSpinner) llAddress.findViewById(R.id.bs_profile_country));
        setProfileSection((ToggleButton) llAddress.findViewById(R.id.iv_address_info), (CustomFontTextView) llAddress.findViewById(R.id.section_header2));
        setProfileSaveButton((LoaderButton) llAddress.findViewById(R.id.lb_save2));

        fillProfileFields();

        // Bank Information
        if (appSession.hasAuthorizationT()) {
            LinearLayout llBank = (LinearLayout) getRootView().findViewById(R.id.ll_profile_bank);
            llBank.removeAllViews();
            View.inflate(getContext(), R.layout.ui_user_profile_bank_information, llBank);
            LinearLayout llBankProfile = (LinearLayout) llBank.findViewById(R.id.cl_bank_profile);

            if (appSession.getCurrentBeneficiary().getBankAccount() == null) {
                llBankProfile.setVisibility(View.GONE);
            } else {
                llBankProfile.setVisibility(View.VISIBLE);
            }

            setBankNameSpinner((CustomBetterSpinner) llBank.findViewById(R.id.bs_profile_bank_information_country));
            setBicSpinner((CustomBetterSpinner) llBank.findViewById(R.id.bs_profile_bank_information_currency));
            setFieldContainer((LinearLayout) llBank.findViewById(R.id.lnlDynamicFields));
            setBankInfoSection((ToggleButton) llBank.findViewById(R.id.iv_bank_info), (CustomFontTextView) llBank.findViewById(R.id.cftv_bank_account_details));
            setBankSaveButton((LoaderButton) llBank.findViewById(R.id.lb_save3));

            // Runs after the bank widgets are registered, in the same way as fillProfileFields for
            // the address section.
            fillBankFields();

            Button btnContactService = (Button) llBank.findViewById(R.id.btn_contact_customer_service);
            btnContactService.setOnClickListener(view -> onContactServiceClicked(view));
        }
        else {
            hideProfileLayout();
        }

        // Method of payment
        LinearLayout llMethodPayment = (LinearLayout) getRootView().findViewById(R.id.ll_method_payment);
        RelativeLayout rlMethodPayment = (RelativeLayout) llMethodPayment.findViewById(R.id.rl_bank_information_method_payment);
        CustomEditText cetMethodPayment = (CustomEditText) llMethodPayment.findViewById(R.id.cet_profile_bank_information_method_payment);

        cetMethodPayment.setText(AppSession.getInstance().getTicketId());
        // The payment method row shows only when the ticket id is not blank.
        rlMethodPayment.setVisibility(StringUtils.isNotBlank(AppSession.getInstance().getTicketId()) ? View.VISIBLE : View.GONE);

        // This runs after fillProfileFields. When the address text is empty, the field and
        // its title are hidden.
        if (StringUtils.isEmpty(getAddressField().getText().toString())) {
            getAddressField().setVisibility(View.GONE);
            getAddressTitle().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the activity's loader and fetches the beneficiary details. On success it updates the
     * session's bank, postal and transmission data and then builds the sections; a null body skips
     * the update but still builds them. Both callbacks do nothing once the fragment has no
     * context, and each one that runs hides the loader.
     */
    private void loadBeneficiaryDetails() {
        ((BaseActivity2) getContext()).showLoading(true);

        HennerNetClient.getInstance(getContext()).fetchBeneficiaryDetails(new ResponseCallback<BeneficiaryDetailsResponse>() {
            @Override
            public void onSuccess(BeneficiaryDetailsResponse data, String message) {
                if (getContext() != null) {
                    if (data != null) {
                        AppSession.getInstance().updateBankDetails(data.getBankAccountDetails(), data.getPostalAndMobileDetails(), data.getCountTransmissionMode());
                    }

                    // Runs even when the body is null, so the screen still shows what the session
                    // already holds.
                    loadProfileSections();

                    ((BaseActivity2) getContext()).showLoading(false);
                }
            }


            @Override
            public void onError(int code, String error) {
                if (getContext() != null) {
                    ((BaseActivity2) getContext()).showLoading(false);

                    Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected boolean validateFields() {
        boolean isFormCorrect = true;
        String strEmail = getEmailField().getText().toString();

        if (!strEmail.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()) {
            isFormCorrect = false;
            getEmailField().setError(getString(R.string.error_invalid_email));
        }

        String strStreet = getStreetField().getText().toString();

        if (strStreet.isEmpty()) {
            isFormCorrect = false;
            getStreetField().setError(getString(R.string.global_empty_field));
        }
        else {
            // On success the street, city and country errors are cleared, so a corrected field
            // loses its old message.
            getStreetField().setError(null);
        }

        String strCity = getCityField().getText().toString();

        if (strCity.isEmpty()) {
            isFormCorrect = false;
            getCityField().setError(getString(R.string.global_empty_field));
        }
        else {
            getCityField().setError(null);
        }

        String strCountry = getCountrySpinner().getText().toString();

        if (strCountry.isEmpty()) {
            isFormCorrect = false;
            getCountrySpinner().setError(getString(R.string.global_empty_field));
        }
        else {
            getCountrySpinner().setError(null);
        }

        return isFormCorrect;
    }

    /**
     * Here, we define number-related fields.
     *
     * @param editTexts the list of EditText to transform to phone number inputs
     */
    @Override
    protected void configureNumericInputs(EditText... editTexts) {
        // Each given field gets the phone input type, which brings up the phone keypad. With no
        // arguments nothing changes.
        for (EditText editText : editTexts) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }

    @Override
    protected void bindViews() {
        super.bindViews();

        // A missing bank account starts the server fetch, which builds the sections only when it
        // succeeds. Otherwise the sections are built from the session at once.
        if (AppSession.getInstance().getCurrentBeneficiary().getBankAccount() == null) {
            loadBeneficiaryDetails();
        }
        else {
            loadProfileSections();
        }
    }

}
