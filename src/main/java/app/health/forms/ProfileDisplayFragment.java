/*
 * Shows the stored health profile read-only: avatar, name, age in whole years, height, weight,
 * blood pressure and blood group, all read from AppPreferences. onCreateView inflates the layout
 * and initializes the preferences. onResume then sets the title, refills every view through
 * initViews and logs the screen, so changes saved by the editor show on return. Tapping the name
 * logs a click and opens the profile editor with false.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.user.FamilyRelation;

import com.henner.R;
import app.common.AppPreferences;
import app.common.ImageUtils;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

public class ProfileDisplayFragment extends HealthBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView; initViews finds its views inside it, so it must run after onCreateView.
     */
    private View rootView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.health_name_display) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.Health.getLabel(), UserAction.Click.getLabel(), "Editer profile");
            ((BaseActivity2) getHostActivity()).showHealthProfileEdit(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_health_profile, container, false);
        // Runs in onCreateView, so the preferences are initialized before the reads in initViews,
        // which runs from onResume.
        AppPreferences.init(getContext(), null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitleRes(R.string.my_profile);
        }
        initViews();
        AnalyticsTracker.logScreen(getHostActivity(), AppScreen.HealthReportDisplayProfile.getLabel());
    }

    @Override
    public void initViews() {
        ImageView photoView = (ImageView) rootView.findViewById(R.id.health_photo_display);
        TextView name = (TextView) rootView.findViewById(R.id.health_name_display);
        TextView age = (TextView) rootView.findViewById(R.id.health_age);
        TextView size = (TextView) rootView.findViewById(R.id.health_height_display);
        TextView weight = (TextView) rootView.findViewById(R.id.health_weight_display);
        TextView bloodPressure = (TextView) rootView.findViewById(R.id.health_blood_pressure_display);
        TextView bloodGroup = (TextView) rootView.findViewById(R.id.health_blood_group_display);
        ImageUtils.setAvatarImageForName(getContext(), photoView,
                AppPreferences.getHealthFirstname(),
                AppPreferences.getHealthName(), FamilyRelation.OTHER,
                AppPreferences.getHealthPicture());
        name.setText(AppPreferences.getHealthFullName());
        // The birth date is stored as text in the slash-separated pattern from resources, the same
        // pattern the edit screen's date picker writes with.
        LocalDate birthDate = LocalDate.parse(AppPreferences.getHealthBirthdate(), DateTimeFormat.forPattern(getContext().getString(R.string.ddmmyyyy_date_slash_format)));
        // yearsBetween counts only complete years, so the age goes up on the birthday itself.
        Years d = Years.yearsBetween(birthDate, LocalDate.now());
        age.setText(String.valueOf(d.getYears()));
        // The whole stored number is divided by 100 and shown with two decimals in the default
        // locale, so 175 shows as 1.75. A negative value means unset and shows --.
        size.setText(AppPreferences.getHealthHeight() >= 0 ? String.format(Locale.getDefault(),
                "%.2f", (float) AppPreferences.getHealthHeight() / 100) : "--");
        weight.setText(AppPreferences.getHealthWeight() >= 0 ? String.valueOf(AppPreferences.getHealthWeight()) : "--");
        String bloodValue = "--";
        // stored as "systolic.diastolic"; each part is shown divided by ten
        if (AppPreferences.getHealthBloodPressure() != null && AppPreferences.getHealthBloodPressure().length() > 1) {
            // A limit of -1 keeps trailing empty parts, so "120." gives ["120", ""] and is
            // rejected by the emptiness test. "120.80" shows as 12.8.
            String[] bloodSplit = AppPreferences.getHealthBloodPressure().split("\\.", -1);
            if (bloodSplit.length == 2 && !bloodSplit[0].isEmpty() && !bloodSplit[1].isEmpty()) {
                bloodValue = Integer.parseInt(bloodSplit[0]) / 10 + "." + Integer.parseInt(bloodSplit[1]) / 10;
            }
        }
        bloodPressure.setText(bloodValue);
        bloodGroup.setText(!AppPreferences.getHealthBloodTypeAndRhesus().isEmpty() ?
                AppPreferences.getHealthBloodTypeAndRhesus() : "--");
        // Set again on every refresh; it replaces the same listener.
        name.setOnClickListener(this);
    }
}
