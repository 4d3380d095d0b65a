/*
 * Covers the member profile reached from tab 4: it shows contact and bank details from a fake
 * server, and saved changes go back to it. Before each test the server data is reset, because
 * tests write emails and IBANs into it. The affiliate helper reads server blocks under the data
 * object's lock so that saved values can be checked on the server side. The tests check that an
 * IBAN with wrong check digits is refused while a valid one is stored, that the spouse's bank
 * fields are disabled, and that a camera photo goes through crop and is saved.
 */
package com.selvivan.henner.inter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.henner.R;
import com.yalantis.ucrop.UCrop;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppPreferences;
import app.common.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import testing.AppTest;

/** Job B6: the member's contact and bank details, shown from the server and saved to it; B11's profile photo. */
public class ContactDetailsTest extends AppTest {

    /**
     * Opens the profile and waits until the address field exists and the bank block, if the layout
     * has one, has rows. It returns the fragment container.
     */
    private static View openProfile(MainActivity main) {
        main.selectTab(4);
        settle();
        main.findViewById(R.id.serviceTitle).performClick();
        // with its bank fields, for a member who may change them
        return await(() -> main.findViewById(R.id.cet_profile_adress) != null && (main.findViewById(R.id.lnlDynamicFields) == null
                || ((ViewGroup) main.findViewById(R.id.lnlDynamicFields)).getChildCount() > 0) ? main.findViewById(R.id.fragment) : null);
    }

    /**
     * Finds the bank field whose current text starts with the prefix. A row is either an EditText
     * or a group whose first child is one; other rows are skipped. Because the match is on the
     * current text, a field is found by the value it holds now.
     */
    private static EditText bankField(View profile, String startingWith) {
        ViewGroup fields = profile.findViewById(R.id.lnlDynamicFields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View row = fields.getChildAt(i);
            EditText field = row instanceof EditText ? (EditText) row
                    : row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof EditText ? (EditText) ((ViewGroup) row).getChildAt(0) : null;
            if (field != null && field.getText().toString().startsWith(startingWith)) {
                return field;
            }
        }
        throw new AssertionError("no bank field " + startingWith);
    }

    /**
     * Reads one block of the first entitled person of member 1000001 under the data's lock. The
     * deep copy keeps the result apart from later server changes, so it can also be added to
     * another person.
     */
    private static JsonObject affiliate(String block) {
        synchronized (server.data()) {
            return server.data().member("1000001").getAsJsonArray("ayantsDroit").get(0).getAsJsonObject().getAsJsonObject(block).deepCopy();
        }
    }

    @Before
    public void seededData() {
        server.data().reset();
    }

    @Test
    public void detailsShownThenNewEmailSaved() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View profile = openProfile(main);
        assertEquals("marie.dupont@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals("+44 7700 900123", ((TextView) profile.findViewById(R.id.mobile)).getText().toString());
        assertEquals("12 Baker Street", ((TextView) profile.findViewById(R.id.cet_profile_adress)).getText().toString());
        // Called only so that it throws if the stored IBAN is not shown.
        bankField(profile, "FR7630006000011234567890189");

        assertShows(profile.findViewById(R.id.email));
        ((EditText) profile.findViewById(R.id.email)).setText("marie.d@example.org");
        profile.findViewById(R.id.personalSaveButton).performClick();
        // The profile fragment leaving the manager marks the save as finished.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("userProfileFragment") == null ? true : null);

        assertEquals("Your details have been saved.", ShadowToast.getTextOfLatestToast());
        // The email is checked in the server store, not just on screen.
        assertEquals("marie.d@example.org", affiliate("coordonneesPostalesEtMobiles").get("courriel").getAsString());
    }

    @Test
    public void expatriateSeesItsStreetAndSavesANewEmail() {
        MainActivity main = logIn("1000002", "Expat#2024");
        View profile = openProfile(main);
        assertEquals("1 Raffles Place", ((TextView) profile.findViewById(R.id.cet_profile_adress)).getText().toString());

        assertShows(profile.findViewById(R.id.email));
        ((EditText) profile.findViewById(R.id.email)).setText("john.s@example.org");
        profile.findViewById(R.id.personalSaveButton).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("userProfileFragment") == null ? true : null);
        settle();
        assertEquals("Your details have been saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ibanWithWrongCheckDigitsIsRefused() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View profile = openProfile(main);

        // This value differs from the stored IBAN only in its last digit. It is refused with a
        // toast, and the server keeps the old value.
        bankField(profile, "FR76").setText("FR7630006000011234567890188");
        profile.findViewById(R.id.lb_save3).performClick();
        await(() -> "The IBAN entered is not valid.".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("FR7630006000011234567890189", affiliate("coordonneesBancaires").get("iban").getAsString());

        // The lookup still matches "FR76" because the field holds the refused value set above.
        bankField(profile, "FR76").setText("GB29NWBK60161331926819");
        profile.findViewById(R.id.lb_save3).performClick();
        await(() -> "Your details have been saved.".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("GB29NWBK60161331926819", affiliate("coordonneesBancaires").get("iban").getAsString());
    }

    /** The spouse, who is not the affiliate, sees the profile read-only: with bank details, these take no typing. */
    @Test
    public void spouseSeesTheProfileReadOnly() {
        MainActivity main = logInAs("1000001", "Henner2024!", 1);
        main.selectTab(4);
        settle();
        main.findViewById(R.id.serviceTitle).performClick();
        // without bank details
        await(() -> main.findViewById(R.id.cet_profile_adress) != null
                && "12 Baker Street".equals(((TextView) main.findViewById(R.id.cet_profile_adress)).getText().toString()) ? true : null);

        // Copies the affiliate's bank block onto the spouse, entry 1, so that reopening the
        // profile shows bank fields.
        synchronized (server.data()) {
            server.data().member("1000001").getAsJsonArray("ayantsDroit").get(1).getAsJsonObject().add("coordonneesBancaires", affiliate("coordonneesBancaires"));
        }
        // Going back and reopening reloads the profile with the new block.
        main.onBackPressed();
        settle();
        assertFalse(bankField(openProfile(main), "FR76").isEnabled());
    }

    @Test
    public void photoFromTheCameraCroppedThenSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View profile = openProfile(main);
        profile.findViewById(R.id.coverLayout).performClick();

        // The chooser offers the camera, which writes the member's photo file.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        // The chooser's first initial intent is expected to be the camera.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40 by 40 JPEG is written to the file the app uses for this member, as a camera would.
        File photo = FileUtils.getJpgFile(main, "1000001");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data, so the app has to take the photo from the file it chose.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        settle();

        // The crop screen gets the photo and answers with the cropped file.
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The crop answers with the same file as its output URI.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        settle();

        profile.findViewById(R.id.personalSaveButton).performClick();
        settle();
        assertEquals(main.getString(R.string.photoSavedMessage), ShadowToast.getTextOfLatestToast());
        // The stored picture path is that file's URI, and the file is not empty.
        assertEquals(Uri.fromFile(photo).toString(), AppPreferences.getPicturePath());
        assertTrue(photo.length() > 0);
    }
}
