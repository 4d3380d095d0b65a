/*
 * Lets the user add, view or delete one allergy, which is kept with all the others as a JSON list
 * in app preferences and serialized with LoganSquare. An allergy passed in the arguments opens the
 * form in view mode with its fields filled. Without one, the form starts in edit mode with the
 * category spinner enabled. Save and delete each re-read the whole stored list, change it, write
 * it back and pop the back stack. Entries are matched by their description text, so the
 * description acts as the key.
 */
package app.health.forms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.henner.R;
import app.common.AppPreferences;
import app.common.ViewToggles;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.UserAction;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllergyEditFragment extends EditableItemFragment {

  /**
   * Category chosen for the allergy. It comes from the spinner for a new entry or from the
   * existing allergy, and is stored with the description on save.
   */
  private AllergyCategory selectedType = null;
  private CustomBetterSpinner allergySpinner;
  private View rootView;
  private Allergy allergy = null;
  private CustomEditText commentField;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_allergy_edit, container, false);

    final Bundle args = getArguments();
    if (args != null){
      // A missing argument or missing key leaves allergy null, which the rest of the form treats
      // as a new entry.
      allergy = args.getParcelable("allergyObject");
    }

    if (getContext() instanceof BaseActivity2) {
      ((BaseActivity2) getContext()).setToolbarTitle(getString(allergy == null || allergy.getDescription().isEmpty()
          ? R.string.title_add_allergy
          : R.string.title_edit_allergy));
    }
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportEditAllergie.getLabel());
  }

  @Override public void initViews() {
    allergySpinner = rootView.findViewById(R.id.allergy_type);
    commentField = rootView.findViewById(R.id.text_comment);

    // An allergy with an empty description is handled like a new one, so it also opens in edit
    // mode.
    setEditMode(allergy == null || allergy.getDescription().isEmpty());

    setupButtons(rootView);
    ViewToggles.disableTexts(-1, commentField);


    // Only a new allergy gets an enabled spinner with choices; an existing one keeps its category
    // and shows its stored values.
    if (allergy == null) {
      ViewToggles.enableSpinners(-1, allergySpinner);
      setupSpinner();
    } else {
      selectedType = allergy.getCategory();
      onAddModeSetup();
    }
  }

  @Override protected void onDeleteClicked() {
    if (allergy != null && !allergy.getDescription().isEmpty()) {
      try {
        List<Allergy> newAllergieList;
        if (AppPreferences.getHealthAllergies() == null) {
          newAllergieList = new ArrayList<>();
        } else {
          newAllergieList = LoganSquare.parseList(AppPreferences.getHealthAllergies(), Allergy.class);
        }

        // Finds the first entry whose description matches. With no match, posToDelete ends equal
        // to the list size (for example 3 for three entries), and the size check below removes
        // nothing.
        int posToDelete = 0;
        for (Allergy allergyItem : newAllergieList) {
          if (allergy.getDescription().equals(allergyItem.getDescription())) {
            break;
          }
          posToDelete++;
        }
        if (posToDelete < newAllergieList.size()) {
          newAllergieList.remove(posToDelete);
        }

        AppPreferences.setHealthAllergies(LoganSquare.serialize(newAllergieList));
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

    // Runs even when nothing was deleted or the write failed, so the screen always closes.
    getFragmentManager().popBackStackImmediate();
  }

  @Override protected void onSaveClicked() {
    final String selectedProfilAllergy = allergySpinner.getText().toString();
    final String descriptionText = commentField.getText().toString();

    boolean error = false;
    // Uses |= rather than || so both fields are always validated and each can show its own error.
    error |= validateField(allergySpinner, selectedProfilAllergy);
    error |= validateField(commentField, descriptionText);

    if (!error) {
      try {
        List<Allergy> newAllergieList;
        if (AppPreferences.getHealthAllergies() == null) {
          newAllergieList = new ArrayList<>();
        } else {
          newAllergieList = LoganSquare.parseList(AppPreferences.getHealthAllergies(), Allergy.class);
        }

        // Uses the same new-entry rule as initViews; the list gets a new object built from the
        // current spinner category and comment.
        if (allergy == null || allergy.getDescription().isEmpty()) {
          allergy = new Allergy(selectedType, descriptionText);
          newAllergieList.add(new Allergy(selectedType, descriptionText));
        } else {
          // Updates the stored entry with the matching description in place, so serializing the
          // list writes the change.
          for (Allergy allergyItem : newAllergieList) {
            if (allergy.getDescription().equals(allergyItem.getDescription())) {
              allergy = allergyItem;
              break;
            }
          }

          allergy.setCategory(selectedType);
          allergy.setDescription(descriptionText);
        }

        AppPreferences.setHealthAllergies(LoganSquare.serialize(newAllergieList));
        // Reached only when serialization succeeds; on IOException the error is logged and the
        // form stays open.
        getFragmentManager().popBackStackImmediate();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
  }

  @Override protected void onAddModeSetup() {
    // The category code is a string resource id, so the spinner shows the localized label.
    allergySpinner.setText(allergy.getCategory().getCode());
    commentField.setText(allergy.getDescription());
  }

  private void setupSpinner() {
    // Labels are stored in the order of AllergyCategory.values(), which keeps each adapter
    // position equal to an ordinal. For example, position 2 maps back through fromOrdinal(2) to
    // the third category.
    final String[] allergies = new String[AllergyCategory.values().length];

    int id = -1;
    for (AllergyCategory allergy : AllergyCategory.values()) {
      allergies[++id] = getContext().getString(allergy.getCode());
    }

    final ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, allergies);

    allergySpinner.setAdapter(adapter);

    allergySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedType = AllergyCategory.fromOrdinal(position);
      }
    });
  }

  @Override public void onClick(View v) {
    // The tracking action and item are set before delegating to the base click handling.
    setTrackingAction(allergy == null || allergy.getDescription().isEmpty()
        ? UserAction.Add
        : UserAction.Edit);
    setTrackingItem("allergie");

    super.onClick(v);
  }

}
