/*
 * Builds a form's views from a FormRoot: each section becomes a titled layout with an optional
 * info dialog, each of its rows becomes a widget chosen by row type, and the section is appended
 * to the given container. Each created view and its row's check-dependency tag are recorded by row
 * key; callers read them through getViews and getValues and hand them to
 * FormValidator.checkAllMandatory. Widget options and prefilled values come from the AppSession
 * singleton (beneficiaries, contracts, language, saved view model, attachments) and from JSON
 * option files. Injection runs first in the constructor because section building already uses the
 * injected members. refreshAttachments can later rewrite the attachment count label of a
 * layout-type row.
 */
package app.forms.builder;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.henner.R;
import app.common.JsonLoader;
import app.common.StringResources;
import app.obradex.ObradexManager2;
import app.core.FeatureFlags;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.Language;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.forms.FormRoot;
import com.selvivan.henner.core.models.forms.FormRow;
import com.selvivan.henner.core.models.forms.FormSection;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.selvivan.henner.core.views.widgets.MandatorySpinner;
import com.selvivan.henner.core.views.widgets.TitleInfoLayout;

import lib.AppUtils;
import lib.activities.InjectableActivity;
import lib.injection.InjectionUtils;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormBuilder {

    private static final String LOG_TAG = "i";

    /**
     * Captured from the form id before the section loop, so it keeps the value 4 even after the
     * constructor rewrites form 4's id to 31 or 32.
     */
    private final int formMode;
    /**
     * One view per row key; a later row with the same key replaces the earlier entry.
     */
    private final Map<String, View> viewsByKey = new HashMap<>();
    /**
     * Holds each row's check-dependency tag (such as "phone", "zipCode" or "email"), not the value
     * the user entered; FormValidator.checkField reads it to pick a format rule.
     */
    private final Map<String, String> valuesByKey = new HashMap<>();
    private final int textColor;
    private final int hintColor;
    private final Context context;
    private final String formKey;
    /**
     * Holds the info text of the section built most recently, not its title.
     */
    private String sectionTitle;
    /**
     * Set by the last "button" row built; stays null when the form has none.
     */
    private LoaderButton submitButton;
    @Inject
    private ObradexManager2 attachmentStore;
    @Inject
    private FeatureFlags featureFlags;

    public FormBuilder(Context context, FormRoot formStruct, LinearLayout container,
                       String reportId, String contractId, int formId) {
        // The context must be an InjectableActivity or this cast throws; injection must happen
        // before the loop because attachmentStore and featureFlags are read while rows and
        // sections are built.
        InjectableActivity activity = (InjectableActivity) context;
        InjectionUtils.from((AppUtils) activity.getAppComponent().getValue()).inject(this);

        this.context = context;
        this.formKey = reportId;
        this.sectionTitle = "";
        // Views of an earlier form, or of a destroyed activity, no longer depend on any switch.
        FormWidgetFactory.clearRegisteredViews();

        List<FormSection> sections = formStruct.getSections();
        textColor = ContextCompat.getColor(context, R.color.form_text_color);
        hintColor = ContextCompat.getColor(context, R.color.form_hint_color);
        formMode = formStruct.getFormId();

        for (FormSection section : sections) {

            TitleInfoLayout sectionView = new TitleInfoLayout(context);
            sectionView.setPadding(context.getResources().getDimension(R.dimen.spacing_medium));

            // A section without a title id gets an empty title.
            String title = section.getTitleId() == null ? "" : StringResources.getStringResourceWithTag(context, section.getTitleId(), LOG_TAG);
            // Only the first section can take this branch: it rewrites the form id to 31 or 32, so
            // later sections keep their own titles.
            if (formStruct.getFormId() == 4) {
                int newFormId = 31;
                // A transmission state code of "O" selects the special regime title and id 32; any
                // other code selects the general regime title and id 31.
                if ("O".equals(AppSession.getInstance().getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode())) {
                    title = context.getString(R.string.gmtUndergoesSpecialRegimeDepositTitle);
                    newFormId = 32;
                } else {
                    title = context.getString(R.string.gmtUndergoesGeneralRegimeDepositTitle);
                }
                formStruct.setFormId(newFormId);
            }
            sectionView.setTitle(title);
            // A null or empty info id yields empty info text, which hides the info control below.
            sectionTitle = section.getInfoId() == null || "".equals(section.getInfoId()) ? "" :
                    StringResources.getStringResource(context, section.getInfoId());
            if (StringUtils.isBlank(sectionTitle)) {
                sectionView.getInfo().setVisibility(View.GONE);
            } else if ("form_new_message".equals(section.getInfoId()) && !attachmentStore.isMessagingEnabled()) {
                sectionView.getInfo().setVisibility(View.GONE);
            } else {
                // Copied into a local because the sectionTitle field is overwritten by the next
                // section; a listener reading the field at click time would show the last
                // section's text.
                String sectionInfo = sectionTitle;
                sectionView.getInfo().setOnClickListener(view -> showInfoDialog(view, sectionInfo));
            }

            // Rows are added to the section view before the section is attached to the container.
            addSectionRows(contractId, section, sectionView);
            container.addView(sectionView);
        }
    }

    /**
     * Builds a keyed dropdown whose position 0 is a placeholder carrying the row's translated
     * label, with "*" appended when mandatory, for example "Civility" becomes "Civility*".
     */
    private MandatorySpinner createAndroidSpinner(FormRow formRow) {
        List<GenericKeyValueItem> options = getOptions(formRow.getKey());
        String idField = formRow.getTranslation(context) + (formRow.isMandatory() ? "*" : "");
        GenericKeyValueItem firstItem = new GenericKeyValueItem();
        firstItem.setCode(idField);
        firstItem.setLabel(idField);
        // Inserting at index 0 shifts the real options down by one; FormValidator treats position
        // 0 as no selection.
        options.add(0, firstItem);
        MandatorySpinner androidSpinner = FormWidgetFactory.createDropdown(context, formRow, options);
        androidSpinner.setBackgroundResource(R.drawable.spinner_background);
        androidSpinner.setMandatory(formRow.isMandatory());
        // When the session's saved view model holds a view under the same key, its selected
        // position is restored; the cast expects that saved view to be a MandatorySpinner.
        if (AppSession.getInstance().getViewModel() != null && AppSession.getInstance().getViewModel().getViews().get(formRow.getKey()) != null) {
            androidSpinner.setSelection(((MandatorySpinner) AppSession.getInstance().getViewModel().getViews().get(formRow.getKey())).getSelectedItemPosition());
        }
        return androidSpinner;
    }

    private void addSectionRows(String contractId, FormSection section, TitleInfoLayout sectionView) {
        // Rows keyed attachmentDescription are forced visible when the feature flag check passes,
        // whatever the form definition says.
        for (FormRow row : section.getRows()) {
            if (row.getKey().equals("attachmentDescription") && featureFlags.isHennerPlus()) {
                row.setHidden(false);
            }
            sectionView.addView(createView(row, contractId));
        }
    }

    /**
     * Builds a text-style dropdown of plain strings; the host activity must be a BaseActivity2
     * because its fragment manager supplies the fragment with id R.id.fragment passed to the
     * factory.
     */
    private CustomBetterSpinner createSpinner(FormRow formRow) {
        List<String> items = getSpinnerItems(formRow.getKey());
        Fragment targetFragment = ((BaseActivity2) context).getSupportFragmentManager().findFragmentById(R.id.fragment);
        CustomBetterSpinner spinner = FormWidgetFactory.createAutoCompleteField(context,
                formRow, items, formMode, formKey, targetFragment);
        // Items always start with an empty entry, so a size of 2 means exactly one real choice; it
        // is prefilled and then checked by checkBeneficiaryContract, which may clear it and show
        // the hint.
        if (items.size() == 2) {
            spinner.setText(items.get(1));
            String hint = FormWidgetFactory.getHintText(formMode, context);
            FormValidator.checkBeneficiaryContract(context, items.get(1), spinner, hint);
        }
        spinner.setMandatory(formRow.isMandatory());
        // Text from the saved view model under the same key overrides the single-choice prefill
        // above.
        if (AppSession.getInstance().getViewModel() != null && AppSession.getInstance().getViewModel().getViews().get(formRow.getKey()) != null) {
            spinner.setText(((CustomBetterSpinner) AppSession.getInstance().getViewModel().getViews().get(formRow.getKey())).getText().toString());
        }
        if (formRow.isHidden()) {
            spinner.setVisibility(View.GONE);
        }
        return spinner;
    }

    private View createView(FormRow field, String contractId) {
        View v;
        // Every branch yields a view, so each row key ends up in both maps, including unknown
        // types.
        switch (field.getType()) {
            case "editText":
                v = FormWidgetFactory.createTextField(context, field);
                break;
            case "spinner":
                v = createSpinner(field);
                break;
            case "androidSpinner":
                v = createAndroidSpinner(field);
                break;
            case "button":
                v = FormWidgetFactory.createButton(context, field);
                // With several button rows, the last one built becomes the submit button.
                submitButton = (LoaderButton) v;
                break;
            case "switch":
                v = FormWidgetFactory.createSwitch(context, field);
                break;
            case "textView":
                v = FormWidgetFactory.createSectionTitle(context, null, textColor, field.isMandatory(), field);
                break;
            case "hintTextView":
                v = FormWidgetFactory.createTextLabel(context, null, hintColor, field.isMandatory(), field);
                break;
            case "separatorView":
                v = FormWidgetFactory.createDivider(context);
                break;
            case "gridView":
                // For form 4 the content grid is mandatory unless the current beneficiary's
                // transmission state code is "O".
                if (formMode == 4) {
                    field.setMandatory(!"O".equals(AppSession.getInstance().getCurrentBeneficiary().getSocialWelfare().getTransmissionStateCode()));
                }
                v = FormWidgetFactory.createContentGrid(context, field, contractId);
                break;
            case "datePicker":
                v = FormWidgetFactory.createDateField(context, field);
                break;
            case "buttonRedirection":
                v = FormWidgetFactory.createSmallButton(context, field);
                // The context must be a MainActivity2; onRedirectionClick passes it the row key.
                v.setOnClickListener(_view -> onRedirectionClick(field, _view));
                break;
            default:
                // Unknown row types get an empty placeholder View so the row still occupies a key.
                v = new View(context);
        }
        viewsByKey.put(field.getKey(), v);
        valuesByKey.put(field.getKey(), field.getCheckDependsOn());

        return v;
    }

    private void onRedirectionClick(FormRow row, View view) {
        ((MainActivity2)context).onFragmentAttached(row.getKey());
    }

    /**
     * The dialog can only be closed with its OK button, since it is not cancelable and the button
     * listener does nothing else.
     */
    private void showInfoDialog(View view, String info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(info);
        builder.setPositiveButton(view.getContext().getString(R.string.ok_caps), (dial, buttId) -> {
        });
        builder.setCancelable(false);
        builder.show();
    }

    private List<GenericKeyValueItem> getCivilityTypes() {
        List<GenericKeyValueItem> civilityTypes = new ArrayList<>();

        // The session language is compared with each language's localized name string; a language
        // matching none of the five yields an empty list.
        if (context.getString(Language.French.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            civilityTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/civility_type_fr.json");
        } else if (context.getString(Language.English.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            civilityTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/civility_type_en.json");
        } else if (context.getString(Language.Portuguese.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            civilityTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/civility_type_pt.json");
        } else if (context.getString(Language.Spanish.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            civilityTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/civility_type_es.json");
        } else if (context.getString(Language.German.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            civilityTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/civility_type_de.json");
        }
        return civilityTypes;
    }

    private List<GenericKeyValueItem> getFamilyLinkTypes() {
        List<GenericKeyValueItem> familyLinkTypes = new ArrayList<>();

        // Same language matching as getCivilityTypes, with an empty list when nothing matches.
        if (context.getString(Language.French.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            familyLinkTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/family_link_type_fr.json");
        } else if (context.getString(Language.English.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            familyLinkTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/family_link_type_en.json");
        } else if (context.getString(Language.Portuguese.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            familyLinkTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/family_link_type_pt.json");
        } else if (context.getString(Language.Spanish.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            familyLinkTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/family_link_type_es.json");
        } else if (context.getString(Language.German.getNameResId()).equals(AppSession.getInstance().getLanguage())) {
            familyLinkTypes = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/family_link_type_de.json");
        }
        return familyLinkTypes;
    }

    /**
     * Keeps the first two children, removes the rest, then appends a fresh count label; for
     * example four children become two, then three with the new label.
     */
    private void updateAttachmentCount(LinearLayout wrapperLayout, List<Attachment> attachments) {
        int viewCount = wrapperLayout.getChildCount();
        if (viewCount > 2) {
            wrapperLayout.removeViews(2, viewCount - 2);
        }
        // The attachment count is used both to pick the plural form and as the format argument.
        wrapperLayout.addView(FormWidgetFactory.createSectionTitle(context, context.getResources().getQuantityString(R.plurals.attachments_count,
                attachments.size(), attachments.size()), textColor, false, null));
    }

    /**
     * Stops at the first LinearLayout found; HashMap iteration order is unspecified, so with
     * several layout views the one updated is not fixed.
     */
    public void refreshAttachments() {
        List<Attachment> attachments = AppSession.getInstance().getAttachments();
        for (Map.Entry<String, View> entry : viewsByKey.entrySet()) {
            if (entry.getValue() instanceof LinearLayout) {
                updateAttachmentCount((LinearLayout) entry.getValue(), attachments);
                break;
            }
        }
    }

    /**
     * Returns the internal map itself, keyed by row key, holding check-dependency tags.
     */
    public Map<String, String> getValues() {
        return valuesByKey;
    }

    public LoaderButton getSubmitButton() {
        return submitButton;
    }

    public Map<String, View> getViews() {
        return viewsByKey;
    }

    /**
     * Only "civility" and "familyLink" have options; any other key gives an empty list, leaving
     * just the placeholder added by createAndroidSpinner.
     */
    List<GenericKeyValueItem> getOptions(String key) {
        List<GenericKeyValueItem> options = new ArrayList<>();
        switch (key) {
            case "civility":
                options = getCivilityTypes();
                break;
            case "familyLink":
                options = getFamilyLinkTypes();
                break;
            default:
                break;
        }
        return options;
    }

    List<String> getSpinnerItems(String key) {
        AppSession session = AppSession.getInstance();
        List<String> items = new ArrayList<>();
        // The leading empty entry is why createSpinner treats a size of 2 as a single real choice.
        items.add("");
        switch (key) {
            case "beneficiaire":
                Map<String, Beneficiary> beneficiaries = session.getBeneficiaryMap();
                // Beneficiary names appear in the map's iteration order.
                for (Map.Entry<String, Beneficiary> beneficiary : beneficiaries.entrySet()) {
                    items.add(beneficiary.getValue().formatName(true));
                }
                break;
            case "contrat":
                for (Contract contract : session.getCurrentBeneficiary().getContracts()) {
                    items.add(contract.getDisplayLabel(context));
                }
                break;
            case "typeDevis":
                List<GenericKeyValueItem> devisType = JsonLoader.loadListFromJson(GenericKeyValueItem.class, "forms/devis_type.json");
                for (GenericKeyValueItem devis : devisType) {
                    items.add(devis.getLabel());
                }
                break;
            case "codeRaisonAdmission":
                for (GenericKeyValueItem reason : session.getReferenceTable().getPecHospitaliereRaisonsAdmission()) {
                    items.add(reason.getLabel());
                }
            default:
                break;
        }
        return items;
    }
}
