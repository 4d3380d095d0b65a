/*
 * Shows and edits a beneficiary's account profile in three parts: contact details, postal address
 * and bank details, plus a profile photo. onCreateView reads the edit flags and starts
 * loadBeneficiaryDetails. Its callback stores the result in AppSession, fetches the bank field
 * list when a bank country is known, and only then calls bindViews, which finds the views and
 * fills each part. Bank fields are built at run time from the server's field list, each tagged
 * with a generated id so collectBankDetails can read it back. Each save button collects its part
 * into a clone of the beneficiary, checks it, and sends the old and new copies through
 * submitProfileChanges.
 */
package app.account.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import androidx.core.view.ViewCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Coordinates;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.member.MemberInformationsCallback;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.squareup.picasso.Picasso;

import app.resources.AttrIds;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.core.KeyValueFinderKt;
import app.fragments.BaseFragment;
import app.session.mapping.SessionDataMapperKt;
import app.common.AppPreferences;
import app.common.CircleTransformation;
import app.common.DensityUtils;
import app.common.FileUtils;
import app.common.ImageSources;
import app.common.ImageUtils;
import app.common.IntentHelper;
import app.common.PictureScale;
import app.common.ViewToggles;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Most view fields stay null until bindViews runs from a network callback, or until a host
 * supplies them through the setters below. Methods that touch them must not run earlier.
 */
public class BeneficiaryProfileFragment extends BaseFragment {

    /**
     * Read from the "editMode" argument in onCreateView. When false, every enable branch in the
     * fill methods is skipped, and the bank text fields built here are disabled.
     */
    protected boolean editMode = false;
    /**
     * Read from the "editPhotoOnlyMode" argument. Together with editMode it decides in bindViews
     * whether the photo icons show and whether the photo and personal save clicks are wired.
     */
    private boolean editPhotoOnlyMode = false;
    /**
     * The beneficiary as loaded, taken from AppSession in bindViews. Each collect method clones it
     * afresh, and submitProfileChanges sends it as the old value beside editedBeneficiary.
     */
    private Beneficiary beneficiary;
    /**
     * Inflated in onCreateView. The toggle handlers look up each section's content view in it by
     * id.
     */
    private View rootView;
    /**
     * Holds the result of the latest collect method. Each collect starts from a new clone of
     * beneficiary, so only the part just saved carries edits. Values typed in the other parts are
     * not in it.
     */
    private Beneficiary editedBeneficiary;
    /**
     * Uri string of the photo picked or taken, set in onActivityResult. When it is not blank,
     * submitProfileChanges stores it through persistProfilePhoto.
     */
    private String photoUri;
    private ImageView photoView;
    private CustomEditText firstNameField;
    private CustomEditText lastNameField;
    protected CustomEditText emailField;
    private CustomEditText phoneField;
    private CustomEditText mobileField;
    private CustomEditText faxField;
    private CustomEditText addressField;
    private CustomFontTextView addressTitle;
    private CustomEditText streetField;
    private CustomEditText zipCodeField;
    private CustomEditText cityField;
    private CustomBetterSpinner countrySpinner;

    /**
     * bankNameSpinner shows the bank country label and bicSpinner the currency label, as
     * fillBankFields sets them. collectBankDetails maps both back to codes.
     */
    private CustomBetterSpinner bankNameSpinner;
    private CustomBetterSpinner bicSpinner;

    private LinearLayout hiddenSectionLayout;
    private LinearLayout bankLayout;
    private LoaderButton personalSaveButton;
    private ToggleButton profileSectionToggle;
    private CustomFontTextView profileSectionTitle;
    private LoaderButton profileSaveButton;
    private ToggleButton bankInfoToggle;
    private CustomFontTextView bankInfoTitle;
    private LoaderButton bankSaveButton;
    private ToggleButton bankSectionToggle;
    private CustomFontTextView bankSectionTitle;
    /**
     * Holds the bank fields and titles added at run time by addBankField and addLabel.
     * readFieldValue searches it by the generated ids below, and clearBankFields empties it when
     * the bank country changes.
     */
    private LinearLayout fieldContainer;
    /**
     * These ids come from ViewCompat.generateViewId, so they cannot clash with layout ids, and
     * they stay fixed for the life of this fragment instance. fillBankFields tags each server
     * field view with one, and collectBankDetails reads the view back by the same id.
     */
    private final int fieldIdIban = ViewCompat.generateViewId();
    private final int fieldIdBic = ViewCompat.generateViewId();
    private final int fieldIdAccountNumber = ViewCompat.generateViewId();
    private final int fieldIdAccountHolder = ViewCompat.generateViewId();
    private final int fieldIdVariable1 = ViewCompat.generateViewId();
    private final int fieldIdVariable2 = ViewCompat.generateViewId();
    private final int fieldIdVariable3 = ViewCompat.generateViewId();
    private final int fieldIdBankDomiciliation = ViewCompat.generateViewId();
    private final int fieldIdPhone = ViewCompat.generateViewId();
    private final int fieldIdPassport = ViewCompat.generateViewId();
    private final int fieldIdSecondaryRoutingCode = ViewCompat.generateViewId();
    private final int fieldIdSecondaryRoutingValue = ViewCompat.generateViewId();
    private final int fieldIdAccountType = ViewCompat.generateViewId();
    private final int fieldIdBankAgencyName = ViewCompat.generateViewId();

    // Bank address fields
    private final int fieldIdBankAddress1 = ViewCompat.generateViewId();
    private final int fieldIdBankAddress2 = ViewCompat.generateViewId();
    private final int fieldIdBankAddress3 = ViewCompat.generateViewId();
    private final int fieldIdBankPostalCode = ViewCompat.generateViewId();
    private final int fieldIdBankCity = ViewCompat.generateViewId();
    private final int fieldIdBankCountry = ViewCompat.generateViewId();

    // Agency fields
    private final int fieldIdAgencyCode = ViewCompat.generateViewId();
    private final int fieldIdAgencyAddress1 = ViewCompat.generateViewId();
    private final int fieldIdAgencyAddress2 = ViewCompat.generateViewId();
    private final int fieldIdAgencyAddress3 = ViewCompat.generateViewId();
    private final int fieldIdAgencyPostalCode = ViewCompat.generateViewId();
    private final int fieldIdAgencyCity = ViewCompat.generateViewId();
    private final int fieldIdAgencyCountry = ViewCompat.generateViewId();

    /**
     * Adds one server-described bank field to fieldContainer: the label first, then an edit text
     * for type "text" or a spinner for type "select", matched case-insensitively. Any other type
     * adds only the label. A null or empty fieldValue leaves the field blank.
     */
    private void addBankField(LinkedHashMap<String, BankDetailFieldDescription> fieldList, final BankDetailFieldDescription bankDetailFieldDescription, String fieldValue, int fieldId, Context context) {
        // A null description means the server sent no entry for this key, so nothing is added, not
        // even the label.
        if (bankDetailFieldDescription == null) {
            return;
        }

        // this field should not be displayed
        if (bankDetailFieldDescription.isDisplayed() == null || !bankDetailFieldDescription.isDisplayed()) {
            return;
        }

        // A null value becomes empty so the isEmpty checks below hold. An empty value leaves the
        // field blank and its hint visible.
        if (fieldValue == null) {
            fieldValue = "";
        }

        // The top margin is converted from 10 dp. The bottom margin of 10 is passed as it stands,
        // in pixels.
        LinearLayout.LayoutParams fieldLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fieldLayoutParams.setMargins(0, DensityUtils.dpToPx(context, 10), 0, 10);

        LinearLayout infoField = new LinearLayout(getContext());
        infoField.setOrientation(LinearLayout.HORIZONTAL);

        // The edit view and the info icon share one horizontal row by weight 9 to 1. With a width
        // of 0 for both, the edit view gets nine tenths of the row and the icon the last tenth.
        // The row is used only when the description has info text.
        LinearLayout.LayoutParams layoutEditParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutEditParams.weight = 9.0f;


        LinearLayout.LayoutParams layoutInfoParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutInfoParams.leftMargin = DensityUtils.dpToPx(context, 5);
        layoutInfoParams.topMargin = DensityUtils.dpToPx(context, 8);
        layoutInfoParams.weight = 1.0f;

        // Add info icon
        ImageView infoIcon = new ImageView(getContext());
        infoIcon.setImageResource(DrawableIds.infoIcon);
        // Tapping the icon opens showFieldInfo with the server's info text for this field.
        infoIcon.setOnClickListener(v -> showFieldInfo(bankDetailFieldDescription, v));

        String fieldLabel = bankDetailFieldDescription.getLabel();
        // Example: a label "IBAN" with required true becomes "IBAN" followed by the
        // requiredFieldSuffix string. The text field's hint uses the suffixed label, while the
        // spinner's hint uses the plain label.
        if (isFieldRequired(bankDetailFieldDescription, fieldList)) {
            fieldLabel += context.getResources().getString(ResourceIds.requiredFieldSuffix);
        }

        // Add label
        addLabel(fieldLabel, getContext(), 16, 10, true, AttrIds.labelTextStyle);

        // The type match ignores case, so "TEXT" and "text" both build an edit text. A null type
        // falls through both branches and leaves only the label.
        if (bankDetailFieldDescription.getType() != null && bankDetailFieldDescription.getType().equalsIgnoreCase("text")) {

            CustomEditText editText = new CustomEditText(getContext());
            // Without this id, readFieldValue could not find the view and would fall back to the
            // stored value.
            editText.setId(fieldId);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setHint(fieldLabel);
            if (!fieldValue.isEmpty()) {
                editText.setText(fieldValue);
            }
            if (bankDetailFieldDescription.getMaxLength() != null) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(bankDetailFieldDescription.getMaxLength())});
            }
            // numeric
            if (bankDetailFieldDescription.isNumeric() != null && bankDetailFieldDescription.isNumeric()) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            // The field is editable only in edit mode, with authorization T and an attached
            // activity. Otherwise it gets the disabled background.
            if (editMode && AppSession.getInstance().hasAuthorizationT() && getHostActivity() != null) {
                int bgDrawableId = DrawableIds.editableFieldBackground;
                ViewToggles.enableTexts(bgDrawableId, editText);
            } else {
                ViewToggles.disableTexts(DrawableIds.disabledField, editText);
            }

            // Show info field
            if (bankDetailFieldDescription.getInfo() != null && !bankDetailFieldDescription.getInfo().isEmpty()) {
                infoField.addView(editText, layoutEditParams);
                infoField.addView(infoIcon, layoutInfoParams);
                fieldContainer.addView(infoField, fieldLayoutParams);
            } else {
                fieldContainer.addView(editText, fieldLayoutParams);
            }
        } else if (bankDetailFieldDescription.getType() != null && bankDetailFieldDescription.getType().equalsIgnoreCase("select")) {
            List<GenericKeyValueItem> list = new ArrayList<>();

            // Options keep the server's order because the map is a LinkedHashMap. Entries with a
            // blank key or a blank value are skipped. Example: {"C":"Checking", "":"None", "S":""}
            // gives one item, with code "C".
            LinkedHashMap<String, String> listTemp = bankDetailFieldDescription.getOptions();
            if (listTemp != null) {
                for (Map.Entry<String, String> entry : listTemp.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (StringUtils.isNotBlank(key) ) {
                        if (!StringUtils.isNotBlank(value)) continue;
                        GenericKeyValueItem item = new GenericKeyValueItem();
                        item.setCode(key);
                        item.setLabel(value);
                        list.add(item);
                    }
                }
            }

            // The adapter holds GenericKeyValueItem objects. readFieldValue casts its items back
            // to that type, so the item type must not change.
            ArrayAdapter<GenericKeyValueItem> genericAdapter = new ArrayAdapter<>(context, LayoutIds.spinnerItem, list);
            CustomBetterSpinner spinner = new CustomBetterSpinner(getContext());
            spinner.setId(fieldId);
            // The stored value is a code, and it is shown through its label. readFieldValue later
            // maps the label back to a code. A value with no matching code leaves the spinner
            // empty.
            GenericKeyValueItem item = KeyValueFinderKt.findByCode(list, fieldValue);
            if (!fieldValue.isEmpty() && item != null) {
                spinner.setText(item.getLabel());
            }
            spinner.setAdapter(genericAdapter);
            spinner.setHint(bankDetailFieldDescription.getLabel());
            int bgDrawableId = DrawableIds.editableFieldBackground;
            spinner.setBackgroundResource(bgDrawableId);
            spinner.setFocusable(false);
            spinner.setFocusableInTouchMode(false);

            spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

            // This uses the same edit condition as the text fields: edit mode, authorization T and
            // an attached activity.
            spinner.setEnabled(editMode && AppSession.getInstance().hasAuthorizationT() && getHostActivity() != null);
            // Show info field
            if (bankDetailFieldDescription.getInfo() != null && !bankDetailFieldDescription.getInfo().isEmpty()) {
                infoField.addView(spinner, layoutEditParams);
                infoField.addView(infoIcon, layoutInfoParams);
                fieldContainer.addView(infoField, fieldLayoutParams);
            } else {
                ViewToggles.enableSpinners(bgDrawableId, spinner);
                fieldContainer.addView(spinner, fieldLayoutParams);
            }
        }
    }

    /**
     * Adds a full-width label to fieldContainer, with its top margin converted from dp. With
     * customFont, the style integer is read from textStyleRes. Otherwise a plain bold TextView is
     * used and textStyleRes is ignored, which is why the section titles pass -1.
     */
    private void addLabel(String text, Context context, int textSizeSp, int topMarginDp, boolean customFont, int textStyleRes) {
        TextView label;
        if (customFont) {
            CustomFontTextView customLabel = new CustomFontTextView(context);
            label = customLabel;
            customLabel.setTextStyle(context.getResources().getInteger(textStyleRes));
        } else {
            label = new TextView(context);
            label.setTypeface(label.getTypeface(), Typeface.BOLD);
        }
        label.setText(text);
        label.setTextColor(ContextCompat.getColor(context, ColorRes.labelColor));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.setMargins(0, DensityUtils.dpToPx(context, topMarginDp), 0, 0);
        fieldContainer.addView(label, labelLayoutParams);
    }

    /**
     * A field is required when required is true. When required is false and requiredWithoutBic is
     * true, it counts only if the "codeBic" description is missing or explicitly hidden. A codeBic
     * with displayed null or true keeps it optional. Example: required false, requiredWithoutBic
     * true, codeBic displayed false gives true. A null required always gives false.
     */
    private boolean isFieldRequired(BankDetailFieldDescription description, LinkedHashMap<String, BankDetailFieldDescription> fieldList) {
        Boolean required = description.isRequired();
        Boolean requiredWithoutBic = description.isRequiredWithoutBic();
        if (required != null && required) {
            return true;
        }
        // only required while the BIC field is not displayed
        if (required != null && requiredWithoutBic != null && requiredWithoutBic) {
            BankDetailFieldDescription bicDescription = fieldList.get("codeBic");
            return !(bicDescription != null && (bicDescription.isDisplayed() == null || bicDescription.isDisplayed()));
        }
        return false;
    }

    /**
     * These setters and getters let a host or subclass supply or read views in place of the ones
     * bindViews finds. A later bindViews call overwrites what they set.
     */
    public void setStreetField(CustomEditText streetField) {
        this.streetField = streetField;
    }

    public void setBankNameSpinner(CustomBetterSpinner bankNameSpinner) {
        this.bankNameSpinner = bankNameSpinner;
    }

    /**
     * GONE hides the profile content and also frees its space. VISIBLE shows it again when the
     * toggle is checked.
     */
    private void onProfileToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.profileSectionContent).setVisibility(visibility);
    }

    /**
     * The save runs only when the check passes. A failed check leaves error marks on the fields
     * and sends no request.
     */
    private void onProfileSaveClicked(View v) {
        if (validateProfileSection()) submitProfileChanges(profileSaveButton);
    }

    /**
     * The dialog cannot be closed by back or by a tap outside; only its button closes it.
     */
    private void showFieldInfo(BankDetailFieldDescription description, View anchorView) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(anchorView.getContext());
        alertDialogBuilder.setMessage(description.getInfo());

        alertDialogBuilder.setPositiveButton(
                getString(ResourceIds.infoDialogButton),
                (dialog, id) -> dialog.cancel()
        );

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Starts from a fresh clone and clones the postal details before writing the four contact
     * values, so the writes go to the copy. Missing postal details start as a new empty object.
     * validatePersonalSection compares this copy with the loaded one.
     */
    private void collectPostalDetails() throws CloneNotSupportedException {
        editedBeneficiary = (Beneficiary) beneficiary.clone();

        PostalAndMobileDetails postalAndMobile = (editedBeneficiary.getPostalAndMobile() == null)
                ? new PostalAndMobileDetails()
                : (PostalAndMobileDetails) editedBeneficiary.getPostalAndMobile().clone();

        postalAndMobile.setEmail(emailField.getText().toString());
        postalAndMobile.setPhoneFixed(phoneField.getText().toString());
        postalAndMobile.setPhonePortable(mobileField.getText().toString());
        postalAndMobile.setFax(faxField.getText().toString());

        editedBeneficiary.setPostalAndMobile(postalAndMobile);
    }

    /**
     * The country is read as the spinner's label and turned back into a code through AppSession. A
     * label with no match, or a match with no code, stores an empty string. Street, zip code and
     * city are copied as typed.
     */
    private void collectProfileDetails() throws CloneNotSupportedException {
        editedBeneficiary = (Beneficiary) beneficiary.clone();

        AppSession appSession = AppSession.getInstance();
        String countryLabel = countrySpinner.getText().toString();
        GenericKeyValueItem countryItem = appSession.getCountryByName(countryLabel);
        String countryCode = countryItem != null && countryItem.getCode() != null ? countryItem.getCode() : "";

        PostalAndMobileDetails postalAndMobile = (editedBeneficiary.getPostalAndMobile() == null)
                ? new PostalAndMobileDetails()
                : (PostalAndMobileDetails) editedBeneficiary.getPostalAndMobile().clone();

        postalAndMobile.setCountryCode(countryCode);
        postalAndMobile.setStreet(streetField.getText().toString());
        postalAndMobile.setZipCode(zipCodeField.getText().toString());
        postalAndMobile.setCity(cityField.getText().toString());

        editedBeneficiary.setPostalAndMobile(postalAndMobile);
    }

    /**
     * Both spinner labels are mapped back to codes, and an empty or unknown label gives "". An
     * empty label stops before any lookup. Every dynamic field is then read by its generated id
     * through readFieldValue.
     */
    private void collectBankDetails() throws CloneNotSupportedException {
        editedBeneficiary = (Beneficiary) beneficiary.clone();
        AppSession session = AppSession.getInstance();
        ReferenceTable referenceTable = session.getReferenceTable();
        String bankNameStr = bankNameSpinner.getText().toString();
        String bicStr = bicSpinner.getText().toString();

        String countryBankCode = StringUtils.isNotEmpty(bankNameStr)
                && session.getCountryByName(bankNameStr) != null
                && session.getCountryByName(bankNameStr).getCode() != null
                ? session.getCountryByName(bankNameStr).getCode()
                : "";

        String currencyCode = (StringUtils.isNotEmpty(bicStr)
                && referenceTable.findDeviseByKey(bicStr) != null
                && referenceTable.findDeviseByKey(bicStr).getCode() != null
        )
                ? referenceTable.findDeviseByKey(bicStr).getCode()
                : "";

        BankAccountDetails bankAccountDetails = (editedBeneficiary.getBankAccount() == null)
                ? new BankAccountDetails()
                : (BankAccountDetails) editedBeneficiary.getBankAccount().clone();
        bankAccountDetails.setCurrencyCode(currencyCode);
        bankAccountDetails.setCountryCode(countryBankCode);

        // Collect dynamic field values

        // Main bank details
        bankAccountDetails.setIban(readFieldValue(fieldIdIban, bankAccountDetails.getIban()));

        // Each call passes the stored value as its fallback. Fields the server did not send for
        // this country therefore keep their previous value in the request.
        bankAccountDetails.setBicCode(readFieldValue(fieldIdBic, bankAccountDetails.getBicCode()));

        bankAccountDetails.setAccountNumber(readFieldValue(fieldIdAccountNumber, bankAccountDetails.getAccountNumber()));

        bankAccountDetails.setAccountHolder(readFieldValue(fieldIdAccountHolder, bankAccountDetails.getAccountHolder()));

        bankAccountDetails.setVariable1(readFieldValue(fieldIdVariable1, bankAccountDetails.getVariable1()));

        bankAccountDetails.setVariable2(readFieldValue(fieldIdVariable2, bankAccountDetails.getVariable2()));

        bankAccountDetails.setVariable3(readFieldValue(fieldIdVariable3, bankAccountDetails.getVariable3()));

        bankAccountDetails.setBankDomiciliation(readFieldValue(fieldIdBankDomiciliation, bankAccountDetails.getBankDomiciliation()));

        bankAccountDetails.setPhone(readFieldValue(fieldIdPhone, bankAccountDetails.getPhone()));

        bankAccountDetails.setPassportId(readFieldValue(fieldIdPassport, bankAccountDetails.getPassportId()));

        bankAccountDetails.setSecondaryRoutingCode(readFieldValue(fieldIdSecondaryRoutingCode, bankAccountDetails.getSecondaryRoutingCode()));

        bankAccountDetails.setSecondaryRoutingValue(readFieldValue(fieldIdSecondaryRoutingValue, bankAccountDetails.getSecondaryRoutingValue()));

        bankAccountDetails.setAccountType(readFieldValue(fieldIdAccountType, bankAccountDetails.getAccountType()));

        bankAccountDetails.setBankAgencyName(readFieldValue(fieldIdBankAgencyName, bankAccountDetails.getBankAgencyName()));

        // Bank address details
        bankAccountDetails.setBankAddressLine1(readFieldValue(fieldIdBankAddress1, bankAccountDetails.getBankAddressLine1()));

        bankAccountDetails.setBankAddressLine2(readFieldValue(fieldIdBankAddress2, bankAccountDetails.getBankAddressLine2()));

        bankAccountDetails.setBankAddressLine3(readFieldValue(fieldIdBankAddress3, bankAccountDetails.getBankAddressLine3()));

        bankAccountDetails.setBankPostalCode(readFieldValue(fieldIdBankPostalCode, bankAccountDetails.getBankPostalCode()));

        bankAccountDetails.setBankCity(readFieldValue(fieldIdBankCity, bankAccountDetails.getBankCity()));

        bankAccountDetails.setBankCountry(readFieldValue(fieldIdBankCountry, bankAccountDetails.getBankCountry()));

        // Agency details
        bankAccountDetails.setAgencyCode(readFieldValue(fieldIdAgencyCode, bankAccountDetails.getAgencyCode()));

        bankAccountDetails.setAgencyAddressLine1(readFieldValue(fieldIdAgencyAddress1, bankAccountDetails.getAgencyAddressLine1()));

        bankAccountDetails.setAgencyAddressLine2(readFieldValue(fieldIdAgencyAddress2, bankAccountDetails.getAgencyAddressLine2()));

        bankAccountDetails.setAgencyAddressLine3(readFieldValue(fieldIdAgencyAddress3, bankAccountDetails.getAgencyAddressLine3()));

        bankAccountDetails.setAgencyPostalCode(readFieldValue(fieldIdAgencyPostalCode, bankAccountDetails.getAgencyPostalCode()));

        bankAccountDetails.setAgencyCity(readFieldValue(fieldIdAgencyCity, bankAccountDetails.getAgencyCity()));

        bankAccountDetails.setAgencyCountry(readFieldValue(fieldIdAgencyCountry, bankAccountDetails.getAgencyCountry()));

        // Only editedBeneficiary gets the new bank account. beneficiary keeps the loaded one as
        // the old value for the request.
        editedBeneficiary.setBankAccount(bankAccountDetails);

    }

    /**
     * For a text field, it returns the typed text unless both the typed and stored values are
     * empty. Clearing a field that held "FR76" sends "", while a null stored value with an empty
     * box stays null. For a spinner, it returns the code of the item whose label exactly equals
     * the shown text. A missing view, or no label match, returns the stored value.
     */
    private String readFieldValue(int fieldId, String originalValue) {
        View view = fieldContainer.findViewById(fieldId);
        if (view != null) {
            if (view instanceof CustomEditText) {
                CustomEditText editText = (CustomEditText) view;
                String editTextValue = editText.getText().toString();

                // keep the typed value unless both values are empty
                if (
                        (originalValue != null && !originalValue.equals("")) ||
                                (editTextValue != null && !editTextValue.equals(""))
                ) {
                    return editText.getText().toString();
                }
            } else if (view instanceof CustomBetterSpinner) {
                CustomBetterSpinner spinner = (CustomBetterSpinner) view;
                ListAdapter adapter = spinner.getAdapter();

                // Find the code corresponding to the selected text
                for (int i = 0; i < adapter.getCount(); i++) {
                    // The first item with an equal label wins, so duplicate labels map to the
                    // earlier code.
                    if (((GenericKeyValueItem) adapter.getItem(i)).getLabel().equals(spinner.getText().toString())) {
                        return ((GenericKeyValueItem) adapter.getItem(i)).getCode();
                    }
                }
            }
        }

        // Return original value if field not found, both values are empty or adapter doesn't contain the value
        return originalValue;
    }

    /**
     * Does nothing while the fragment is detached. The request pairs the loaded beneficiary with
     * editedBeneficiary, so one of the collect methods must have run first.
     */
    private void submitProfileChanges(LoaderButton saveButton) {
        if (getContext() == null || getHostActivity() == null) {
            return;
        }
        AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Enregistrer modification du profil");
        UpdateBeneficiaryDetailsRequest request = new UpdateBeneficiaryDetailsRequest(beneficiary, editedBeneficiary);
        saveButton.setLoading(true);

        // A non-blank photoUri is stored before the server answers, so the photo path is kept even
        // if the update fails.
        if (StringUtils.isNotBlank(photoUri)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(ResourceIds.photoSavedMessage), Toast.LENGTH_LONG).show();
            }
            saveButton.setLoading(false);
            persistProfilePhoto();
            sendFragmentUpdate(4, 0);
            getHostActivity().onBackPressed();
        }

        // On success the member information is fetched again and applied to AppSession before the
        // screen is left. The button's view keeps the activity: with a new photo the screen is
        // already left here.
        HennerNetClient.getInstance(saveButton.getContext()).updateBeneficiaryDetails(request, new ResponseCallback<String>() {
            @Override
            public void onError(int code, String message) {
                // The server's message is shown as it comes. The button leaves its loading state
                // only while the fragment is attached.
                if (getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateFail.getLabel(), "Modification du profil \u00e9chou\u00e9e");
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    saveButton.setLoading(false);
                }
            }

            @Override
            public void onSuccess(String response, String message) {
                if (getContext() == null || getHostActivity() == null) {
                    return;
                }
                AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.ValidateSuccess.getLabel(), "Modification du profil enregistr\u00e9e");
                Toast.makeText(getHostActivity(), message, Toast.LENGTH_LONG).show();
                if (StringUtils.isNotBlank(photoUri)) {
                    persistProfilePhoto();
                }
                sendFragmentUpdate(4, 0);

                HennerNetClient.getInstance(getHostActivity()).fetchMemberInformations(new MemberInformationsCallback(getHostActivity()) {
                    @Override
                    public void onError(int code, String message) {
                        // A failed refresh still leaves the screen, because the update itself has
                        // already succeeded.
                        if (BeneficiaryProfileFragment.this.getHostActivity() != null) {
                            Toast.makeText(BeneficiaryProfileFragment.this.getHostActivity(), message, Toast.LENGTH_LONG).show();
                            BeneficiaryProfileFragment.this.getHostActivity().onBackPressed();
                            saveButton.setLoading(false);
                        }
                    }

                    @Override
                    public void onSuccess(MemberInformationsResponse result, String message) {
                        SessionDataMapperKt.applyMemberInformations(AppSession.getInstance(), result);
                        if (BeneficiaryProfileFragment.this.getHostActivity() != null) {
                            BeneficiaryProfileFragment.this.getHostActivity().onBackPressed();
                        }
                        saveButton.setLoading(false);
                    }
                });
            }

        });
    }

    /**
     * The check runs only when the collected postal details differ from the loaded ones by equals.
     * With no change, the part passes and a request is still sent. validateFields also checks the
     * address fields, so an empty street blocks saving contact changes.
     */
    private boolean validatePersonalSection() {
        try {
            collectPostalDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }

        if (!(editedBeneficiary.getPostalAndMobile() == null) && !editedBeneficiary.getPostalAndMobile().equals(beneficiary.getPostalAndMobile())) {
            // There are changes in postal + mobile details
            return validateFields();
        }
        return true;
    }

    /**
     * Uses the same change test as the personal part, applied to the address values that
     * collectProfileDetails writes.
     */
    private boolean validateProfileSection() {
        try {
            collectProfileDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }

        if (!(editedBeneficiary.getPostalAndMobile() == null) && !editedBeneficiary.getPostalAndMobile().equals(beneficiary.getPostalAndMobile())) {
            // There are changes in profile details
            return validateFields();
        }
        return true;
    }

    /**
     * Collects the bank values into editedBeneficiary for submitProfileChanges.
     */
    private boolean validateBankSection() {
        try {
            collectBankDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        boolean isValidData = true;
        return isValidData;
    }

    /**
     * Fills the name, contact and affiliation fields from beneficiary. The contact fields are left
     * untouched when there are no postal details. Phone, mobile and fax become editable only with
     * authorization U in edit mode, and email only with authorization S. Otherwise they keep the
     * layout's state.
     */
    private void fillPersonalFields() {
        AppSession appSession = AppSession.getInstance();
        Beneficiary beneficiary = this.beneficiary;
        Coordinates postalAndMobile = beneficiary.getPostalAndMobile();

        firstNameField.setText(beneficiary.getLastName());
        lastNameField.setText(beneficiary.getFirstName());

        if (postalAndMobile != null) {
            phoneField.setText(postalAndMobile.getPhoneFixed());
            mobileField.setText(postalAndMobile.getPhonePortable());
            faxField.setText(postalAndMobile.getFax());
            emailField.setText(postalAndMobile.getEmail());
        }

        // Shows the affiliation body from the social welfare data, or empty text when there is
        // none.
        addressField.setText(beneficiary.getSocialWelfare() != null ? beneficiary.getSocialWelfare().getAffiliationBody() : "");

        int bgDrawableId = DrawableIds.editableFieldBackground;
        if (editMode && appSession.hasAuthorizationU()) {
            ViewToggles.enableTexts(bgDrawableId, phoneField, mobileField, faxField);
        }

        if (editMode && appSession.hasAuthorizationS()) {
            ViewToggles.enableTexts(bgDrawableId, emailField);
        }
    }

    /**
     * Gives each field a number keyboard and a 10-character cap. bindViews applies it to phone,
     * mobile and fax.
     */
    protected void configureNumericInputs(EditText... fields) {
        for (EditText field : fields) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    /**
     * GONE removes the section from the layout, so it leaves no gap.
     */
    protected void hideProfileLayout() {
        hiddenSectionLayout.setVisibility(View.GONE);
    }

    /**
     * Checks every field and marks each failure instead of stopping at the first. Email, phone,
     * mobile and fax may be empty but must match the platform patterns when filled. Street, zip
     * code, city and country are required and have their error cleared once filled. The contact
     * fields keep an old error mark until they fail again.
     */
    protected boolean validateFields() {
        boolean isValid = true;
        String emailValue = emailField.getText().toString();

        if (!emailValue.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
            emailField.setError(getString(ResourceIds.invalidEmailError));
            isValid = false;
        }

        String value = phoneField.getText().toString();
        if (!value.isEmpty() && !Patterns.PHONE.matcher(value).matches()) {
            phoneField.setError(getString(ResourceIds.invalidPhoneError));
            isValid = false;
        }

        value = mobileField.getText().toString();
        if (!value.isEmpty() && !Patterns.PHONE.matcher(value).matches()) {
            mobileField.setError(getString(ResourceIds.invalidPhoneError));
            isValid = false;
        }

        value = faxField.getText().toString();
        if (!value.isEmpty() && !Patterns.PHONE.matcher(value).matches()) {
            faxField.setError(getString(ResourceIds.invalidPhoneError));
            isValid = false;
        }

        value = streetField.getText().toString();
        if (value.isEmpty()) {
            streetField.setError((getString(ResourceIds.requiredFieldError)));
            isValid = false;
        } else {
            streetField.setError(null);
        }

        value = zipCodeField.getText().toString();
        if (value.isEmpty()) {
            zipCodeField.setError((getString(ResourceIds.requiredFieldError)));
            isValid = false;
        } else {
            zipCodeField.setError(null);
        }

        value = cityField.getText().toString();
        if (value.isEmpty()) {
            cityField.setError((getString(ResourceIds.requiredFieldError)));
            isValid = false;
        } else {
            cityField.setError(null);
        }

        value = countrySpinner.getText().toString();
        if (value.isEmpty()) {
            countrySpinner.setError((getString(ResourceIds.requiredFieldError)));
            isValid = false;
        } else {
            countrySpinner.setError(null);
        }

        return isValid;
    }

    /**
     * The country is shown in this order: the stored label when not blank, else the label
     * AppSession holds for the stored code, else empty text. Example: label "" and code "XY" shows
     * the label for "XY", or nothing when that code is unknown. The country list is attached only
     * in edit mode with authorization U.
     */
    protected void fillProfileFields() {
        AppSession appSession = AppSession.getInstance();
        PostalAndMobileDetails coordinates = beneficiary.getPostalAndMobile();

        if (coordinates != null) {
            streetField.setText(coordinates.getStreet());
            zipCodeField.setText(coordinates.getZipCode());
            cityField.setText(coordinates.getCity());

            // fill country
            String countryCode = coordinates.getCountryCode();
            String countryLabel = coordinates.getCountryLabel();
            GenericKeyValueItem countryItem = appSession.getCountryByCode(countryCode);
            if (StringUtils.isBlank(countryLabel)) {
                if (StringUtils.isNotBlank(countryCode)) {
                    countrySpinner.setText(countryItem != null ? countryItem.getLabel() : null);
                } else countrySpinner.setText(null);
            } else countrySpinner.setText(countryLabel);
        }

        int bgDrawableId = DrawableIds.editableFieldBackground;
        if (editMode && appSession.hasAuthorizationU() && getHostActivity() != null) {
            ViewToggles.enableTexts(bgDrawableId, streetField, zipCodeField, cityField);
            ViewToggles.enableSpinners(bgDrawableId, countrySpinner);
            ArrayAdapter<? extends GenericKeyValueItem> countryAdapter = new ArrayAdapter<>(getHostActivity(), LayoutIds.spinnerItem, appSession.getCountries());
            countrySpinner.setAdapter(countryAdapter);
        }

        // The listeners are set before setChecked(false). If the layout starts checked, that call
        // fires onProfileToggled and hides the content.
        profileSectionToggle.setOnCheckedChangeListener(this::onProfileToggled);
        profileSaveButton.setOnClickListener(this::onProfileSaveClicked);
        profileSectionToggle.setChecked(false);
        profileSectionTitle.setOnClickListener(this::toggleProfileSection);
    }

    /**
     * A tap on the title flips the toggle, which in turn fires onProfileToggled.
     */
    private void toggleProfileSection(View v) {
        profileSectionToggle.setChecked(!profileSectionToggle.isChecked());
    }

    /**
     * Builds the bank part from AppSession: the current beneficiary's bank account and the cached
     * field list. No fields are built when either is missing or the fragment is detached, but the
     * spinner setup and toggle wiring below still run. Fields are added in server order: main
     * fields first, then bank address, then agency, each group after its optional title. Unknown
     * keys are ignored.
     */
    protected void fillBankFields() {
        AppSession appSession = AppSession.getInstance();
        BankAccountDetails bankDetails = appSession.getCurrentBeneficiary().getBankAccount();
        BankDetailFieldListResponse bankFields = appSession.getBankDetailFieldList();
        if (bankDetails != null && bankFields != null && getContext() != null) {
            String countryBankCode = bankDetails.getCountryCode();
            String bankName = bankDetails.getCountryLabel();
            // An empty bank country label falls back to the label for the stored country code. An
            // unknown code gives "", and no code gives null.
            if(bankName.isEmpty()) {
                if (countryBankCode != null && !countryBankCode.isEmpty()) {
                    GenericKeyValueItem countryItem = appSession.getCountryByCode(countryBankCode);
                    bankName = (countryItem != null) ? countryItem.getLabel() : "";
                } else {
                    bankName = null;
                }
            }
            // fill country
            bankNameSpinner.setText(bankName);

            // fill currency
            String currencyCode = bankFields.getCurrencyCode();
            // The currency shown comes from the field list's currency code, not from the account.
            bicSpinner.setText( (currencyCode == null || currencyCode.isEmpty()) ? null : appSession.getReferenceTable().findDeviseByCode(currencyCode).getLabel());

            LinkedHashMap<String, BankDetailFieldDescription> fieldList = bankFields.getFields();
            if (fieldList != null) {
                for (Map.Entry<String, BankDetailFieldDescription> entry : fieldList.entrySet()) {
                    // Keys are matched exactly. Each key maps to one generated id and one
                    // BankAccountDetails value.
                    if (entry.getKey().equals("iban")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getIban(), fieldIdIban, getContext());
                    } else if (entry.getKey().equals("codeBic")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBicCode(), fieldIdBic, getContext());
                    } else if (entry.getKey().equals("numeroCompte")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAccountNumber(), fieldIdAccountNumber, getContext());
                    } else if (entry.getKey().equals("titulaireCompte")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAccountHolder(), fieldIdAccountHolder, getContext());
                    } else if (entry.getKey().equals("variable1")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getVariable1(), fieldIdVariable1, getContext());
                    } else if (entry.getKey().equals("variable2")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getVariable2(), fieldIdVariable2, getContext());
                    } else if (entry.getKey().equals("variable3")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getVariable3(), fieldIdVariable3, getContext());
                    } else if (entry.getKey().equals("domiciliationBancaire")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankDomiciliation(), fieldIdBankDomiciliation, getContext());
                    } else if (entry.getKey().equals("telephone")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getPhone(), fieldIdPhone, getContext());
                    } else if (entry.getKey().equals("idPasseport")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getPassportId(), fieldIdPassport, getContext());
                    } else if (entry.getKey().equals("codeRoutageSecondaire")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getSecondaryRoutingCode(), fieldIdSecondaryRoutingCode, getContext());
                    } else if (entry.getKey().equals("valeurCodeRoutageSecondaire")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getSecondaryRoutingValue(), fieldIdSecondaryRoutingValue, getContext());
                    } else if (entry.getKey().equals("typeCompte")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAccountType(), fieldIdAccountType, getContext());
                    } else if (entry.getKey().equals("nomAgenceBancaire")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankAgencyName(), fieldIdBankAgencyName, getContext());
                    }
                }
            }

            // Bank address section
            LinkedHashMap<String, BankDetailFieldDescription> bankAddressList = bankFields.getBankAddressFields();
            if (bankAddressList != null) {
                if (bankFields.getBankAddressTitle() != null && !bankFields.getBankAddressTitle().isEmpty()) {
                    addLabel(bankFields.getBankAddressTitle(), getContext(), 21, 25, false, -1);
                }

                for (Map.Entry<String, BankDetailFieldDescription> entry : bankAddressList.entrySet()) {
                    if (entry.getKey().equals("banque_adresseLigne1")) {
                        // Address and agency fields pass the main fieldList to addBankField, so
                        // their required check looks for "codeBic" among the main fields.
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankAddressLine1(), fieldIdBankAddress1, getContext());
                    } else if (entry.getKey().equals("banque_adresseLigne2")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankAddressLine2(), fieldIdBankAddress2, getContext());
                    } else if (entry.getKey().equals("banque_adresseLigne3")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankAddressLine3(), fieldIdBankAddress3, getContext());
                    } else if (entry.getKey().equals("banque_codePostal")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankPostalCode(), fieldIdBankPostalCode, getContext());
                    } else if (entry.getKey().equals("banque_ville")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getBankCity(), fieldIdBankCity, getContext());
                    } else if (entry.getKey().equals("banque_pays")) {
                        // The bank country field is filled with bankName, the country label
                        // resolved above, instead of a stored address value.
                        addBankField(fieldList, entry.getValue(), bankName, fieldIdBankCountry, getContext());
                    }
                }
            }

            // Agency section
            LinkedHashMap<String, BankDetailFieldDescription> agencyList = bankFields.getAgencyFields();
            if (agencyList != null) {
                if (bankFields.getAgencyTitle() != null && !bankFields.getAgencyTitle().isEmpty()) {
                    addLabel(bankFields.getAgencyTitle(), getContext(), 21, 25, false, -1);
                }

                for (Map.Entry<String, BankDetailFieldDescription> entry : agencyList.entrySet()) {
                    if (entry.getKey().equals("codeAgenceBancaire")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyCode(), fieldIdAgencyCode, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne1")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyAddressLine1(), fieldIdAgencyAddress1, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne2")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyAddressLine2(), fieldIdAgencyAddress2, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne3")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyAddressLine3(), fieldIdAgencyAddress3, getContext());
                    } else if (entry.getKey().equals("agence_codePostal")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyPostalCode(), fieldIdAgencyPostalCode, getContext());
                    } else if (entry.getKey().equals("agence_ville")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyCity(), fieldIdAgencyCity, getContext());
                    } else if (entry.getKey().equals("agence_pays")) {
                        addBankField(fieldList, entry.getValue(), bankDetails.getAgencyCountry(), fieldIdAgencyCountry, getContext());
                    }
                }
            }
        }

        int bgDrawableId = DrawableIds.editableFieldBackground;
        // In edit mode with authorization T, both spinners are enabled. bicSpinner gets the
        // currency list and bankNameSpinner a copy of the country list. Picking a country rebuilds
        // the part through onBankNameSelected.
        if (editMode && appSession.hasAuthorizationT() && getHostActivity() != null) {
            ViewToggles.enableSpinners(bgDrawableId, bankNameSpinner, bicSpinner);

            ArrayAdapter<GenericKeyValueItem> bicAdapter = new ArrayAdapter<>(getHostActivity(), LayoutIds.spinnerItem, appSession.getReferenceTable().getDevises());
            bicSpinner.setAdapter(bicAdapter);

            ArrayAdapter<GenericKeyValueItem> countryAdapter = new ArrayAdapter<>(getHostActivity(), LayoutIds.spinnerItem, appSession.getCountries() != null ? new ArrayList<>(appSession.getCountries()) : new ArrayList<>());
            bankNameSpinner.setAdapter(countryAdapter);
            bankNameSpinner.setOnItemClickListener((parent, view, position, id) -> onBankNameSelected(countryAdapter, parent, view, position, id));
            Beneficiary beneficiary = AppSession.getInstance().getCurrentBeneficiary();
            if (beneficiary != null) {
                BankAccountDetails bankAccountDetails = beneficiary.getBankAccount();
                if (bankAccountDetails != null) {
                    String bankCountryCode = bankAccountDetails.getCountryCode();

                    // no bank country yet: show a hint and the beneficiary's currency
                    if(bankCountryCode == null || bankCountryCode.isEmpty()) {
                        bankNameSpinner.setHint(getString(ResourceIds.bankCountryHint));
                        String currencyCodeUser = appSession.getCurrentBeneficiary().getBankAccount().getCurrencyCode();
                        bicSpinner.setText(appSession.getReferenceTable().findDeviseByCode(currencyCodeUser).getLabel());
                    }
                }
            }
        }

        // fillBankFields runs again after each field list reload through bindViews. These
        // listeners are then replaced and setChecked(false) collapses the bank info.
        // loadBankDetailFields restores the earlier state afterwards.
        bankInfoToggle.setOnCheckedChangeListener(this::onBankInfoToggled);
        bankInfoToggle.setChecked(false);
        bankInfoTitle.setOnClickListener(this::toggleBankInfo);
        bankSaveButton.setOnClickListener(this::onBankSaveClicked);
    }


    /**
     * A country with a code wipes the dynamic fields and resets the session's bank account,
     * keeping only the new country code. It then fetches that country's field list, so values
     * typed before the change are lost. An item without a code does nothing.
     */
    private void onBankNameSelected(ArrayAdapter<GenericKeyValueItem> countryAdapter, AdapterView<?> parent, View view, int position, long id) {
        GenericKeyValueItem countryItem =  countryAdapter.getItem(position);
        String countryCode = countryItem != null ? countryItem.getCode() : null;
        if (countryCode != null && !countryCode.isEmpty()) {
            clearBankFields();
            AppSession.getInstance().getCurrentBeneficiary().getBankAccount().reset();
            AppSession.getInstance().getCurrentBeneficiary().getBankAccount().setCountryCode(countryCode);
            loadBankDetailFields(countryCode);
        }
    }

    /**
     * GONE hides the bank info content and frees its space.
     */
    private void onBankInfoToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.bankInfoContent).setVisibility(visibility);
    }

    private void toggleBankInfo(View v) {
        bankInfoToggle.setChecked(!bankInfoToggle.isChecked());
    }

    private void onBankSaveClicked(View v) {
        if (validateBankSection()) submitProfileChanges(bankSaveButton);
    }

    /**
     * Runs after each network load, not directly from onCreateView, and can run more than once.
     * Each time it finds the views again and refills all three parts. The electronic alert flag
     * from the transmission mode is copied onto the postal details before filling. With no current
     * beneficiary in the session, the views are bound but not filled.
     */
    protected void bindViews() {
        Beneficiary selectedBeneficiary = AppSession.getInstance().getCurrentBeneficiary();
        if (selectedBeneficiary != null) {
            beneficiary = selectedBeneficiary;
            CountTransmissionMode countTransmissionMode = beneficiary.getCountTransmissionMode();

            if (beneficiary.getPostalAndMobile() != null) {
                beneficiary.getPostalAndMobile().setElectronicAlertReception(countTransmissionMode != null && countTransmissionMode.isElectronicAlert());
            }
        }

        // Bind main views
        photoView = rootView.findViewById(ViewIds.photo);
        firstNameField = rootView.findViewById(ViewIds.firstName);
        lastNameField = rootView.findViewById(ViewIds.lastName);
        emailField = rootView.findViewById(ViewIds.email);
        phoneField = rootView.findViewById(ViewIds.phone);
        mobileField = rootView.findViewById(ViewIds.mobile);
        faxField = rootView.findViewById(ViewIds.fax);
        addressField = rootView.findViewById(ViewIds.address);
        addressTitle = rootView.findViewById(ViewIds.addressTitle);
        streetField = rootView.findViewById(ViewIds.street);
        zipCodeField = rootView.findViewById(ViewIds.zipCode);
        cityField = rootView.findViewById(ViewIds.city);
        countrySpinner = rootView.findViewById(ViewIds.countrySpinner);
        bankNameSpinner = rootView.findViewById(ViewIds.bankNameSpinner);
        bicSpinner = rootView.findViewById(ViewIds.bicSpinner);
        fieldContainer = rootView.findViewById(ViewIds.fieldContainer);
        bankLayout = rootView.findViewById(ViewIds.bankLayout);
        hiddenSectionLayout = rootView.findViewById(ViewIds.hiddenSection);
        personalSaveButton = rootView.findViewById(ViewIds.personalSaveButton);
        bankSectionToggle = rootView.findViewById(ViewIds.bankSectionToggle);
        bankSectionTitle = rootView.findViewById(ViewIds.bankSectionTitle);
        profileSaveButton = rootView.findViewById(ViewIds.profileSaveButton);
        profileSectionToggle = rootView.findViewById(ViewIds.profileSectionToggle);
        profileSectionTitle = rootView.findViewById(ViewIds.profileSectionTitle);
        bankSaveButton = rootView.findViewById(ViewIds.bankSaveButton);
        bankInfoToggle = rootView.findViewById(ViewIds.bankInfoToggle);
        bankInfoTitle = rootView.findViewById(ViewIds.bankInfoTitle);

        RelativeLayout coverLayout = rootView.findViewById(ViewIds.coverLayout);
        ImageView addPhotoIconOverlay = rootView.findViewById(ViewIds.addPhotoIcon);
        ImageView editPhotoIcon = rootView.findViewById(ViewIds.editPhotoIcon);

        if (beneficiary != null) {
            ImageUtils.setAvatarImage(getContext(), photoView, selectedBeneficiary, AppPreferences.getPicturePath());
            fillPersonalFields();
            fillProfileFields();
            fillBankFields();
        }

        // Example: editMode false and editPhotoOnlyMode true give isReadOnly false. The photo
        // icons then show, and the photo and personal save clicks are wired, even though the
        // fields stay locked.
        boolean isReadOnly = !editMode && !editPhotoOnlyMode;

        addPhotoIconOverlay.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        editPhotoIcon.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);

        if (!isReadOnly) {
            coverLayout.setOnClickListener(this::requestPhotoPermissions);
            personalSaveButton.setOnClickListener(this::onPersonalSaveClicked);
        }
        // Runs after filling, so the number keyboard and the 10-character cap apply to later
        // typing in these three fields.
        configureNumericInputs(phoneField, mobileField, faxField);
        bankSectionToggle.setOnCheckedChangeListener(this::onBankToggled);
        bankSectionTitle.setOnClickListener(this::toggleBankSection);
    }

    /**
     * Asks for the camera and storage permissions. checkPermissions answers through
     * onPermissionGranted or onPermissionDenied.
     */
    private void requestPhotoPermissions(View v) {
        checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onPersonalSaveClicked(View v) {
        if (validatePersonalSection()) submitProfileChanges(personalSaveButton);
    }

    private void onBankToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.bankSectionContent).setVisibility(visibility);
    }

    private void toggleBankSection(View v) {
        bankSectionToggle.setChecked(!bankSectionToggle.isChecked());
    }

    public void setProfileSaveButton(LoaderButton profileSaveButton) {
        this.profileSaveButton = profileSaveButton;
    }

    public void setBankSaveButton(LoaderButton bankSaveButton) {
        this.bankSaveButton = bankSaveButton;
    }

    /**
     * Returns false so the touch is not consumed and other handling still runs. It needs an
     * attached host activity.
     */
    private boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                getHostActivity().getWindow().getDecorView().getWindowToken(), 0
        );
        return false;
    }

    /**
     * Offers a file picker, with the camera as an extra initial choice. The camera writes to the
     * beneficiary's jpg file, the same file onActivityResult reads back. The context must be a
     * BaseActivity2. The authority, getAuthorityPrefix() plus ".provider", must match a FileProvider
     * declared in the manifest, or getUriForFile throws.
     */
    private void takePhotoIntent() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = FileProvider.getUriForFile(
                getContext(),
                ((BaseActivity2) getContext()).getAuthorityPrefix() + ".provider",
                FileUtils.getJpgFile(getContext(), AppSession.getInstance().getCurrentBeneficiaryId())
        );
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        Intent intent = IntentHelper.pickFileIntent(ImageSources.getMimeTypes());

        Intent chooser = Intent.createChooser(intent, getString(ResourceIds.photoChooserTitle));
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePhotoIntent});
        // Request code 1 comes back in onActivityResult and is passed on to handleImageResult.
        startActivityForResult(chooser, 1);
    }

    /**
     * Clears the cached field list before the request, so after a failure AppSession holds no
     * field list. The context must be a BaseActivity2 for the loader calls.
     */
    private void loadBankDetailFields(String countryBankCode) {
        if (getContext() != null) {
            // Clear the cached field list
            AppSession.getInstance().setBankDetailFieldList(null);

            ((BaseActivity2) getContext()).showLoading(true);

            AskBankDetailFieldListRequest request = new AskBankDetailFieldListRequest();
            request.setCodePays(countryBankCode);

            HennerNetClient.getInstance(getContext()).fetchBankDetailFieldList(request, new ResponseCallback<BankDetailFieldListResponse>() {
                @Override
                public void onError(int code, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(BankDetailFieldListResponse response, String message) {
                    if (getContext() != null) {
                        if (response != null) {
                            AppSession.getInstance().setBankDetailFieldList(response);
                        }
                        // fillBankFields, reached through bindViews, unchecks bankInfoToggle. Its
                        // state is saved first and set back afterwards, so a reload keeps the bank
                        // info open.
                        boolean isBankInfoVisible = bankInfoToggle != null && bankInfoToggle.isChecked();
                        bindViews();
                        bankInfoToggle.setChecked(isBankInfoVisible);

                        ((BaseActivity2) getContext()).showLoading(false);
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancel leaves the photo unchanged. The file read here is
        // the same jpg that takePhotoIntent passed as EXTRA_OUTPUT.
        if (resultCode == Activity.RESULT_OK) {
            File originalFile = FileUtils.getJpgFile(getContext(), AppSession.getInstance().getCurrentBeneficiaryId());
            Uri uri = handleImageResult(requestCode, originalFile, "userProfileFragment", data, PictureScale.UserProfileScale);
            if (originalFile != null && uri != null) {
                photoUri = uri.toString();
                // Picasso's cached copy of the file is dropped, so a new picture written to the
                // same file is not hidden by the old one.
                Picasso.get().invalidate(originalFile);
                Picasso.get().load(uri).transform(new CircleTransformation()).into(photoView);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the system adds it to
        // the container.
        rootView = inflater.inflate(LayoutIds.fragmentBeneficiaryProfile, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            editMode = bundle.getBoolean("editMode", false);
            editPhotoOnlyMode = bundle.getBoolean("editPhotoOnlyMode", false);
        }

        // Touching empty space in the screen hides the soft keyboard.
        rootView.setOnTouchListener(this::hideKeyboardOnTouch);

        // Views are bound later, in the callback. Until then rootView is inflated but the view
        // fields are null.
        loadBeneficiaryDetails();
        return rootView;
    }

    /**
     * Shows the activity's loader, fetches the beneficiary details and writes bank, postal and
     * transmission data into AppSession. The context must be a BaseActivity2. An error only hides
     * the loader and shows a toast, so the views stay unbound.
     */
    private void loadBeneficiaryDetails() {
        if (getContext() != null) {
            ((BaseActivity2) getContext()).showLoading(true);

            HennerNetClient.getInstance(getContext()).fetchBeneficiaryDetails(new ResponseCallback<BeneficiaryDetailsResponse>() {
                @Override
                public void onError(int code, String message) {
                    if (getContext() != null) {
                        ((BaseActivity2) getContext()).showLoading(false);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(BeneficiaryDetailsResponse response, String message) {
                    if (getContext() != null) {
                        if (response != null) {
                            AppSession.getInstance().updateBankDetails(response.getBankAccountDetails(), response.getPostalAndMobileDetails(), response.getCountTransmissionMode());
                        }
                        ((BaseActivity2) getContext()).showLoading(false);

                        // Now load bank detail fields based on bank country ID
                        BankAccountDetails bankAccount = AppSession.getInstance().getCurrentBeneficiary().getBankAccount();
                        // A beneficiary without bank details has no bank country, so no field
                        // list is fetched.
                        String bankCountryId = bankAccount == null ? null : bankAccount.getCountryCode();
                        if (bankCountryId != null && !bankCountryId.isEmpty()) {
                            loadBankDetailFields(bankCountryId);
                        } else {
                            AppSession.getInstance().setBankDetailFieldList(null);
                            // No field list means fillBankFields adds no dynamic bank fields.
                            bindViews();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getContext() != null) {
            // The screen name is logged on every resume, not only the first, and depends on
            // editMode.
            AppScreen appScreen = editMode ? AppScreen.EditAccount : AppScreen.DisplayAccount;
            AnalyticsTracker.logScreen(getHostActivity(), appScreen.getLabel());
        }
    }

    private void clearBankFields() {
        // Removes every child of fieldContainer, including the section titles, since addLabel adds
        // them there too.
        fieldContainer.removeAllViews();
    }

    /**
     * Stores photoUri in AppPreferences; bindViews later passes that stored path to
     * setAvatarImage. A detached fragment stores nothing.
     */
    private void persistProfilePhoto() {
        if (getContext() != null) {
            AppPreferences.setPicturePath(photoUri);
            AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Add.getLabel(), "Photo de profil enregistr\u00e9e");
        }
    }

    @Override
    protected void onPermissionGranted() {
        // Reached once checkPermissions reports the permissions granted. It opens the picker with
        // the camera offered as an extra choice.
        takePhotoIntent();
    }

    @Override
    protected void onPermissionDenied() {
        if (getContext() != null) {
            // The toast takes the string resource id directly.
            Toast.makeText(getContext(), ResourceIds.permissionDeniedMessage, Toast.LENGTH_LONG).show();
        }
    }

    public void setCountrySpinner(CustomBetterSpinner spinner) {
        this.countrySpinner = spinner;
    }

    public CustomEditText getStreetField() {
        return streetField;
    }

    public void setCityField(CustomEditText cityField) {
        this.cityField = cityField;
    }

    public CustomBetterSpinner getCountrySpinner() {
        return countrySpinner;
    }

    public CustomEditText getEmailField() {
        return emailField;
    }

    public void setZipCodeField(CustomEditText zipCodeField) {
        this.zipCodeField = zipCodeField;
    }

    public CustomEditText getAddressField() {
        return addressField;
    }

    public CustomFontTextView getAddressTitle() {
        return addressTitle;
    }

    public CustomEditText getCityField() {
        return cityField;
    }

    public void setBicSpinner(CustomBetterSpinner bicSpinner) {
        this.bicSpinner = bicSpinner;
    }

    public View getRootView() {
        return rootView;
    }

    public void setFieldContainer(LinearLayout fieldContainer) {
        this.fieldContainer = fieldContainer;
    }

    /**
     * Both views are read by fillProfileFields, which wires the title tap and the toggle listener.
     */
    public void setProfileSection(ToggleButton toggle, CustomFontTextView title) {
        this.profileSectionTitle = title;
        this.profileSectionToggle = toggle;
    }

    /**
     * Both views are read by fillBankFields, which wires the title tap and the toggle listener.
     */
    public void setBankInfoSection(ToggleButton toggle, CustomFontTextView title) {
        this.bankInfoTitle = title;
        this.bankInfoToggle = toggle;
    }

}
