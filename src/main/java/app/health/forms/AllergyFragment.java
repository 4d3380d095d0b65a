/*
 * Inflates the list layout and reads the category from the arguments in onCreateView; the base
 * class then calls initViews from onViewCreated, which needs rootView already set. initViews fills
 * the list with every stored allergy and binds the add button, which opens the add form for a new
 * allergy of this category.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;

import com.henner.R;
import app.ui.adapters.AllergyAdapter;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

/**
 * Lists the allergies of the category passed as "allergyMedicationCategory"; a row opens it in the
 * edit form, and adding starts a new allergy of that category.
 */
public class AllergyFragment extends AddButtonFragment {

    private View rootView;
    private AllergyCategory category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_allergy_categories, container, false);
        if (getArguments() != null) {
            // Stays null when the arguments are missing or lack the key; then no toolbar title is
            // set and the adapter and new allergies get a null category.
            category = (AllergyCategory) getArguments().getSerializable("allergyMedicationCategory");
        }
        if (category != null && getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setToolbarTitle(getString(category.getCode()));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportListAllergies.getLabel());
    }

    @Override
    public void initViews() {
        // Set before the button is bound, so a click logs the label "Ajouter allergie".
        setTrackingItem("allergie");
        RecyclerView allergyList = rootView.findViewById(R.id.allergy_categories_list);
        // The stored allergies are parsed again each time the view is built, and an empty list is
        // passed when none are stored or parsing fails.
        setupLinearRecyclerView(allergyList, new AllergyAdapter(getContext(), category, getAllergies()));
        setupAddButton(rootView);
    }

    /**
     * A new allergy already carries the category, with an empty description.
     */
    @Override
    public void onAddClicked() {
        ((BaseActivity2) getContext()).showAddAllergyFragment(new Allergy(category, ""));
    }
}
