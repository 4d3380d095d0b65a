/*
 * Checks how the app talks to the Firebase and push SDKs. It checks that Firebase's messaging
 * intent resolves to the app's own service, and that the service accepts a message and a new
 * token. It checks that in-app messages are paused on the password-recovery screen and resumed on
 * the log-in form. It checks which member attributes are sent to the push channel after each
 * cookie choice. The SDKs' state is read through private fields by reflection, and the attribute
 * checks use a log-in flow that first answers the cookie banner.
 */
package com.selvivan.henner.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.password.PasswordRecoveryFragment;

import com.google.firebase.messaging.RemoteMessage;
import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.authentication.LoginFragment;
import com.urbanairship.UAirship;
import com.urbanairship.automation.InAppAutomation;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.AppTest;

/**
 * Job A14: Firebase's messages reach the app's messaging service, which hands them to the push SDK (a stand-in);
 * in-app messages allowed per screen; the member's attributes only with consent.
 */
public class PushTest extends AppTest {

    /**
     * Reads the push SDK's private paused flag by reflection, because the tests need to see
     * whether in-app messages are suspended on the current screen.
     */
    private static boolean inAppPaused() {
        return ReflectionHelpers.<Boolean>getField(InAppAutomation.shared(), "paused");
    }

    private static Object attribute(String key) {
        // The channel's private attribute map is read by reflection. The read holds the map's lock
        // because the attributes are set after log-in while the test is running, which is why the
        // callers wait for them.
        Map<String, Object> attributes = ReflectionHelpers.getField(UAirship.shared().getChannel(), "attributes");
        synchronized (attributes) {
            return attributes.get(key);
        }
    }

    /** Answers the cookie banner, logs in and picks the member himself. */
    private static void logInAfterCookieChoice(int choice) {
        // The choice is the id of a cookie-banner button. It is clicked before the log-in form is
        // sent, so the consent is already recorded when the member logs in.
        AuthentActivity authent = openAuthentication();
        authent.findViewById(choice).performClick();
        submitLogIn(authent, "1000001", "Henner2024!");
        // The main screen is built from the intent that the authentication screen started, as the
        // device would start it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity()).setup().get();
        settle();
        RecyclerView list = main.findViewById(R.id.beneficiary_list);
        // The first row of the beneficiary list is the member himself, and picking him is what
        // leads to his attributes being sent.
        await(() -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        settle();
    }

    @Test
    public void firebaseMessagesGoToTheMessagingService() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Checks the manifest: Firebase's messaging intent, limited to this app's package, must
        // resolve to the app's service.
        ResolveInfo service = context.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
        assertEquals(AppFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        AppFirebaseMessagingService messaging = Robolectric.setupService(AppFirebaseMessagingService.class);
        // Neither call is followed by an assertion, so the test passes as long as the service
        // accepts a message and a new token without throwing.
        messaging.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("^d", "1").build());
        messaging.onNewToken("token");
    }

    @Test
    public void inAppMessagesOnlyOnTheScreensThatShowThem() {
        AuthentActivity authent = openAuthentication();
        settle();
        // In-app messages are allowed on the log-in form.
        assertFalse(inAppPaused());

        current(authent).getView().findViewById(R.id.authent_forgotten_password_text).performClick();
        await(() -> current(authent) instanceof PasswordRecoveryFragment && current(authent).isResumed() ? true : null);
        // Once password recovery is showing and resumed, in-app messages are paused.
        assertTrue(inAppPaused());

        authent.getOnBackPressedDispatcher().onBackPressed();
        await(() -> current(authent) instanceof LoginFragment && current(authent).isResumed() ? true : null);
        // Going back to the log-in form lifts the pause again.
        assertFalse(inAppPaused());
    }

    @Test
    public void memberAttributesSentWithTheOperationCookie() {
        logInAfterCookieChoice(R.id.btnCookieAcceptAll);
        // The identifier attribute is waited for first, since it appears only after log-in; the
        // other attributes are then checked directly.
        await(() -> "1000001".equals(attribute("IdPersHnet")) ? true : null);
        assertEquals("Marie", attribute("Prenom"));
        assertEquals(3, attribute("NombreBeneficiaires"));
    }

    @Test
    public void memberAttributesClearedWithoutIt() {
        logInAfterCookieChoice(R.id.btnCookieRefuseAll);
        // Without consent the attributes are set to a single space rather than removed, which is
        // why the test waits for " ".
        await(() -> " ".equals(attribute("IdPersHnet")) ? true : null);
        assertEquals(" ", attribute("Prenom"));
    }
}
