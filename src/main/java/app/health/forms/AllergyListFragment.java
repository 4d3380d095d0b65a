/*
 * Shows the allergy categories in a recycler list together with an add button. Tapping a category
 * logs a navigation event and asks the hosting activity to open the allergy screen for that
 * category. The add button opens the allergy form with no allergy, which that form treats as a new
 * entry.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import app.ui.adapters.CategoryAdapter;
import d.e.a.a.tracking.UserAction;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.AllergyCategory;

public class AllergyListFragment extends AddButtonFragment implements CategoryAdapter.OnAllergyClickListener {

  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_allergy_categories, container, false);

    if (getContext() instanceof BaseActivity2) {
      ((BaseActivity2) getContext()).setToolbarTitle(getString(R.string.title_allergies));
    }
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportHUBAllergies.getLabel());
  }

  /**
   * categoryId is taken as an ordinal of AllergyCategory, and the cast assumes the host activity
   * is a BaseActivity2.
   */
  @Override public void onAllergyClick(View view, int categoryId) {
    AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), UserAction.Click.getLabel(), "Accéder catégory allergie");
    ((BaseActivity2) getActivity()).showAllergyMedicationFragment(AllergyCategory.fromOrdinal(categoryId));
  }

  @Override public void initViews() {
    setTrackingItem("allergie");

    RecyclerView categoriesList = rootView.findViewById(R.id.allergy_categories_list);
    // The fragment itself is passed as the click listener, so taps on a category come back to
    // onAllergyClick.
    final CategoryAdapter categoryAdapter = new CategoryAdapter(getContext(), this, getAllergies());
    setupRecyclerView(categoriesList, categoryAdapter);

    setupAddButton(rootView);
  }

  @Override public void onAddClicked() {
    ((BaseActivity2)getContext()).showAddAllergyFragment(null);
  }
}
