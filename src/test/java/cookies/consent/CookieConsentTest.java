/*
 * Drives the cookie banner on the authentication screen through its three choices (accept all,
 * refuse all, personalize) and checks the consent record that each choice adds to the in-process
 * server's data under "consentementsCookies". Each test counts the records before acting, then
 * waits through lastConsent for one more, so records left by earlier tests in the same class never
 * get in the way. One test also logs in after accepting and walks the main screen's tabs, and
 * another checks that the banner stays hidden on a later authentication screen.
 */
package cookies.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A12: the cookie banner on the authentication screen, and the consent sent to the server. */
public class CookieConsentTest extends AppTest {

    /**
     * Returns the "listeCookies" object of the count-th consent record (counted from 1), or null
     * while fewer records exist, which makes await keep polling until the app's call has landed;
     * with 3 records before, count 4 waits for the fourth, at index 3.
     */
    private static JsonObject lastConsent(int count) {
        // The server writes its data from its own thread while the test reads it, so both sides
        // lock the same object.
        synchronized (server.data()) {
            JsonArray consents = server.data().list(server.data().root(), "consentementsCookies");
            return consents.size() < count ? null : consents.get(count - 1).getAsJsonObject().getAsJsonObject("listeCookies");
        }
    }

    @Test
    public void bannerChoicesAreSentAndTheBannerStaysAway() {
        // Counted before the screen opens, so only the record caused by this test's click is
        // checked.
        int before = server.data().list(server.data().root(), "consentementsCookies").size();
        AuthentActivity authent = openAuthentication();
        View banner = authent.findViewById(R.id.frlOverlayCookie);
        assertEquals(View.VISIBLE, banner.getVisibility());

        authent.findViewById(R.id.btnCookieAcceptAll).performClick();
        // The banner hides as soon as the button is clicked, before the server has answered.
        assertEquals(View.GONE, banner.getVisibility());
        JsonObject accepted = await(() -> lastConsent(before + 1));
        assertTrue(accepted.has("Firebase_Analytics"));
        assertTrue(accepted.has("Firebase_Fonctionnel"));

        // A second authentication activity must come up without the banner, so the choice outlives
        // the activity that made it.
        AuthentActivity again = Robolectric.buildActivity(AuthentActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, again.findViewById(R.id.frlOverlayCookie).getVisibility());
    }

    @Test
    public void memberWithEveryCookieAcceptedLogsInAndOpensEachTab() {
        AuthentActivity authent = openAuthentication();
        authent.findViewById(R.id.btnCookieAcceptAll).performClick();
        submitLogIn(authent, "1000002", "Expat#2024");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity()).setup().get();
        settle();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Going from the last tab down means every click moves away from the page the previous
        // click opened, so each assertion checks a real switch; five tabs must exist.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            settle();
            assertEquals(i, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        }
    }

    @Test
    public void refusingAllSendsOnlyTheFunctionalCookie() {
        int before = server.data().list(server.data().root(), "consentementsCookies").size();
        AuthentActivity authent = openAuthentication();
        authent.findViewById(R.id.btnCookieRefuseAll).performClick();

        // Refusing everything still sends a record, holding only the functional cookie.
        JsonObject refused = await(() -> lastConsent(before + 1));
        assertFalse(refused.has("Firebase_Analytics"));
        assertFalse(refused.has("Airship"));
        assertTrue(refused.has("Firebase_Fonctionnel"));
    }

    @Test
    public void audienceSwitchOfTheSettingsSendsOnlyTheAudienceCookie() {
        int before = server.data().list(server.data().root(), "consentementsCookies").size();
        AuthentActivity authent = openAuthentication();
        authent.findViewById(R.id.btnCookiePersonalize).performClick();
        // Returns the settings fragment's view once the shown fragment is CookieSettingsFragment,
        // and null before that, so await polls until the screen has switched.
        View settings = await(() -> current(authent) instanceof CookieSettingsFragment ? current(authent).getView() : null);
        // Labels are compared in English because each test sets the US locale before it starts.
        assertEquals("Marketing cookies", ((TextView) settings.findViewById(R.id.operationSwitch)).getText().toString());
        TextView audience = settings.findViewById(R.id.audienceSwitch);
        assertEquals("Audience measurement cookies", audience.getText().toString());
        // Turns on the audience switch only; the next click saves, so analytics is sent and the
        // marketing cookie is not.
        audience.performClick();
        settings.findViewById(R.id.button).performClick();

        JsonObject chosen = await(() -> lastConsent(before + 1));
        assertTrue(chosen.has("Firebase_Analytics"));
        assertFalse(chosen.has("Airship"));
    }
}
