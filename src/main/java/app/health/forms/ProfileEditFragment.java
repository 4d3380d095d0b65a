/*
 * Creates, edits or deletes a health profile whose fields are kept in AppPreferences, with its id
 * held in profileId and mirrored in the session reference. onCreateView reads the isCreation
 * argument and sets the title. initViews picks or generates the id, binds the views, fills the
 * spinners and, when editing, loads stored values through populateFields. Save validates every
 * field, writes them, then removes or pops the fragment depending on the host activity and the
 * back stack; delete clears the fields, the treatment pictures and the id. A camera photo goes to
 * a temp file named by profileId, so that id must not change between startCamera and
 * onActivityResult.
 */
package app.health.forms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.squareup.picasso.Picasso;

import com.henner.R;
import app.common.AppPreferences;
import app.common.CircleTransformation;
import app.common.FileUtils;
import app.common.ImageUtils;
import app.common.PictureScale;
import app.common.ViewToggles;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public class ProfileEditFragment extends HealthBaseFragment implements View.OnClickListener {

    private View rootView;
    /**
     * Read from the arguments in onCreateView. It selects the title, the delete button label,
     * whether stored values are loaded, the analytics labels and the navigation after save.
     */
    private boolean isCreation = false;
    /**
     * Copied from the session reference in initViews; it also names the camera temp file.
     */
    private String profileId;

    private ImageView photoView;
    private CustomEditText nameField;
    private CustomEditText firstNameField;
    private CustomEditText emailField;
    private CustomFontTextView birthDateField;
    private CustomEditText heightField;
    private CustomEditText weightField;
    private CustomBetterSpinner bloodGroupSpinner;
    private CustomBetterSpinner rhesusSpinner;
    private CustomBetterSpinner systolicSpinner;
    private CustomBetterSpinner diastolicSpinner;
    private LoaderButton saveButton;
    private LoaderButton deleteButton;

    // we need this to store photo in current profile
    private Uri photoUri;

    /**
     * Height and weight use -1 for unset, which becomes an empty field here.
     */
    private void populateFields(){
        refreshPhoto();
        nameField.setText(AppPreferences.getHealthName());
        firstNameField.setText(AppPreferences.getHealthFirstname());
        emailField.setText(AppPreferences.getHealthEmail());
        birthDateField.setText(AppPreferences.getHealthBirthdate());
        String height = "";
        if (AppPreferences.getHealthHeight() >= 0){
            height = String.valueOf(AppPreferences.getHealthHeight());
        }
        heightField.setText(height);
        // The watcher is added after setText, so loading the stored value does not pass through
        // it.
        heightField.addTextChangedListener(createRangeWatcher(heightField, -1, 299));
        String weight = "";
        if (AppPreferences.getHealthWeight() >= 0){
            weight = String.valueOf(AppPreferences.getHealthWeight());
        }
        weightField.setText(weight);
        weightField.addTextChangedListener(createRangeWatcher(weightField, -1, 725));
        bloodGroupSpinner.setText(AppPreferences.getHealthBloodTypeAndRhesus());
        bloodGroupSpinner.setText(AppPreferences.getHealthBloodType());
        rhesusSpinner.setText(AppPreferences.getHealthBloodRhesus());
        if (AppPreferences.getHealthBloodPressure() != null) {
            // split takes a regex, hence the escaped dot. A pair saved with both spinners blank is
            // ".", which splits into no parts and leaves both spinners blank.
            String[] listBlood = AppPreferences.getHealthBloodPressure().split("\\.");
            if (listBlood.length > 1) {
                systolicSpinner.setText(listBlood[0]);
                diastolicSpinner.setText(listBlood[1]);
            }
        }
    }

    private void showBirthDatePicker() {
        hideKeyboard();
        // The picker opens 35 years before today and writes into birthDateField in the slash date
        // pattern that ProfileDisplayFragment parses.
        LocalDateTime localDateTime = LocalDateTime.now();
        localDateTime = localDateTime.minusYears(35);
        showDatePicker(birthDateField, getString(R.string.ddmmyyyy_date_slash_format),
                localDateTime.toLocalDate(), true).show();

    }

    private void generateProfileId(){
        // The new id is the current epoch milliseconds as text. It is stored as the session
        // reference, from which initViews reads profileId.
        String reference = String.valueOf(LocalDateTime.now().toDateTime().getMillis());
        AppSession.getInstance().setReference(reference);
    }

    // Caps a typed whole number at maxValue
    private TextWatcher createRangeWatcher(final CustomEditText editText, final int minValue, final int maxValue) {

        // Clamping only happens when minValue is -1, which every caller passes; empty text becomes
        // -1 and is left alone. Typing 3000 into a field capped at 299 replaces it with 299 and
        // moves the cursor to the end. That setText re-enters onTextChanged, but 299 is not above
        // the cap, so it stops there.
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Decimal text is skipped so parseInt does not throw on it; saveProfile reports it
                // as an error instead.
                if (charSequence.toString().contains(".") || charSequence.toString().contains(",")) {
                    return;
                }
                int value = -1;
                if (charSequence.length() > 0) {
                    value = Integer.parseInt(charSequence.toString());
                }
                if (minValue == -1 && value >= 0 && value > maxValue) {
                    editText.setText(String.valueOf(maxValue));
                    editText.setSelection(editText.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    private void hideKeyboard(){
        // Uses birthDateField's window token, so the views must already be bound by initViews.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(birthDateField.getWindowToken(), 0);
    }

    private void setSpinnerOptions(CustomBetterSpinner spinner, String... options){
        spinner.setAdapter(new ArrayAdapter<>(getHostActivity(), R.layout.custom_spinner_item, options));
    }

    private void setSpinnerRange(CustomBetterSpinner spinner, int rangeStart, int rangeEnd){
        ArrayList<String> finalOptions = new ArrayList<>();
        // The empty first entry lets a spinner be left blank, which saveProfile accepts only when
        // its paired spinner is blank too.
        finalOptions.add("");
        for(int cpt = 1; cpt <= (rangeEnd - rangeStart + 1); cpt++){
            finalOptions.add(String.valueOf(rangeStart + cpt));
        }
        setSpinnerOptions(spinner, finalOptions.toArray(new String[finalOptions.size()]));

    }

    @Override
    protected void onPermissionGranted() {
        startCamera();
    }

    @Override
    protected void onPermissionDenied() {
        // The toast is skipped when no context is attached.
        if(getContext() != null) {
            Toast.makeText(getContext(), R.string.photo_permission_storage_denied, Toast.LENGTH_LONG).show();
        }
    }

    private void startCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the full image to the temp file named by profileId. The file is
        // shared through a FileProvider URI whose authority is the activity prefix plus .provider,
        // and onActivityResult reopens that same file.
        String authority = ((BaseActivity2) getHostActivity()).getAuthorityPrefix() + ".provider";
        Uri photoUri = FileProvider.getUriForFile(getContext(), authority, FileUtils
                .getTmpFile(getContext(), profileId));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Writes null or -1 into each stored field, the unset markers that populateFields and the
     * display screen treat as empty. It then removes this id from the stored ids.
     */
    private void deleteAccount() {
        AnalyticsTracker.logEvent(getContext(), NavScreen.HealthAccount.getLabel(), UserAction.Delete.getLabel(), "Compte supprimé");
        deleteButton.setLoading(true);
        // The session reference points at this profile while its fields are cleared.
        AppSession.getInstance().setReference(profileId);

        AppPreferences.setHealthPicture(null);
        AppPreferences.setHealthName(null);
        AppPreferences.setHealthFirstname(null);
        AppPreferences.setHealthEmail(null);
        AppPreferences.setHealthBirthdate(null);
        AppPreferences.setHealthHeight(-1);
        AppPreferences.setHealthWeight(-1);
        AppPreferences.setHealthBloodType(null);
        AppPreferences.setHealthBloodRhesus(null);
        AppPreferences.setHealthBloodPressure(null);
        AppPreferences.clearHealthVaccins();
        AppPreferences.clearHealthAllergies();
        AppPreferences.removeHealthId(profileId);

        // Treatment pictures are separate files, so each non-empty path is deleted before the
        // treatment list is cleared. If the stored JSON does not parse, the error is logged and
        // the list is cleared anyway.
        if (AppPreferences.getHealthTreatment() != null) {
            try {
                List<Treatment> treatmentList = LoganSquare.parseList(AppPreferences.getHealthTreatment(), Treatment.class);
                for (Treatment treatment : treatmentList) {
                    if (treatment.getPic() != null && !treatment.getPic().isEmpty()) {
                        FileUtils.deleteFile(treatment.getPic());
                    }
                }
            } catch (IOException e) {
                Log.e("acme.heathprofile", "Unable to parse treatment list in preferences");
            }
        }
        AppPreferences.clearHealthTreatment();
        deleteButton.setLoading(false);
        final FragmentManager fragmentManager = getFragmentManager();
        sendFragmentUpdate(0);
        // With no profiles left, the host leaves this screen: a back press after a creation, or
        // tab 3 after an edit, in MainActivity2; in other hosts the fragment manager's back stack
        // is popped.
        if(AppPreferences.getHealthIds().isEmpty()) {
            if (isCreation) {
                if (getContext() instanceof MainActivity2) {
                    getHostActivity().onBackPressed();
                } else {
                    fragmentManager.popBackStack(FragmentManager.POP_BACK_STACK_INCLUSIVE, 0);
                }
            } else {
                if (getContext() instanceof MainActivity2) {
                    ((MainActivity2) getContext()).selectTab(3);
                } else {
                    fragmentManager.popBackStack(FragmentManager.POP_BACK_STACK_INCLUSIVE, 0);
                }
            }
        }
        else{
            // Flags 0 pops the entries above healthBookFragment and keeps that entry itself.
            fragmentManager.popBackStack("healthBookFragment", 0);
        }
    }

    private void saveProfile(){
        // The event is logged on every tap, even when validation then fails.
        AnalyticsTracker.logEvent(getContext(), NavScreen.HealthAccount.getLabel(), (isCreation ? UserAction.Add.getLabel() : UserAction.Edit.getLabel()), (isCreation ? "Compte créé" : "Compte édité"));
        // Every check runs before any decision, so all field errors show at once, and nothing is
        // written unless all checks pass.
        boolean isInvalid = false;
        String errorField = getString(R.string.health_edit_mandatory_field);
        String errorField2 = getString(R.string.health_edit_wrong_field);
        if (nameField.getText().toString().isEmpty()) {
            nameField.setError(errorField);
            isInvalid = true;
        }
        else {
            nameField.setError(null);
        }
        if (firstNameField.getText().toString().isEmpty()) {
            firstNameField.setError(errorField);
            isInvalid = true;
        }
        else {
            firstNameField.setError(null);
        }
        if (birthDateField.getText().toString().isEmpty()) {
            birthDateField.setError(errorField);
            isInvalid = true;
        }
        else {
            birthDateField.setError(null);
        }
        // Email is optional, but a non-empty value must match the platform's email pattern.
        if (!emailField.getText().toString().isEmpty()&&
                !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
            emailField.setError(errorField2);
            isInvalid = true;
        }
        else {
            emailField.setError(null);
        }
        // Systolic and diastolic must be both set or both blank; only the blank half of a
        // half-filled pair gets the error.
        if (systolicSpinner.getText().toString().isEmpty()) {
            if (diastolicSpinner.getText().toString().isEmpty()) {
                diastolicSpinner.setError(null);
                systolicSpinner.setError(null);
            }
            else {
                systolicSpinner.setError(errorField);
                isInvalid = true;
            }
        }
        else {
            if (diastolicSpinner.getText().toString().isEmpty()) {
                diastolicSpinner.setError(errorField);
                isInvalid = true;
            }
            else {
                diastolicSpinner.setError(null);
                systolicSpinner.setError(null);
            }
        }
        // The same pairing rule applies to blood group and rhesus.
        if (bloodGroupSpinner.getText().toString().isEmpty()) {
            if (rhesusSpinner.getText().toString().isEmpty()) {
                rhesusSpinner.setError(null);
                bloodGroupSpinner.setError(null);
            }
            else {
                bloodGroupSpinner.setError(errorField);
                isInvalid = true;
            }
        }
        else {
            if (rhesusSpinner.getText().toString().isEmpty()) {
                rhesusSpinner.setError(errorField);
                isInvalid = true;
            }
            else {
                rhesusSpinner.setError(null);
                bloodGroupSpinner.setError(null);
            }
        }
        heightField.setError(null);
        // Decimals that the range watcher let through are rejected here, before the parseInt calls
        // below read the field.
        if (!heightField.getText().toString().isEmpty()) {
            String height = heightField.getText().toString();
            if (height.contains(".") || height.contains(",")) {
                heightField.setError(errorField2);
                isInvalid = true;
            }
        }
        weightField.setError(null);
        if (!weightField.getText().toString().isEmpty()) {
            String weight = weightField.getText().toString();
            if (weight.contains(".") || weight.contains(",")) {
                weightField.setError(errorField2);
                isInvalid = true;
            }
        }
        if (!isInvalid) {
            saveButton.setLoading(true);
            // The id is added to the stored ids and made the session reference before the fields
            // are written.
            AppPreferences.addHealthId(profileId);
            AppSession.getInstance().setReference(profileId);
            if(photoUri != null)
                AppPreferences.setHealthPicture(photoUri.toString());
            AppPreferences.setHealthName(nameField.getText().toString());
            AppPreferences.setHealthFirstname(firstNameField.getText().toString());
            AppPreferences.setHealthEmail(emailField.getText().toString());
            AppPreferences.setHealthBirthdate(birthDateField.getText().toString());
            AppPreferences.setHealthHeight(heightField.getText().toString().isEmpty() ?
                    -1 : Integer.parseInt(heightField.getText().toString()));
            AppPreferences.setHealthWeight(!weightField.getText().toString().isEmpty() ?
                    Integer.parseInt(weightField.getText().toString()) : -1);
            AppPreferences.setHealthBloodType(bloodGroupSpinner.getText().toString());
            AppPreferences.setHealthBloodRhesus(rhesusSpinner.getText().toString());
            // Stored as systolic.diastolic. With both spinners blank this is ".", which the
            // display screen shows as --.
            AppPreferences.setHealthBloodPressure(systolicSpinner.getText().toString() +
                    "." + diastolicSpinner.getText().toString());

            saveButton.setLoading(false);
            final FragmentManager fragmentManager = getHostActivity().getSupportFragmentManager();
            sendFragmentUpdate(3);
            // After a creation in MainActivity2, the fragment is removed by tag and the activity
            // is told. In other hosts, one pop returns to healthRecordFragment when it is the
            // entry just below the top. That check reads entry count-2, so the back stack must
            // hold at least two entries.
            if (isCreation) {
                if (getContext() instanceof MainActivity2) {
                    fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("healthProfileEditFragment")).commit();
                    ((BaseActivity2) getContext()).onHealthProfileSaved(isCreation);
                } else {
                    if("healthRecordFragment".equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-2).getName())){
                        fragmentManager.popBackStack();
                    }
                    else {
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("healthProfileEditFragment")).commit();
                        ((BaseActivity2) getContext()).onHealthProfileSaved(isCreation);
                    }
                }
            } else {
                // After an edit, MainActivity2 takes a back press. Other hosts get the same
                // healthRecordFragment check; if it fails, the stack is popped down to and
                // including entry id 0.
                if (getContext() instanceof MainActivity2) {
                    ((MainActivity2) getContext()).onBackPressed();
                } else {
                    if("healthRecordFragment".equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount()-2).getName())){
                        fragmentManager.popBackStack();
                    }
                    else {
                        getFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
            }
        }
    }

    private void refreshPhoto(){
        // Draws the avatar from the stored first name, name and picture, with
        // FamilyRelation.OTHER.
        ImageUtils.setAvatarImageForName(getContext(), photoView,
                AppPreferences.getHealthFirstname(),
                AppPreferences.getHealthName(), FamilyRelation.OTHER,
                AppPreferences.getHealthPicture());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves the photo and photoUri unchanged.
        if (resultCode == Activity.RESULT_OK) {
            File file = FileUtils.getTmpFile(getContext(), profileId);
            // Only a non-null URI from handleImageResult becomes photoUri and is shown.
            Uri uri = handleImageResult(requestCode, file, "healthProfileEditFragment", data, PictureScale.HealthPictureScale);
             if(file != null && uri != null) {
                 photoUri = uri;
                 // Every capture for this profile reuses the same temp file path, so Picasso's
                 // cached image for it is dropped before the new one loads.
                 Picasso.get().invalidate(file);
                 Picasso.get().load(uri).transform(new CircleTransformation()).into(photoView);
             }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.health_edit_save) {
            saveProfile();
        } else if (v.getId() == R.id.health_edit_delete) {
            deleteAccount();
        } else if (v.getId() == R.id.health_photo_layout) {
            // Requests camera and storage permissions through the inherited check; startCamera is
            // reached only through onPermissionGranted.
            checkPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_health_edit, container, false);
        Bundle conditionBundle = getArguments();
        // Without arguments, isCreation keeps its false default and the form opens in edit mode.
        if (null != conditionBundle) {
            isCreation = conditionBundle.getBoolean("isCreation");
        }

        // The manage title needs both edit mode and at least one stored id; otherwise the create
        // title shows.
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getString(!isCreation && !AppPreferences.getHealthIds().isEmpty() ? R.string.manage_profile : R.string.create_profile));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getContext() != null) {
            AnalyticsTracker.logScreen(getHostActivity(), AppScreen.HealthReportEditProfile.getLabel());
        }
    }

    @Override
    public void initViews() {
        // A new id is generated on creation, or when the session has no reference yet.
        if (isCreation || AppSession.getInstance().getReference() == null) {
            generateProfileId();
        }
        profileId = AppSession.getInstance().getReference();
        photoView = (ImageView) rootView.findViewById(R.id.health_photo);
        RelativeLayout photoLayout = (RelativeLayout) rootView.findViewById(R.id.health_photo_layout);
        nameField = (CustomEditText) rootView.findViewById(R.id.health_name);
        firstNameField = (CustomEditText) rootView.findViewById(R.id.health_surname);
        emailField = (CustomEditText) rootView.findViewById(R.id.health_email);
        birthDateField = (CustomFontTextView) rootView.findViewById(R.id.health_birthday);
        heightField = (CustomEditText) rootView.findViewById(R.id.health_height);
        weightField = (CustomEditText) rootView.findViewById(R.id.health_weight);
        bloodGroupSpinner = (CustomBetterSpinner) rootView.findViewById(R.id.spinner_blood_group);
        rhesusSpinner = (CustomBetterSpinner) rootView.findViewById(R.id.spinner_rhesus);
        systolicSpinner = (CustomBetterSpinner) rootView.findViewById(R.id.spinner_systolic);
        diastolicSpinner = (CustomBetterSpinner) rootView.findViewById(R.id.spinner_diastolic);
        saveButton = (LoaderButton) rootView.findViewById(R.id.health_edit_save);
        deleteButton = (LoaderButton) rootView.findViewById(R.id.health_edit_delete);
        // With no stored profile, or while creating, the delete button is relabelled as cancel.
        // Tapping it still runs deleteAccount, which clears the fields and removes this id.
        if(AppPreferences.getHealthIds().isEmpty() || isCreation){
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.login_loader_overlay));
            deleteButton.setText(getString(R.string.cancel));
        }
        photoLayout.setEnabled(true);
        photoLayout.setClickable(true);
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        birthDateField.setFocusable(true);
        birthDateField.setFocusableInTouchMode(true);
        // The digits-and-slash key listener and the 10-character filter fit a day/month/year date
        // with slashes. TYPE_NULL keeps the soft keyboard closed, so dates come from the picker.
        birthDateField.setKeyListener(DigitsKeyListener.getInstance("0123456789/"));
        birthDateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        birthDateField.setInputType(InputType.TYPE_NULL);
        hideKeyboard();
        // The focus listener handles the first tap, which only gives focus to a field that is
        // focusable in touch mode; the click listener handles later taps.
        birthDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showBirthDatePicker();
                }
            }
        });
        birthDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthDatePicker();
            }
        });
        ViewToggles.enableTexts(-1, nameField, firstNameField, emailField,
                heightField, weightField);
        ViewToggles.enableSpinners(-1, bloodGroupSpinner, rhesusSpinner,
                systolicSpinner, diastolicSpinner);
        birthDateField.setEnabled(true);
        // Blood pressure choices come from numeric ranges, while blood group and rhesus choices
        // come from string arrays.
        setSpinnerRange(systolicSpinner, 90, 250);
        setSpinnerRange(diastolicSpinner, 50, 130);
        setSpinnerOptions(bloodGroupSpinner, getResources().getStringArray(R.array.arrays_blood_category));
        setSpinnerOptions(rhesusSpinner, getResources().getStringArray(R.array.arrays_blood_subcategory));
        refreshPhoto();

        // When editing, populateFields attaches the range watchers; on creation they are attached
        // here, so each field gets exactly one watcher.
        if(!isCreation) {
            populateFields();
        } else {
            heightField.addTextChangedListener(createRangeWatcher(heightField, -1, 299));
            weightField.addTextChangedListener(createRangeWatcher(weightField, -1, 725));
        }
    }
}
