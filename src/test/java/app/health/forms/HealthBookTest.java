/*
 * Covers the on-device health book from the health tab. A shared setup accepts the book's terms
 * and fills and saves a profile. The first test reads the profile back, adds a vaccine, and adds a
 * treatment whose photo comes through a faked camera result; the stored entries are read from app
 * preferences. The second test checks the date rules and that a refused entry stores nothing.
 */
package app.health.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.selvivan.henner.inter.activities.MainActivity;
import com.squareup.picasso.PicassoProvider;

import app.common.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job D1: the health book, kept on the device: terms, profile, vaccines, treatments with a photo. */
public class HealthBookTest extends AppTest {

    /**
     * Sets the text directly rather than through key events, after asserting the field is shown,
     * so input filters on the field still apply.
     */
    private static void type(Fragment screen, int id, String text) {
        assertShows(screen.getView().findViewById(id));
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    /**
     * Positions in the book list: 0 opens the profile, 2 the treatments and 3 the vaccines, as the
     * tests use them. A null view is enough for performItemClick.
     */
    private static void openBookEntry(MainActivity main, int position) {
        ((ListView) shown(main, "healthBookFragment").getView().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    /** Logs in, opens the health book from the health tab, accepts its terms and creates the profile. */
    private static MainActivity openHealthBook() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // Tab index 3 is the health tab; row 0 of its hub list opens the health book.
        main.selectTab(3);
        ((ListView) shown(main, "healthHubFragment").getView().findViewById(R.id.list)).performItemClick(null, 0, 0);
        Fragment terms = shown(main, "healthCGUTag");
        CustomSwitch consent = terms.getView().findViewById(R.id.switch_field);
        assertEquals("I accept the terms of use", consent.getText().toString());
        // The continue button stays hidden until the consent switch is checked.
        assertEquals(View.GONE, terms.getView().findViewById(R.id.field_button).getVisibility());
        consent.setChecked(true);
        terms.getView().findViewById(R.id.field_button).performClick();

        Fragment profile = shown(main, "healthProfileEditFragment");
        type(profile, R.id.health_name, "Martin");
        type(profile, R.id.health_surname, "Claire");
        assertShows(profile.getView().findViewById(R.id.health_birthday));
        profile.getView().findViewById(R.id.health_birthday).performClick();
        // The birthday click opens a date picker dialog, which is the latest dialog at this point.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Months are zero-based in DatePickerDialog, so (1980, 2, 2) is 2 March 1980, the date the
        // age check below uses.
        picker.updateDate(1980, 2, 2);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        type(profile, R.id.health_height, "172");
        // a new profile caps the weight too
        type(profile, R.id.health_weight, "1000");
        // The field is read back just after 1000 was set, so the cap of 725 applies as the text is
        // entered, before saving.
        assertEquals("725", ((TextView) profile.getView().findViewById(R.id.health_weight)).getText().toString());
        profile.getView().findViewById(R.id.health_edit_save).performClick();
        return main;
    }

    @Test
    public void profileVaccineAndTreatmentWithPhoto() throws Exception {
        MainActivity main = openHealthBook();
        openBookEntry(main, 0);
        Fragment record = shown(main, "healthRecordFragment");
        // Name "Martin" and surname "Claire" are displayed surname first, as "Claire Martin".
        assertEquals("Claire Martin", ((TextView) record.getView().findViewById(R.id.health_name_display)).getText().toString());
        // The height typed as 172 is displayed divided by 100, as "1.72".
        assertEquals("1.72", ((TextView) record.getView().findViewById(R.id.health_height_display)).getText().toString());
        // The picked date is kept whole: the age is the member's, in years.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1980, 3, 2), java.time.LocalDate.now()).getYears()),
                ((TextView) record.getView().findViewById(R.id.health_age)).getText().toString());
        // Back returns to the book list so that the next entry can be opened from it.
        main.onBackPressed();

        openBookEntry(main, 3);
        shown(main, "vaccineFragment").getView().findViewById(R.id.add).performClick();
        Fragment vaccine = shown(main, "addVaccineFragment");
        type(vaccine, R.id.text_vaccin, "Tetanus");
        vaccine.getView().findViewById(R.id.health_edit_save).performClick();
        shown(main, "vaccineFragment");
        assertTrue(AppPreferences.getHealthVaccins().contains("Tetanus"));
        main.onBackPressed();

        openBookEntry(main, 2);
        shown(main, "treatmentFragment").getView().findViewById(R.id.add).performClick();
        Fragment treatment = shown(main, "addTreatmentFragment");
        type(treatment, R.id.treatment_name, "Ventolin");
        // The camera permission is granted up front, so save-and-quit goes straight to a capture
        // intent instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Picasso gets its context from this content provider, which Robolectric does not start on
        // its own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        treatment.getView().findViewById(R.id.treatment_save_quit).performClick();
        // The capture intent is awaited rather than read at once, since the launch may be posted.
        Intent camera = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app's output URI path is made relative by dropping "/files/", so "/files/x.jpg"
        // becomes "x.jpg" under the files directory.
        try (FileOutputStream out = new FileOutputStream(new File(main.getFilesDir(),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replace("/files/", "")))) {
            // A 4×4 JPEG is written there, standing in for the photo the camera would have saved.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivering RESULT_OK for the same intent lets the treatment screen pick up the photo
        // file.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        treatment = shown(main, "addTreatmentFragment");
        treatment.getView().findViewById(R.id.health_edit_save).performClick();
        shown(main, "treatmentFragment");
        String treatments = AppPreferences.getHealthTreatment();
        // The stored treatments must hold both the name and the photo's path, which contains
        // "/tmp/".
        assertTrue(treatments, treatments.contains("Ventolin") && treatments.contains("/tmp/"));
    }

    /** A vaccine's next shot needs its last shot, no later than the next; a treatment starts before it ends. */
    @Test
    public void dateRulesOfVaccinesAndTreatments() {
        MainActivity main = openHealthBook();
        openBookEntry(main, 3);
        shown(main, "vaccineFragment").getView().findViewById(R.id.add).performClick();
        Fragment vaccine = shown(main, "addVaccineFragment");
        type(vaccine, R.id.text_vaccin, "Tetanus");
        // Only the next shot is given, so saving is refused for the missing last shot.
        type(vaccine, R.id.end_vaccin, "01/06/2030");
        vaccine.getView().findViewById(R.id.health_edit_save).performClick();
        assertEquals(main.getString(R.string.error_vaccine_last_shot_required), ShadowToast.getTextOfLatestToast());
        // A last shot of 02/06/2030 falls one day after the next shot of 01/06/2030, so saving is
        // refused again.
        type(vaccine, R.id.start_vaccin, "02/06/2030");
        vaccine.getView().findViewById(R.id.health_edit_save).performClick();
        assertEquals(main.getString(R.string.error_vaccine_last_shot_after_next), ShadowToast.getTextOfLatestToast());
        // Neither refusal stored anything, so the vaccine preference is still null.
        assertNull(AppPreferences.getHealthVaccins());
        main.onBackPressed();
        // Two backs leave the add screen and then the vaccine list, back to the book list.
        main.onBackPressed();

        openBookEntry(main, 2);
        shown(main, "treatmentFragment").getView().findViewById(R.id.add).performClick();
        Fragment treatment = shown(main, "addTreatmentFragment");
        type(treatment, R.id.treatment_name, "Ventolin");
        type(treatment, R.id.start_date, "10/01/2026");
        // The end date is one day before the start date, so saving is refused with the
        // start-after-end error.
        type(treatment, R.id.end_date, "09/01/2026");
        treatment.getView().findViewById(R.id.health_edit_save).performClick();
        assertEquals(main.getString(R.string.error_treatment_start_after_end), ShadowToast.getTextOfLatestToast());
        assertNull(AppPreferences.getHealthTreatment());
    }
}
