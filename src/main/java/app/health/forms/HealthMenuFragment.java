/*
 * Fills the health hub's shared list screen with the health book menu: ENTRIES gives the row
 * labels, fixed resources give the title and tracking labels, and route sends a tapped position to
 * the matching activity screen. route's cases follow the order of ENTRIES (0 record, 1 allergies,
 * 2 treatments, then vaccines), so reordering one means reordering the other.
 */
package app.health.forms;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;

/**
 * The health book's menu: profile, allergies, treatments and vaccines, each opening its screen. The list
 * itself is the health hub's.
 */
public class HealthMenuFragment extends HealthHomeFragment {

    private static final int[] ENTRIES = {R.string.my_profile, R.string.tab_health_allergies,
            R.string.tab_health_treatments, R.string.tab_health_vaccinations};

    @Override
    protected int[] getEntries() {
        return ENTRIES;
    }

    @Override
    protected int getTitleRes() {
        return R.string.feature_health_book;
    }

    @Override
    protected String getScreenLabel() {
        return AppScreen.HealthReportMenuProfile.getLabel();
    }

    @Override
    protected String getNavLabel() {
        return NavScreen.Health.getLabel();
    }

    @Override
    protected void route(BaseActivity2 activity, int position) {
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
            // Position 3, and any value outside 0 to 2, falls through to the vaccine screen.
            default:
                activity.showVaccineFragment();
                break;
        }
    }
}
