/*
 * Checks the three ways a session ends, each leading to the authentication screen and clearing the
 * session's account id: log-out from the settings menu, log-out from the dashboard, and an expired
 * session. In the log-out tests the server's session record under that id is gone afterwards. In
 * the expiry test the server's session is aged by hand, the next call fails, and the error code
 * travels in the intent and shows as a toast.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import java.time.Instant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job A15: log-out, and the session ended by the server, both back to authentication. */
public class LogOutTest extends AppTest {

    @Test
    public void logOutFromSettingsClosesSessionAndOpensAuthentication() {
        MainActivity main = logIn("1000001", "Henner2024!");
        String key = AppSession.getInstance().getAccountId();
        // Before log-out the server holds a session under the account id.
        assertNotNull(server.data().session(key));

        tapSetting(main, R.string.logout);

        Intent next = awaitStartedActivity();
        assertEquals(AuthentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The server-side session is removed, not just the local one.
        assertNull(server.data().session(key));
        assertNull(AppSession.getInstance().getAccountId());
    }

    @Test
    public void logOutFromTheDashboardClosesSessionAndOpensAuthentication() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        String key = AppSession.getInstance().getAccountId();
        // On the dashboard the log-out control carries the helpButton id.
        android.view.View logOut = await(() -> main.findViewById(R.id.helpButton));
        assertShows(logOut);

        logOut.performClick();

        Intent next = awaitStartedActivity();
        assertEquals(AuthentActivity.class.getName(), next.getComponent().getClassName());
        assertNull(server.data().session(key));
        assertNull(AppSession.getInstance().getAccountId());
    }

    @Test
    public void expiredSessionEndsWithMessageOnAuthentication() {
        MainActivity main = logIn("1000001", "Henner2024!");
        String key = AppSession.getInstance().getAccountId();
        synchronized (server.data()) {
            // Setting the last use to the epoch makes the session stale for the server's next
            // check; the write holds the same lock the server data is shared under.
            server.data().session(key).lastUse = Instant.EPOCH;
        }

        tapSetting(main, R.string.logout);

        Intent next = awaitStartedActivity();
        assertEquals(AuthentActivity.class.getName(), next.getComponent().getClassName());
        // The error code reaches the authentication screen as the wsErrorCode extra; 0 is only the
        // default when the extra is absent.
        assertEquals(-210, next.getIntExtra("wsErrorCode", 0));
        assertTrue(main.isFinishing());
        // The authentication activity is built from that intent so that it reads the extra and
        // shows the toast.
        Robolectric.buildActivity(AuthentActivity.class, next).setup();
        assertEquals(main.getString(R.string.sessionErrorMessage), ShadowToast.getTextOfLatestToast());
        assertNull(AppSession.getInstance().getAccountId());
    }
}
