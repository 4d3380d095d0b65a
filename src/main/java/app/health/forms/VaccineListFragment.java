/*
 * Lists vaccines stored as JSON in preferences, with an add button that opens the vaccine form.
 * The parse in initViews never leaves the list null. It inserts one default Vaccine when the list
 * is empty, so the recycler view always shows at least one row.
 */
package app.health.forms;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.health.Vaccine;

import com.henner.R;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.ui.adapters.VaccineAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VaccineListFragment extends AddButtonFragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vaccine_list, container, false);
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getString(R.string.vaccines_title));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportListVaccines.getLabel());
    }

    @Override
    public void initViews() {
        // The item name is set on the base class before the add button is set up below.
        setItemName("vaccin");
        RecyclerView recyclerView = rootView.findViewById(R.id.vaccine_recycler_view);
        List<Vaccine> vaccines = null;
        try {
            // A missing preference yields an empty list without parsing. Bad JSON raises an
            // IOException that is logged, and the finally block then substitutes an empty list.
            vaccines = AppPreferences.getHealthVaccins() == null ? new ArrayList<Vaccine>() : LoganSquare.parseList(AppPreferences.getHealthVaccins(), Vaccine.class);
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        } finally {
            if (vaccines == null) {
                vaccines = new ArrayList<>();
            }
        }
        // With no stored vaccines, the adapter receives a single new Vaccine as its only row.
        if (vaccines.isEmpty()) {
            vaccines.add(new Vaccine());
        }

        setupLinearRecyclerView(recyclerView, new VaccineAdapter(getContext(), vaccines));
        setupAddButton(rootView);
    }

    @Override
    public void onAddClicked() {
        ((BaseActivity2) getContext()).showAddVaccineFragment(null);
    }
}
