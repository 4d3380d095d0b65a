/*
 * Opens the second demand service, checks the titles of the blank forms it lists, grants the
 * storage permissions, taps the second form, and expects a PDF viewer intent for the file that was
 * fetched.
 */
package com.selvivan.henner.inter.demands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;


import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job D11: the blank prior-agreement forms, listed from the services grid and downloaded. */
public class PriorAgreementFormsTest extends AppTest {

    @Test
    public void formsListedAndOneDownloaded() {
        MainActivity main = logIn("1000001", "Henner2024!");
        openDemandService(main, 1);
        assertTrue(current(main) instanceof FormsFragment);
        ListView forms = current(main).getView().findViewById(R.id.list);
        assertEquals("Prior agreement - hospitalisation", title(forms, 0));
        assertEquals("Prior agreement - dental care", title(forms, 1));

        // The permissions are granted before the tap so that the download does not stop on a
        // permission request.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both position and id are 1, which selects the second form, the dental one.
        forms.performItemClick(forms.getChildAt(1), 1, 1);
        settle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", viewer.getType());
        assertTrue(viewer.getData().toString().endsWith("prior-agreement-dental.pdf"));
    }

    /**
     * Reads a row's title by child index, so it only works for rows that are currently laid out.
     */
    private static String title(ListView forms, int position) {
        return ((TextView) forms.getChildAt(position).findViewById(R.id.cftv_documents_title)).getText().toString();
    }
}
