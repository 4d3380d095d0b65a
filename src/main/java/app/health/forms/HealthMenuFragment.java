package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

/**
 * The health book's menu: profile, allergies, treatments and vaccines, each opening its screen.
 */
public class HealthMenuFragment extends HealthBaseFragment {

    private static final int[] ENTRIES = {R.string.my_profile, R.string.tab_health_allergies,
            R.string.tab_health_treatments, R.string.tab_health_vaccinations};

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitleRes(R.string.feature_health_book);
        }
        AnalyticsTracker.logScreen(getActivity(), AppScreen.HealthReportMenuProfile.getLabel());
    }

    @Override
    public void initViews() {
        String[] labels = new String[ENTRIES.length];
        for (int i = 0; i < ENTRIES.length; i++) {
            labels[i] = getString(ENTRIES[i]);
        }
        ListView listView = rootView.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(position, labels[position]));
    }

    private void onEntryClicked(int position, String label) {
        if (!(getContext() instanceof BaseActivity2)) {
            return;
        }
        AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), UserAction.Click.getLabel(), label);
        BaseActivity2 activity = (BaseActivity2) getContext();
        switch (position) {
            case 0:
                activity.showHealthRecord();
                break;
            case 1:
                activity.showAllergyFragment();
                break;
            case 2:
                activity.showTreatmentFragment();
                break;
            default:
                activity.showVaccineFragment();
                break;
        }
    }
}
