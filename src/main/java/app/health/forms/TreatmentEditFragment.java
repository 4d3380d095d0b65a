/*
 * Edits one treatment (name, start and end dates, frequency and a picture path), stored with all
 * the others as a LoganSquare JSON list in app preferences. A treatment passed in the arguments
 * opens the form in view mode; otherwise it starts in edit mode. Validation needs a name and, when
 * either date is given, both dates with the start not after the end. Saving and deleting re-read
 * the stored list, change it and write it back, matching entries by name. The picture is chosen on
 * a separate screen, whose path comes back through setTreatmentName.
 */
package app.health.forms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.henner.R;
import app.common.AppPreferences;
import app.common.FileUtils;
import app.common.ViewToggles;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.UserAction;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TreatmentEditFragment extends EditableItemFragment {

  /**
   * Although named as a save button, this button opens the treatment picture screen, and its label
   * shows whether a picture exists.
   */
  private LoaderButton saveButton;
  private CustomEditText nameField;
  private CustomFontTextView startDateView;
  private CustomFontTextView endDateView;
  private CustomBetterSpinner typeSpinner;
  private View rootView;
  private Treatment treatment;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_treatment_edit, container, false);

    final Bundle args = getArguments();
    if (args != null) {
      treatment = args.getParcelable("treatmentObject");
    }

    return rootView;
  }

  /**
   * Returns true when the date pair fails. isStartDateError picks which date is required: false
   * requires the end once a start is given, and true requires the start once an end is given. The
   * missing-date error goes on failingField. When both dates are present, each call also checks
   * their order, so one inverted range marks both fields.
   */
  private boolean validateDateRange(String startDateString, String endDateString,
      boolean isStartDateError,
      CustomFontTextView failingField, String errorMessage) {
    boolean error = false;

    // For example, a filled start with an empty end and isStartDateError false enters here and
    // fails; with both dates empty, neither call does anything.
    if (isStartDateError ? !endDateString.isEmpty() : !startDateString.isEmpty()) {

      if (isStartDateError ? startDateString.isEmpty() : endDateString.isEmpty()) {
        failingField.setError(errorMessage);
        if (getContext() != null) {
          Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }

        return true;
      }

      // Dates are parsed with the same date_format pattern the date pickers are given.
      final DateTimeFormatter fmt =
          DateTimeFormat.forPattern(getContext().getString(R.string.date_format));
      final LocalDateTime start = LocalDateTime.parse(startDateString, fmt);
      final LocalDateTime end = LocalDateTime.parse(endDateString, fmt);
      if (start.isAfter(end)) {
        failingField.setError(getString(R.string.error_treatment_start_after_end));
        if (getContext() != null) {
          Toast.makeText(getContext(), getString(R.string.error_treatment_start_after_end), Toast.LENGTH_SHORT).show();
        }

        return true;
      }
    }
    return error;
  }

  /**
   * Replaces only the first entry whose name equals treatment's name, keeps all others in order,
   * and appends treatment if none matched. For example, [A, B, A] with a treatment named A becomes
   * [treatment, B, A]. treatment must be non-null and have a non-null name. On a serialization
   * error, the error is logged and nothing is written.
   */
  private void saveTreatmentList(List<Treatment> treatmentList) {
    List<Treatment> newTreatmentList = new ArrayList<>();
    boolean updatedMode = false;
    // Replace the entry with the same name, keep the others, append if none matched.
    for (Treatment treatmentItem : treatmentList) {
      if (!updatedMode && treatment.getName().equals(treatmentItem.getName())) {
        newTreatmentList.add(treatment);
        updatedMode = true;
      } else {
        newTreatmentList.add(treatmentItem);
      }
    }

    if (!updatedMode) {
      newTreatmentList.add(treatment);
    }

    try {
      AppPreferences.setHealthTreatment(LoganSquare.serialize(newTreatmentList));
    } catch (IOException e) {
      Log.e("healthbook.treatment",
          "Unable to serialize newTreatmentList: " + e.getLocalizedMessage());
    }
  }

  private void setupTypeSpinner () {
    // The frequency choices come from a string array resource, and the chosen text is stored
    // exactly as shown.
    ArrayAdapter typesAdapter = new ArrayAdapter(getActivity(),
        R.layout.spinner_item,
        getContext().getResources().getStringArray(R.array.treatment_frequencies));
    typeSpinner.setAdapter(typesAdapter);
  }

  @Override protected void onDeleteClicked() {
    if (treatment != null) {
      try {
        List<Treatment> newTreatmentList;
        if (AppPreferences.getHealthTreatment() == null) {
          newTreatmentList = new ArrayList<>();
        } else {
          newTreatmentList =
              LoganSquare.parseList(AppPreferences.getHealthTreatment(), Treatment.class);
        }

        int posToDelete = 0;
        for (Treatment treatmentItem : newTreatmentList) {
          // Uses the same first-match-by-name search as the other forms; with no match,
          // posToDelete equals the size and nothing is removed.
          if (treatment.getName() != null && treatment.getName().equals(treatmentItem.getName())) {
            break;
          }
          ++posToDelete;
        }
        if (posToDelete < newTreatmentList.size()) {
          newTreatmentList.remove(posToDelete);
        }

        // The stored picture file is removed together with the entry; an empty or null path is
        // skipped.
        if (treatment.getPic() != null && !treatment.getPic().isEmpty()) {
          FileUtils.deleteFile(treatment.getPic());
        }

        AppPreferences.setHealthTreatment(LoganSquare.serialize(newTreatmentList));
      } catch (Exception e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

    getActivity().onBackPressed();
  }

  @Override protected void onSaveClicked() {

    final String currentName = nameField.getText().toString();
    final String currentStartDate = startDateView.getText().toString();
    final String currentEndDate = endDateView.getText().toString();
    final String currentType = typeSpinner.getText().toString();

    boolean error = false;

    // |= keeps every check running so each field can show its own error.
    error |= validateField(nameField, currentName);
    // The two calls cover both directions: the first reports a missing end date and the second a
    // missing start date.
    error |= validateDateRange(currentStartDate, currentEndDate, false, endDateView,
        getString(R.string.error_treatment_end_date_required));
    error |= validateDateRange(currentStartDate, currentEndDate, true, startDateView,
        getString(R.string.error_treatment_start_date_required));

    if (!error) {

      try {
        // An empty date field becomes null, so a treatment may be saved with no dates at all.
        final LocalDateTime parsedStartDate = startDateView.getText().toString().equals("")
            ?
            null
            :
            LocalDateTime.parse(startDateView.getText().toString(),
                DateTimeFormat.forPattern(getContext().getString(R.string.date_format)));
        final LocalDateTime parsedEndDate = endDateView.getText().toString().equals("")
            ?
            null
            :
            LocalDateTime.parse(endDateView.getText().toString(),
                DateTimeFormat.forPattern(getContext().getString(R.string.date_format)));

        List<Treatment> newTreatmentList;
        if (AppPreferences.getHealthTreatment() == null) {
          newTreatmentList = new ArrayList<>();
        } else {
          newTreatmentList =
              LoganSquare.parseList(AppPreferences.getHealthTreatment(), Treatment.class);
        }

        if (treatment == null) {
          treatment = new Treatment(currentName, parsedStartDate, parsedEndDate, currentType);
        } else {
          // Removes any list entry equal to the current treatment before its fields change;
          // saveTreatmentList then puts it back by name or appends it.
          newTreatmentList.remove(treatment);

          // The picture path is carried across the field updates so editing the text fields does
          // not drop the attached picture.
          final String pictureUrl = treatment.getPic();
          treatment.setName(currentName);
          treatment.setStartDate(parsedStartDate);
          treatment.setEndDate(parsedEndDate);
          treatment.setFrequency(currentType);
          treatment.setPic(pictureUrl);
        }

        saveTreatmentList(newTreatmentList);

        getActivity().onBackPressed();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
  }

  @Override protected void onAddModeSetup() {
    // Fills only empty fields, so values the user has already typed survive when this runs again
    // after a picture change.
    if (nameField.getText().toString().isEmpty()) {
      nameField.setText(treatment.getName());
    }

    final DateTimeFormatter fmt =
        DateTimeFormat.forPattern(getContext().getString(R.string.date_format));
    if (startDateView.getText().toString().isEmpty() && treatment.getStartDate() != null) {
      startDateView.setText(treatment.getStartDate().toString(fmt));
    }

    if (endDateView.getText().toString().isEmpty() && treatment.getEndDate() != null) {
      endDateView.setText(treatment.getEndDate().toString(fmt));
    }

    if (typeSpinner.getText().toString().isEmpty()) {
      typeSpinner.setText(treatment.getFrequency());
    }

    // Runs on every refresh so the button label follows the current picture path.
    saveButton.setText(getString(treatment.getPic() == null || treatment.getPic().isEmpty()
        ? R.string.treatment_picture_add
        : R.string.treatment_picture_edit));
  }

  @Override public void initViews() {
    nameField = rootView.findViewById(R.id.treatment_name);
    startDateView = rootView.findViewById(R.id.start_date);
    endDateView = rootView.findViewById(R.id.end_date);
    typeSpinner = rootView.findViewById(R.id.treatment_type);
    saveButton = rootView.findViewById(R.id.treatment_save_quit);

    startDateView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showDatePicker(startDateView, getString(R.string.date_format), null, false).show();
      }
    });

    endDateView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showDatePicker(endDateView, getString(R.string.date_format), null, false).show();
      }
    });

    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the picture screen only when hosted by a BaseActivity2, passing the current
        // picture path or null when there is no treatment yet.
        if (getContext() instanceof BaseActivity2) {
          ((BaseActivity2) getContext()).showTreatmentPictureFragment(treatment == null ? null : treatment.getPic());
        }
      }
    });

    ViewToggles.disableTexts(-1, nameField);

    ViewToggles.enableSpinners(-1, typeSpinner);
    setupTypeSpinner();

    // An existing treatment with an empty name opens in edit mode like a new one.
    setEditMode(treatment == null || treatment.getName().isEmpty());

    setupButtons(rootView);
  }

  /**
   * Receives a picture path and creates a treatment if none exists, so the path is held until
   * saving. In view mode the change is written at once, matched by name; in edit mode it waits for
   * the save button. The views are refreshed afterwards.
   */
  public void setTreatmentName(String treatmentPicPath) {
    if (treatment == null) {
      treatment = new Treatment();
    }

    treatment.setPic(treatmentPicPath);

    // Outside edit mode, persist the picture change right away.
    if (!isEditMode()) {
      try {
        List<Treatment> currentTreatmentList =
            LoganSquare.parseList(AppPreferences.getHealthTreatment(), Treatment.class);
        saveTreatmentList(currentTreatmentList);
      } catch (IOException e) {
        Log.e("healthbook.treatment",
            "Unable to parse Treatment list: " + e.getLocalizedMessage());
      }
    }

    onAddModeSetup();
  }

  @Override public void onClick(View v) {
    // Uses isBlank, so a name made only of spaces is tracked as an add rather than an edit.
    setTrackingAction(treatment != null && !StringUtils.isBlank(treatment.getName())
            ? UserAction.Edit
            : UserAction.Add);
    setTrackingItem("traitement");

    super.onClick(v);
  }

  @Override public void onResume() {
    super.onResume();

    // The screen log and the toolbar title both happen only when the host is a BaseActivity2.
    if (getActivity() instanceof BaseActivity2) {
      AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportEditTreatment.getLabel());
      ((BaseActivity2) getActivity())
              .setToolbarTitle(getString(R.string.title_treatment));
    }
  }

}
