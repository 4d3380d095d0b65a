/*
 * Robolectric tests of fingerprint log-in. They cover enrolment offered after a password log-in,
 * log-in through the fingerprint dialog, the dialog surviving a recreated activity, the failure
 * limits, and the settings switch that turns it off. The @Before method sets up a device with a
 * fingerprint sensor, a secure lock screen and an enrolled finger. It keeps the shadow fingerprint
 * manager in a field so tests can make each scan succeed or fail. Each test starts from
 * enrolThenLogOut, which leaves a fresh authentication screen with fingerprint enabled. The dialog
 * helper reports the fingerprint dialog only while it is resumed, so null means it is not taking
 * scans.
 */
package app.auth.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.common.AuthPreferences;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import testing.AppTest;

/** Job A9: fingerprint enrolment at log-in, log-in with the fingerprint, the 3/5 failure rule and the settings switch. */
public class FingerprintLogInTest extends AppTest {

    /**
     * Shadow of the system fingerprint manager. Its authenticationSucceeds and authenticationFails
     * calls deliver a scan result to whatever callback the app registered.
     */
    private ShadowFingerprintManager sensor;

    /** An online device with a secure lock screen and an enrolled finger. */
    @Before
    public void fingerprintDevice() {
        online();
        Context context = RuntimeEnvironment.getApplication();
        // Set before any activity is built, so every screen created later reads the same device
        // state.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
    }

    /** Logs in with the password, accepts the enrolment with the finger and logs out: the authentication screen. */
    private AuthentActivity enrolThenLogOut() {
        AuthentActivity authent = openAuthentication();
        submitLogIn(authent, "1000001", "Henner2024!");
        await(() -> dialog(authent));
        // A successful scan accepts the enrolment dialog. The one-second idle lets any delayed
        // work after the scan run before the started activity is read.
        sensor.authenticationSucceeds();
        pass(Duration.ofSeconds(1));
        // awaitStartedActivity only yields the intent, so the main activity is built from it here
        // to run its lifecycle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity()).setup().get();
        settle();
        assertTrue(AuthPreferences.isFingerprintEnabled());
        String stored = AuthPreferences.getPreviousPassword();
        assertNotNull(stored);
        // A credential must be stored for later fingerprint log-ins, but not as the plain
        // password.
        assertFalse(stored.contains("Henner2024!"));

        tapSetting(main, R.string.logout);
        // Logging out also yields just an intent. Building the authentication activity from it
        // gives the caller a fresh screen.
        AuthentActivity next = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        settle();
        return next;
    }

    @Test
    public void enrolAndLogInWithTheFingerprint() {
        AuthentActivity authent = enrolThenLogOut();
        View form = current(authent).getView();
        // With fingerprint enabled, the authentication screen opens on the pre-authentication
        // layout.
        assertEquals(View.VISIBLE, form.findViewById(R.id.pre_authent_layout).getVisibility());

        assertShows(form.findViewById(R.id.pre_authent_fingerprint_icon));
        form.findViewById(R.id.pre_authent_fingerprint_icon).performClick();
        assertShows(await(() -> dialog(authent)).getView().findViewById(R.id.fingerprintIcon));
        sensor.authenticationSucceeds();
        pass(Duration.ofSeconds(1));
        Intent next = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fingerprintLogInStillWorksAfterTheScreenTurns() {
        AuthentActivity authent = enrolThenLogOut();
        current(authent).getView().findViewById(R.id.pre_authent_fingerprint_icon).performClick();
        await(() -> dialog(authent));
        // recreate destroys and rebuilds the activity as a rotation would. The scan that follows
        // must still reach the rebuilt screen and start the main activity.
        authent.recreate();
        settle();
        sensor.authenticationSucceeds();
        pass(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeFailuresShowThePasswordFormAndFiveBlock() {
        AuthentActivity authent = enrolThenLogOut();
        View form = current(authent).getView();
        form.findViewById(R.id.pre_authent_fingerprint_icon).performClick();
        // Each round first waits for the dialog to be resumed again, then fails a scan, so three
        // separate failures are counted.
        for (int i = 0; i < 3; i++) {
            await(() -> dialog(authent));
            sensor.authenticationFails();
            settle();
        }
        // After the third failure the dialog is gone, and the form has switched from the
        // pre-authentication layout to the password field.
        assertNull(dialog(authent));
        assertEquals(View.VISIBLE, form.findViewById(R.id.authent_password_field).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.pre_authent_layout).getVisibility());

        // The count goes on from 3: two more failures block the fingerprint for this screen.
        assertShows(form.findViewById(R.id.authent_fingerprint_icon));
        form.findViewById(R.id.authent_fingerprint_icon).performClick();
        for (int i = 0; i < 2; i++) {
            await(() -> dialog(authent));
            sensor.authenticationFails();
            settle();
        }
        assertNull(dialog(authent));
        // The fifth failure closes the fingerprint dialog and shows another dialog. After
        // dismissing it, a new tap opens no fingerprint dialog, only that other dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        form.findViewById(R.id.authent_fingerprint_icon).performClick();
        settle();
        assertNull(dialog(authent));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsSwitchTurnsTheFingerprintLogInOff() {
        AuthentActivity authent = enrolThenLogOut();
        // the password form, behind the fingerprint's pre-authentication screen
        current(authent).getView().findViewById(R.id.pre_authent_button_login).performClick();
        settle();
        submitLogIn(authent, "1000001", "Henner2024!");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity()).setup().get();
        settle();

        tapSetting(main, R.string.fingerprint);
        // Turning the switch off clears both the enabled flag and the stored credential.
        main.<android.widget.CompoundButton>findViewById(R.id.fingerprintSwitch).performClick();
        assertFalse(AuthPreferences.isFingerprintEnabled());
        assertNull(AuthPreferences.getPreviousPassword());
    }

    private static Fragment dialog(AuthentActivity authent) {
        Fragment dialog = authent.getSupportFragmentManager().findFragmentByTag("FingerprintDialog");
        // isResumed leaves out a dialog that is added but not yet shown or already closing, so
        // polling with this helper waits for one that can take a scan.
        return dialog != null && dialog.isResumed() ? dialog : null;
    }

    private static void pass(Duration time) {
        // idleFor moves the paused main looper's clock forward so delayed messages run; settle is
        // called afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }
}
