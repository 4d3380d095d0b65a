/*
 * Changes the test server's "application" section to check the two start-up gates. A minimum
 * version of 4.0 must bring up an update dialog that does not close. An unavailable service must
 * keep a retry overlay showing until it is retried after the service comes back. Each test
 * restores the value it changed inside a finally block, so later tests see the server's normal
 * settings.
 */
package com.selvivan.henner.inter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.henner.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Job A2: the app version check and the service availability check with its retry overlay. */
public class AvailabilityCheckTest extends AppTest {

    /**
     * Both tests read and edit the "application" section of the server's data through this helper.
     */
    private static JsonObject application() {
        return server.data().section("application");
    }

    @Test
    public void outdatedVersionGetsBlockingUpdateDialog() {
        // Each edit of the server data holds its lock, so the server does not read a half-changed
        // section.
        synchronized (server.data()) {
            // Raising the minimum version to 4.0 makes the app's version count as outdated in this
            // test.
            application().addProperty("versionMinimale", "4.0");
        }
        try {
            AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class).setup().get();
            Dialog dialog = await(ShadowDialog::getLatestDialog);

            assertTrue(dialog.isShowing());
            assertEquals("This version of the app is no longer supported. Please update it.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            android.widget.Button update = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals("Update the app", update.getText().toString());
            update.performClick();
            // The dialog is still showing after the click, so the user cannot get past it without
            // updating.
            assertTrue(dialog.isShowing());
            // the button opens the download link the server gives
            assertEquals(application().get("urlTelechargement").getAsString(),
                    org.robolectric.Shadows.shadowOf(authent).getNextStartedActivity().getDataString());
        } finally {
            synchronized (server.data()) {
                // The minimum version is put back to 3.0.0 even if an assertion fails.
                application().addProperty("versionMinimale", "3.0.0");
            }
        }
    }

    @Test
    public void unavailableServiceKeepsRetryOverlayUntilBack() {
        synchronized (server.data()) {
            application().addProperty("disponible", false);
        }
        // The form is declared outside the try, because the retry after the finally block still
        // needs it.
        View form;
        try {
            online();
            form = openAuthentication().findViewById(R.id.authent_loading_overlay_layout).getRootView();
            TextView message = form.findViewById(R.id.authent_loading_retry_message);
            // The retry message is filled in once the availability answer arrives, so its length
            // going above zero means the answer has been handled.
            await(() -> message.length() > 0 ? true : null);
            assertEquals(View.VISIBLE, form.findViewById(R.id.authent_loading_overlay_layout).getVisibility());
            assertEquals("The service is temporarily unavailable. Please try again later.",
                    message.getText().toString());
        } finally {
            synchronized (server.data()) {
                // The service is made available again before the retry, so the retry below can
                // succeed.
                application().addProperty("disponible", true);
            }
        }
        form.findViewById(R.id.authent_loading_retry_layout).performClick();
        // The overlay goes away only after a successful retry.
        await(() -> form.findViewById(R.id.authent_loading_overlay_layout).getVisibility() == View.GONE ? true : null);
    }
}
