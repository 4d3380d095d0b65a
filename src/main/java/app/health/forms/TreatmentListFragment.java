/*
 * Lists the health treatments stored as JSON in preferences, with an add button that opens the
 * treatment form. initViews parses the stored text and falls back to an empty list when it is
 * missing or unreadable. If the list is empty it adds one blank Treatment, so the adapter always
 * has at least one row.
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
import com.selvivan.henner.core.models.health.Treatment;

import com.henner.R;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.ui.adapters.TreatmentAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TreatmentListFragment extends AddButtonFragment {
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_treatment_list, container, false);
        // The title is set only when the host is a BaseActivity2.
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getString(R.string.treatments_title));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportListTreatments.getLabel());
    }

    @Override
    public void initViews() {
        setItemName("traitement");
        RecyclerView recyclerView = rootView.findViewById(R.id.treatment_recycler_view);
        List<Treatment> treatments = null;
        try {
            // A null preference gives an empty list without parsing. A parse IOException is
            // logged, and the finally block then replaces the null list with an empty one.
            treatments = AppPreferences.getHealthTreatment() == null ? new ArrayList<Treatment>() : LoganSquare.parseList(AppPreferences.getHealthTreatment(), Treatment.class);
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        } finally {
            if (treatments == null) {
                treatments = new ArrayList<>();
            }
        }
        // For example, a stored "[]" parses to an empty list, so a single default Treatment
        // becomes the only row.
        if (treatments.isEmpty()) {
            treatments.add(new Treatment());
        }

        setupLinearRecyclerView(recyclerView, new TreatmentAdapter(getContext(), treatments));
        setupAddButton(rootView);
    }

    @Override
    public void onAddClicked() {
        ((BaseActivity2) getContext()).showAddTreatmentFragment(null);
    }
}
