/*
 * Builds the Android views for a data-driven form from FormRow descriptions, and reads a value
 * back out of any built field through getFieldValue. Static state ties the widgets together: views
 * are listed in a map under the key of the switch row they depend on, and a switch with a check
 * action shows or hides and clears those views when toggled. Text fields and switches copy their
 * earlier text or checked state from the view model held by AppSession, matched by the row's key.
 * The field widgets share one LayoutParams object whose margins are reset before each widget is
 * built. The class cannot be instantiated and every member is static.
 */
package app.forms.builder;

import org.apache.commons.lang3.StringUtils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.forms.FormContent;
import com.selvivan.henner.core.models.forms.FormRow;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.CustomGridView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.selvivan.henner.core.views.widgets.MandatorySpinner;

import app.resources.ColorIds;
import app.resources.IntegerIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.common.DensityUtils;
import app.common.FontUtils;
import app.common.StringResources;
import app.ui.adapters.ColorChipAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public final class FormWidgetFactory {
    /**
     * Passed to StringResources.getStringResourceWithTag when createContentGrid resolves each grid
     * item's title.
     */
    private static final String TAG = "j";
    // Form type ids and, at the same index, their hint string resources.
    private static final int[] typeIds = {21, 22, 23, 24, 25, 27, 28};
    /**
     * Must keep the same length and order as typeIds, because getHintText reads this array at the
     * index where it found the id; isTypeId also lists the same ids by hand, so adding an id means
     * changing all three places.
     */
    private static final int[] hintResIds = {
            StringIds.contract_hint_type_21,
            StringIds.contract_hint_type_22,
            StringIds.contract_hint_type_23,
            StringIds.contract_hint_type_24,
            StringIds.contract_hint_type_25,
            StringIds.contract_hint_type_27,
            StringIds.contract_hint_type_28
    };
    /**
     * Views are listed under the key of the switch row that controls them (a row's
     * checkDependsOn). registerView fills it, toggleDependentViews reads it, and each new form
     * empties it through clearRegisteredViews.
     */
    private static final Map<String, List<View>> viewsByKey = new HashMap();
    /**
     * Width MATCH_PARENT (-1), height WRAP_CONTENT (-2); this one instance is set on every field
     * widget, so a margin change made through applyDefaultMargins reaches all of them at once.
     */
    private static final LinearLayout.LayoutParams fieldLayoutParams = new LinearLayout.LayoutParams(-1, -2);

    private FormWidgetFactory() {
    }

    /**
     * Without this, switches in a later form would still show, hide and clear views registered by
     * an earlier one.
     */
    static void clearRegisteredViews() {
        viewsByKey.clear();
    }

    /**
     * getViewsForKey hands back either the stored list or a fresh one, so the put is needed to
     * keep a fresh list; the same view registered twice is listed twice.
     */
    static void registerView(View view, String str) {
        List viewsForKey = getViewsForKey(str);
        viewsForKey.add(view);
        viewsByKey.put(str, viewsForKey);
    }

    /**
     * Gives the same answer as finding the id in typeIds; used to decide whether an autocomplete
     * field gets the contract checks.
     */
    private static boolean isTypeId(int i) {
        return i == 21 || i == 22 || i == 23 || i == 24 || i == 25 || i == 27 || i == 28;
    }

    /**
     * Each item is shown through the adapter's default text, which is the GenericKeyValueItem's
     * toString; getFieldValue later reads the selected item's code instead.
     */
    static MandatorySpinner createDropdown(final Context context, final FormRow formRow, List<GenericKeyValueItem> list) {
        applyDefaultMargins();
        MandatorySpinner mandatorySpinner = new MandatorySpinner(context);
        ArrayAdapter<GenericKeyValueItem> adapter = new ArrayAdapter<GenericKeyValueItem>(context, LayoutIds.spinner_item, list) {
            // Every row, position 0 included, can be picked from the list.
            public boolean isEnabled(int i) {
                return true;
            }

            public View getDropDownView(int i, View view, ViewGroup viewGroup) {
                View dropDownView = super.getDropDownView(i, view, viewGroup);
                TextView textView = (TextView) dropDownView;
                // In the open list only the first entry gets first_item_color; all later entries
                // use the hint color.
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.first_item_color));
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, ColorIds.hint_color));
                }
                return dropDownView;
            }

            public View getView(int i, View view, ViewGroup viewGroup) {
                View view2 = super.getView(i, view, viewGroup);
                // The collapsed spinner's text gets the font style held in an integer resource,
                // applied on every redraw.
                FontUtils.applyFont((TextView) view2, context, context.getResources().getInteger(IntegerIds.dropdown_font_style));
                return view2;
            }
        };
        adapter.setDropDownViewResource(LayoutIds.spinner_item);
        mandatorySpinner.setAdapter(adapter);
        mandatorySpinner.setLayoutParams(fieldLayoutParams);
        mandatorySpinner.setBackgroundColor(ContextCompat.getColor(context, ColorIds.field_background_color));
        mandatorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The view passed here can be null, so it is checked before the cast; when
                // position 0 is selected, the shown text is redrawn in the hint color.
                if (i == 0 && view != null) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(context, ColorIds.hint_color));
                }
            }
        });
        return mandatorySpinner;
    }

    /**
     * Scans typeIds for the id and formats the hint string at the same index with the current
     * beneficiary's first and last name joined by a space; for example id 23 sits at index 2, so
     * the hint is contract_hint_type_23 with "Jane Doe" filled in. Returns null for any id not in
     * the table, such as 26.
     */
    static String getHintText(int i, Context context) {
        for (int i2 = 0; i2 < typeIds.length; i2++) {
            if (typeIds[i2] == i) {
                StringBuilder sb = new StringBuilder();
                sb.append(AppSession.getInstance().getCurrentBeneficiary().getFirstName());
                sb.append(" ");
                sb.append(AppSession.getInstance().getCurrentBeneficiary().getLastName());
                return context.getString(hintResIds[i2], new Object[]{sb.toString()});
            }
        }
        return null;
    }

    /**
     * Text is the row's translation at size 16 on the button background color.
     */
    static LoaderButton createButton(Context context, FormRow formRow) {
        applyDefaultMargins();
        LoaderButton loaderButton = new LoaderButton(context);
        loaderButton.setLayoutParams(fieldLayoutParams);
        loaderButton.setTextSize(16);
        loaderButton.setText(formRow.getTranslation(context));
        loaderButton.setBackgroundColor(ContextCompat.getColor(context, ColorIds.button_background_color));
        return loaderButton;
    }

    /**
     * Builds the regular button, then narrows the text from 16 to 14 and lets the button adjust
     * its padding to match.
     */
    static LoaderButton createSmallButton(Context context, FormRow formRow) {
        LoaderButton createButton = createButton(context, formRow);
        createButton.setTextSize(14);
        createButton.adjustPadding();
        return createButton;
    }

    /**
     * Builds on createTextField, so the date field gets the same hint, mandatory marker, colors
     * and restored text.
     */
    static CustomEditText createDateField(Context context, FormRow formRow) {
        applyDefaultMargins();
        CustomEditText createTextField = createTextField(context, formRow);
        if (formRow.getCheckDependsOn() != null) {
            registerView(createTextField, formRow.getCheckDependsOn());
        }
        // DatePickerDialog counts months from 0 while Joda LocalDate counts from 1, so the picker
        // opens on today with month minus one and the callback adds it back; choosing 5 March
        // gives month 2, which becomes LocalDate(year, 3, 5).
        LocalDate now = LocalDate.now();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, (datePicker, year, month, dayOfMonth) -> {
            // Birth and membership dates use their own display pattern.
            String formattedDate = new LocalDate(year, month + 1, dayOfMonth)
                    .toString(context.getString(!formRow.getKey().equals("dateOfBirth")
                    && !formRow.getKey().equals("desiredMembershipDate") ? StringIds.form_date_format : StringIds.birth_date_format));
            createTextField.setText(formattedDate);
        }, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth());
        // Input type 0 keeps the soft keyboard from opening, so the date can only be set through
        // the dialog opened by the click listener below.
        createTextField.setInputType(0);
        createTextField.requestFocus();
        createTextField.setOnClickListener(view -> {
            datePickerDialog.show();
        });
        // Hidden rows are built but set to GONE (8).
        if (formRow.isHidden()) {
            createTextField.setVisibility(8);
        }
        return createTextField;
    }

    /**
     * A row with checkDependsOn is registered so the controlling switch can show, hide and clear
     * this field.
     */
    static CustomEditText createTextField(Context context, FormRow formRow) {
        applyDefaultMargins();
        CustomEditText customEditText = new CustomEditText(context);
        if (formRow.getCheckDependsOn() != null) {
            registerView(customEditText, formRow.getCheckDependsOn());
        }
        // The hint is the translated label with a trailing asterisk for mandatory rows, for
        // example "Name*".
        String str = formRow.getTranslation(context) + (formRow.isMandatory() ? "*" : "");
        customEditText.setMandatory(formRow.isMandatory());
        customEditText.setHint(str);
        customEditText.setLayoutParams(fieldLayoutParams);
        customEditText.setBackgroundColor(ContextCompat.getColor(context, ColorIds.field_background_color));
        customEditText.setHintTextColor(ContextCompat.getColor(context, ColorIds.hint_color));
        customEditText.setTextSize(14.0f);
        customEditText.setTextColor(ContextCompat.getColor(context, ColorIds.text_color));
        // Numeric input is the starting point; the value type then overrides it, except for "date"
        // and "zipCode", which keep it.
        customEditText.setInputType(2);
        if ("phone".equals(formRow.getValueType())) {
            // Phone numbers are limited to 10 characters and only the ten digits are accepted.
            customEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            customEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        } else if ("zipCode".equals(formRow.getValueType())) {
            customEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        } else if ("number".equals(formRow.getValueType())) {
            // Decimal numbers: the key listener accepts digits and the dot only.
            customEditText.setInputType(8194);
            customEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        } else if ("email".equals(formRow.getValueType())) {
            // Any value type not matched above, other than "date", becomes plain text input.
            customEditText.setInputType(33);
        } else if (!"date".equals(formRow.getValueType())) {
            customEditText.setInputType(1);
        }
        // Multiline rows replace whatever input type the value type set and show four lines with
        // the text starting at the top.
        if (formRow.isMultiline()) {
            customEditText.setHorizontallyScrolling(false);
            customEditText.setGravity(8388659);
            customEditText.setInputType(131072);
            customEditText.setLines(4);
            customEditText.setSingleLine(false);
            customEditText.setImeOptions(1073741824);
        }
        // When the row has contents, the first content's drawable is drawn at the end of the
        // field.
        List<FormContent> contents = formRow.getContents();
        if (contents != null) {
            customEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, contents.get(0).loadDrawable(context), null);
        }
        // If the AppSession view model already holds a view under this row's key, its text is
        // copied in; that view is cast to CustomEditText, so the stored view for such a key must
        // be one.
        if (!(AppSession.getInstance().getViewModel() == null || AppSession.getInstance().getViewModel().getViews().get(formRow.getKey()) == null)) {
            customEditText.setText(((CustomEditText) AppSession.getInstance().getViewModel().getViews().get(formRow.getKey())).getText());
        }
        if (formRow.isHidden()) {
            customEditText.setVisibility(8);
        }
        return customEditText;
    }

    /**
     * Lays out a section title above a two-column grid of items built from the row's contents; str
     * is handed on to ColorChipAdapter unchanged.
     */
    static LinearLayout createContentGrid(Context context, FormRow formRow, String str) {
        applyDefaultMargins();
        LinearLayout linearLayout = new LinearLayout(context);
        CustomGridView customGridView = new CustomGridView(context);
        // The title is given a null text, so createSectionTitle falls back to the row's
        // translation and adds an asterisk for mandatory rows.
        CustomFontTextView createSectionTitle = createSectionTitle(context, null, ContextCompat.getColor(context, ColorIds.text_color), formRow.isMandatory(), formRow);
        List<Integer> arrayList = new ArrayList<>();
        List<String> arrayList2 = new ArrayList<>();
        List<Drawable> arrayList3 = new ArrayList<>();
        List<String> arrayList4 = new ArrayList<>();
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(fieldLayoutParams);
        linearLayout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.section_background_color));
        customGridView.setStretchMode(3);
        customGridView.setLayoutParams(fieldLayoutParams);
        customGridView.setScrollContainer(false);
        customGridView.setMandatory(formRow.isMandatory());
        customGridView.setStretchMode(2);
        customGridView.setNumColumns(2);
        customGridView.setMandatory(formRow.isMandatory());
        // Fills four parallel lists, one entry per content at the same index, so the adapter can
        // pair each color, title, drawable and type.
        for (FormContent formContent : formRow.getContents()) {
            arrayList.add(Integer.valueOf(formContent.resolveColor(context)));
            arrayList2.add(StringResources.getStringResourceWithTag(context, formContent.getTitleId(), TAG));
            arrayList3.add(formContent.loadDrawable(context));
            arrayList4.add(formContent.getType());
        }
        customGridView.setAdapter(new ColorChipAdapter(context, arrayList, arrayList2, arrayList3, arrayList4, str));
        customGridView.setHorizontalSpacing(5);
        customGridView.setClipToPadding(false);
        customGridView.setClickable(true);
        linearLayout.addView(createSectionTitle);
        linearLayout.addView(customGridView);
        return linearLayout;
    }

    /**
     * The text falls back to the row's translation when str is null or blank and a row is given;
     * the label is GONE only for a hidden row.
     */
    public static CustomFontTextView createTextLabel(Context context, String str, int i, boolean z, FormRow formRow) {
        applyDefaultMargins();
        CustomFontTextView customFontTextView = new CustomFontTextView(context);
        if (formRow != null && !StringUtils.isNotBlank(str)) {
            str = formRow.getTranslation(context);
        }
        customFontTextView.setLayoutParams(fieldLayoutParams);
        customFontTextView.setTextSize(14.0f);
        customFontTextView.setTextColor(i);
        customFontTextView.setText(str);
        customFontTextView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.section_background_color));
        customFontTextView.setVisibility((formRow == null || !formRow.isHidden()) ? 0 : 8);
        return customFontTextView;
    }

    /**
     * Only when the id is in typeIds and the row key is "contrat" does the field preset str as its
     * text and check each picked value.
     */
    static CustomBetterSpinner createAutoCompleteField(final Context context, final FormRow formRow, List<String> list, final int i, String str, Fragment fragment) {
        applyDefaultMargins();
        final CustomBetterSpinner customBetterSpinner = new CustomBetterSpinner(context);
        customBetterSpinner.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked item's view is cast to CustomFontTextView, so the list layout used below
            // has to produce that view type.
            String charSequence = ((CustomFontTextView) view).getText().toString();
            if (isTypeId(i) && "contrat".equals(formRow.getKey())) {
                // Picking a contract runs the beneficiary contract check, passing the spinner and
                // the hint from getHintText.
                FormValidator.checkBeneficiaryContract(context, charSequence, customBetterSpinner, getHintText(i, context));
            }
        });
        customBetterSpinner.setAdapter(new ArrayAdapter<>(context, LayoutIds.simple_list_item, list));
        if (isTypeId(i) && "contrat".equals(formRow.getKey())) {
            customBetterSpinner.setText(str);
        }
        String str2 = formRow.getTranslation(context) + (formRow.isMandatory() ? "*" : "");
        customBetterSpinner.setHint(str2);
        customBetterSpinner.setLayoutParams(fieldLayoutParams);
        customBetterSpinner.setBackgroundColor(ContextCompat.getColor(context, ColorIds.field_background_color));
        customBetterSpinner.setTextSize(14.0f);
        customBetterSpinner.setHintTextColor(ContextCompat.getColor(context, ColorIds.hint_color));
        customBetterSpinner.setTextColor(ContextCompat.getColor(context, ColorIds.text_color));
        return customBetterSpinner;
    }

    /**
     * The label gets a trailing asterisk for mandatory rows, as the text fields do.
     */
    static CustomSwitch createSwitch(final Context context, final FormRow formRow) {
        applyDefaultMargins();
        final CustomSwitch customSwitch = new CustomSwitch(context);
        customSwitch.setLayoutParams(fieldLayoutParams);
        customSwitch.setTextColor(ContextCompat.getColor(context, ColorIds.text_color));
        customSwitch.setMandatory(formRow.isMandatory());
        customSwitch.setTextSize(16.0f);
        customSwitch.setText(formRow.getTranslation(context) + (formRow.isMandatory() ? "*" : ""));
        // The restored checked state is set before any listener is attached, so restoring it never
        // toggles dependent views.
        if (!(AppSession.getInstance().getViewModel() == null || AppSession.getInstance().getViewModel().getViews().get(formRow.getKey()) == null)) {
            customSwitch.setChecked(((CustomSwitch) AppSession.getInstance().getViewModel().getViews().get(formRow.getKey())).isChecked());
        }
        // Only rows with a check action react to toggling.
        if (formRow.isCheckAction()) {
            customSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                    customSwitch.updateTrackColor(z);
                    // Checking moves focus to the parent LinearLayout, if that is the parent;
                    // toggleDependentViews then shows or hides the views registered under this
                    // row's key.
                    if (z && (customSwitch.getParent() instanceof LinearLayout)) {
                        ((LinearLayout) customSwitch.getParent()).requestFocus();
                    }
                    toggleDependentViews(context, formRow, z);
                }
            });
        }
        return customSwitch;
    }

    /**
     * Unlike createTextLabel, this registers the title under checkDependsOn, so a switch can hide
     * it together with its fields.
     */
    public static CustomFontTextView createSectionTitle(Context context, String str, int i, boolean z, FormRow formRow) {
        applyDefaultMargins();
        CustomFontTextView customFontTextView = new CustomFontTextView(context);
        if (formRow != null) {
            if (!StringUtils.isNotBlank(str)) {
                str = formRow.getTranslation(context);
            }
            if (formRow.getCheckDependsOn() != null) {
                registerView(customFontTextView, formRow.getCheckDependsOn());
            }
        }
        customFontTextView.setLayoutParams(fieldLayoutParams);
        customFontTextView.setTextSize(16.0f);
        customFontTextView.setTextStyle(context.getResources().getInteger(IntegerIds.text_font_style));
        // A null str with no row becomes the text "null", since StringBuilder appends null that
        // way; z adds the asterisk.
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(z ? "*" : "");
        customFontTextView.setTextColor(i);
        customFontTextView.setText(sb.toString());
        customFontTextView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.section_background_color));
        customFontTextView.setVisibility((formRow == null || !formRow.isHidden()) ? 0 : 8);
        return customFontTextView;
    }

    /**
     * Returns a new empty list when nothing is stored for the key; that list is not kept in the
     * map until registerView puts it there.
     */
    static List<View> getViewsForKey(String str) {
        List<View> list = (List) viewsByKey.get(str);
        return list == null ? new ArrayList() : list;
    }

    public static View createDivider(Context context) {
        // Height is 1 dp converted to pixels; the margins are set after setLayoutParams but on the
        // same object, so the view still uses them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DensityUtils.dpToPx(context, 1.0F));
        View view = new View(context);
        view.setLayoutParams(layoutParams);
        layoutParams.setMargins(0, 26, 0, 18);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorIds.divider_color));
        return view;
    }

    /**
     * Dropdowns give the selected item's code, autocomplete and text fields their text, switches
     * "1" or "0", and grids always an empty string.
     */
    public static String getFieldValue(View view) {
        String str = "";
        if (view instanceof MandatorySpinner) {
            str = ((GenericKeyValueItem) ((MandatorySpinner) view).getSelectedItem()).getCode();
        } else if (view instanceof CustomBetterSpinner) {
            str = ((CustomBetterSpinner) view).getText().toString();
        } else if (view instanceof CustomEditText) {
            str = ((CustomEditText) view).getText().toString();
        } else if (view instanceof CustomGridView) {
            str = "";
        } else if (view instanceof CustomSwitch) {
            str = ((CustomSwitch) view).isChecked() ? "1" : "0";
        } else {
            // Any other view, null included, is logged with a warning and read as an empty string.
            String str2 = "checkMandatoryFields";
            Log.w(FormWidgetFactory.class.getSimpleName() + " " + str2, "field type not managed - " + view);
        }
        return str;
    }

    /**
     * Resets the margins on the shared fieldLayoutParams to 25 above and below.
     */
    private static void applyDefaultMargins() {
        fieldLayoutParams.setMargins(0, 25, 0, 25);
    }

    /**
     * Looks up views by this switch row's own key, which matches the checkDependsOn key that
     * registerView used for its dependents.
     */
    private static void toggleDependentViews(Context context, FormRow formRow, boolean z) {
        List<View> list = (List) viewsByKey.get(formRow.getKey());
        if (list != null) {
            for (View view : list) {
                if (view != null) {
                    // When hiding, the keyboard is dismissed only if a view was visible; this
                    // casts context to MainActivity2, so the form must run inside that activity.
                    if (!z && view.getVisibility() == 0) {
                        ((MainActivity2) context).dismissKeyboard();
                    }
                    view.setVisibility(z ? 0 : 8);
                    // Text fields are cleared on both showing and hiding, so a value typed before
                    // a toggle does not remain.
                    if (view instanceof EditText) {
                        ((EditText) view).setText(null);
                    }
                }
            }
        }
    }
}
