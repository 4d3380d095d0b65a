/*
 * Checks the statement-delivery screen against the local server's stored member data. One member
 * moves to delivery by e-mail with a new address, then to delivery by post. A member already
 * getting statements by post sees the postal form filled from its stored address. The e-mail and
 * post switches exclude each other, and each save is checked by reading the server's stored mode.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job B7: statement delivery by e-mail alert or by post, and the e-mail address it goes to. */
public class StatementDeliveryTest extends AppTest {

    /**
     * A deep copy is taken under the lock, so the assertions read a snapshot that later server
     * writes cannot change.
     */
    private static JsonObject affiliate() {
        synchronized (server.data()) {
            return server.data().member("1000001").getAsJsonArray("ayantsDroit").get(0).getAsJsonObject().deepCopy();
        }
    }

    /** Opens the statement delivery screen from the account tab; its view once the member's mode is shown. */
    private static View openAlerts(MainActivity main) {
        // Tab index 4 is the account tab, as in the contract tests.
        main.selectTab(4);
        settle();
        main.findViewById(R.id.menuItemContainer).performClick();
        // Yields the fragment container only once the scroll view exists and is visible, and null
        // before that.
        return await(() -> main.findViewById(R.id.alertScrollView) != null
                && main.findViewById(R.id.alertScrollView).getVisibility() == View.VISIBLE ? main.findViewById(R.id.fragment) : null);
    }

    @Test
    public void newEmailThenDeliveryByPost() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View alerts = openAlerts(main);
        Switch email = alerts.findViewById(R.id.emailSwitch);
        Switch post = alerts.findViewById(R.id.postalSwitch);
        await(() -> email.isChecked() ? true : null); // the member's mode arrives with the details
        assertFalse(post.isChecked());

        assertShows(alerts.findViewById(R.id.emailInput));
        ((EditText) alerts.findViewById(R.id.emailInput)).setText("marie.alerts@example.org");
        alerts.findViewById(R.id.saveEmailButton).performClick();
        await(() -> "Your statement delivery mode has been changed.".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("marie.alerts@example.org", affiliate().getAsJsonObject("coordonneesPostalesEtMobiles").get("courriel").getAsString());
        // The new address and the stored mode code are each checked on a fresh copy.
        assertEquals("AE", affiliate().getAsJsonObject("modesReceptionDecomptes").get("codeModeReceptionDecomptes").getAsString());

        // Checking post clears e-mail and shows the postal form, with no save in between.
        post.setChecked(true);
        assertFalse(email.isChecked());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.postalForm).getVisibility());
        alerts.findViewById(R.id.saveAddressButton).performClick();
        // The postal save is awaited through the stored mode code changing; only then is the
        // electronic-alert flag read.
        await(() -> "CR".equals(affiliate().getAsJsonObject("modesReceptionDecomptes").get("codeModeReceptionDecomptes").getAsString()) ? true : null);
        assertFalse(affiliate().getAsJsonObject("modesReceptionDecomptes").get("estAlerteElectronique").getAsBoolean());
    }

    @Test
    public void memberGettingStatementsByPostSeesItsAddress() {
        // A second member, whose stored mode is post.
        View alerts = openAlerts(logIn("1000002", "Expat#2024"));
        Switch post = alerts.findViewById(R.id.postalSwitch);
        await(() -> post.isChecked() ? true : null);
        assertFalse(((Switch) alerts.findViewById(R.id.emailSwitch)).isChecked());
        assertEquals(View.VISIBLE, alerts.findViewById(R.id.postalForm).getVisibility());
        // The street field is filled from the member's stored address.
        assertEquals("1 Raffles Place", ((EditText) alerts.findViewById(R.id.streetInput)).getText().toString());
    }
}
