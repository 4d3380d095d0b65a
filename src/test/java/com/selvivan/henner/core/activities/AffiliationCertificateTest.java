/*
 * Logs in for a chosen contract, asks for the affiliation certificate and picks French, the first
 * item of the language dialog. It then checks that a PDF viewer is started and that the file the
 * app wrote into its files directory holds the French title and the expected names.
 */
package com.selvivan.henner.core.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Job B8: the affiliation certificate of a contract, in the language chosen, opened as a PDF. */
public class AffiliationCertificateTest extends AppTest {

    @Test
    public void certificateInFrenchForTheChosenContract() throws Exception {
        MainActivity main = logInAs("1000001", "Henner2024!", 1);

        // The language dialog is awaited right after this call, since it may not show at once.
        main.ensureCategoriesLoaded();
        AlertDialog languages = (AlertDialog) await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("French", languages.getListView().getAdapter().getItem(0).toString());
        // Clicking item 0 picks French, the label checked just above.
        languages.getListView().performItemClick(null, 0, 0);

        // The viewer intent is read from the application's shadow rather than the activity's.
        Intent viewer = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("application/pdf", viewer.getType());
        // The file name carries the language code, so a French request is read from the "-fr"
        // file; ISO-8859-1 keeps each byte as one char, so the plain text in the PDF can be
        // searched.
        String pdf = new String(Files.readAllBytes(new File(main.getFilesDir(), "affiliation-certificate-fr.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.contains("Certificat d'affiliation"));
        assertTrue(pdf.contains("Julien DUPONT - 1000011"));
        assertTrue(pdf.contains("ACME Expatri"));
    }
}
