/*
 * Edits one vaccine (name, last shot date and next shot date), kept with all the others as a
 * LoganSquare JSON list in app preferences. A vaccine passed in the arguments opens the form in
 * view mode; without one it starts in edit mode with the add title. Saving needs a name, and a
 * next shot date also needs a last shot date no later than it. Save and delete re-read the list,
 * change it, write it back and go back, matching entries by name.
 */
package app.health.forms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.henner.R;
import app.common.AppPreferences;
import app.common.ViewToggles;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Vaccine;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class VaccineEditFragment extends EditableItemFragment implements View.OnClickListener {

  private CustomEditText nameField;
  /**
   * Holds the last shot date, while endDateView holds the next shot date.
   */
  private CustomFontTextView startDateView;
  private CustomFontTextView endDateView;
  private View rootView;

  private Vaccine vaccine = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_vaccine_edit, container, false);

    final Bundle args = getArguments();
    if (args != null){
      vaccine = args.getParcelable("vaccineObject");
    }

    if (getContext() instanceof BaseActivity2) {
      ((BaseActivity2) getContext()).setToolbarTitle(
          getString(vaccine == null ? R.string.title_add_vaccine : R.string.title_edit_vaccine));
    }
    return rootView;
  }

  /**
   * Always marks the last shot field and returns true, so callers can OR the result into their
   * error flag.
   */
  private boolean showError(String message) {
    startDateView.setError(message);
    if (getContext() != null) {
      Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    return true;
  }

  @Override public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportEditVaccine.getLabel());
  }

  @Override public void initViews() {
    nameField = rootView.findViewById(R.id.text_vaccin);
    startDateView = rootView.findViewById(R.id.start_vaccin);
    endDateView = rootView.findViewById(R.id.end_vaccin);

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

    ViewToggles.disableTexts(-1, nameField);

    // Only a missing vaccine starts in edit mode; unlike the allergy and treatment forms, an empty
    // name does not count as new.
    setEditMode(vaccine == null);
    setupButtons(rootView);
  }

  @Override protected void onAddModeSetup() {
    final DateTimeFormatter fmt =
        DateTimeFormat.forPattern(getContext().getString(R.string.date_format));

    // Null dates show as empty text, which matches how save turns empty text back into null.
    nameField.setText(vaccine.getName());
    startDateView.setText(vaccine.getLastShot() == null ? "" : vaccine.getLastShot().toString(fmt));
    endDateView.setText(vaccine.getNextShot() == null ? "" : vaccine.getNextShot().toString(fmt));
  }

  @Override protected void onDeleteClicked() {
    if (vaccine != null) {
      try {
        List<Vaccine> newVaccineList;
        if (AppPreferences.getHealthVaccins() == null) {
          newVaccineList = new ArrayList<>();
        } else {
          newVaccineList = LoganSquare.parseList(AppPreferences.getHealthVaccins(), Vaccine.class);
        }

        // The first entry with the same name is removed. With no match, posToDelete equals the
        // list size and the check below skips removal.
        int posToDelete = 0;
        for (Vaccine vaccineItem : newVaccineList) {
          if (vaccine.getName().equals(vaccineItem.getName())) {
            break;
          }

          ++posToDelete;
        }

        if (posToDelete < newVaccineList.size()) {
          newVaccineList.remove(posToDelete);
        }

        AppPreferences.setHealthVaccins(LoganSquare.serialize(newVaccineList));
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

    // Closes the screen whether or not anything was deleted.
    getActivity().onBackPressed();
  }

  @Override protected void onSaveClicked() {

    final String currentName = nameField.getText().toString();
    final String currentStartDate = startDateView.getText().toString();
    final String currentEndDate = endDateView.getText().toString();

    boolean error = false;

    error |= validateField(nameField, currentName);

    // For example, an empty last shot with a filled next shot fails with the required message,
    // while a last shot alone is accepted without further checks.
    if (!currentEndDate.isEmpty()) {
      if (currentStartDate.isEmpty()) {
        error |= showError(getString(R.string.error_vaccine_last_shot_required));
      } else {
        final DateTimeFormatter fmt =
            DateTimeFormat.forPattern(getContext().getString(R.string.date_format));
        final LocalDateTime start = LocalDateTime.parse(currentStartDate, fmt);
        final LocalDateTime end = LocalDateTime.parse(currentEndDate, fmt);

        // Equal dates pass, since only a last shot strictly after the next shot fails.
        if (start.isAfter(end)) {
          error |= showError(getString(R.string.error_vaccine_last_shot_after_next));
        }
      }
    }

    if (!error) {

      try {
        // Empty text is stored as a null date.
        final LocalDateTime parsedStartDate =
            "".equals(currentStartDate)
                ?
                null
                :
                LocalDateTime.parse(currentStartDate,
                    DateTimeFormat.forPattern(getContext().getString(R.string.date_format)));
        final LocalDateTime parsedEndDate =
            "".equals(currentEndDate)
                ?
                null
                :
                LocalDateTime.parse(currentEndDate,
                    DateTimeFormat.forPattern(getContext().getString(R.string.date_format)));

        List<Vaccine> newVaccineList;
        if (AppPreferences.getHealthVaccins() == null) {
          newVaccineList = new ArrayList<>();
        } else {
          newVaccineList = LoganSquare.parseList(AppPreferences.getHealthVaccins(), Vaccine.class);
        }

        if (vaccine == null) {
          vaccine = new Vaccine(currentName, parsedStartDate, parsedEndDate);
          newVaccineList.add(vaccine);
        } else {
          // Updates the stored entry with the same name in place, so the serialized list carries
          // the new values.
          for (Vaccine vaccineItem : newVaccineList) {
            if (vaccine.getName().equals(vaccineItem.getName())) {
              vaccine = vaccineItem;
              break;
            }
          }

          vaccine.setName(currentName);
          vaccine.setLastShot(parsedStartDate);
          vaccine.setNextShot(parsedEndDate);
        }

        AppPreferences.setHealthVaccins(LoganSquare.serialize(newVaccineList));

        // Reached only after a successful write; an IOException is logged and the form stays open.
        getActivity().onBackPressed();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
  }

  @Override public void onClick(View v) {
    // The tracking action and item are set before delegating to the base click handling.
    setTrackingAction(vaccine == null ? UserAction.Add : UserAction.Edit);
    setTrackingItem("vaccin");

    super.onClick(v);
  }

}
