/*
 * Robolectric tests of the forgotten-password flow. The log-in form's link opens a recovery screen
 * prefilled with the typed login, and choosing a birth date sends the first step. For a member
 * with several channels, a list dialog offers masked contact details and the chosen one is used.
 * For an account not yet activated, its single channel is used directly and the account becomes
 * active. Results are read from the fake server's list of sent passwords, and the temporary
 * password found there must lead to the forced change form at log-in.
 */
package app.auth.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.authentication.LoginFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job A7: a temporary password in two steps, identity then the channel it is sent through. */
public class ForgottenPasswordTest extends AppTest {

    /** From the log-in form, the forgotten-password link, then the birth date from the picker (which sends step 1). */
    private static void askTemporaryPassword(AuthentActivity authent, String login, int year, int month, int day) {
        Fragment form = current(authent);
        ((EditText) form.getView().findViewById(R.id.authent_id_field)).setText(login);
        // The login typed in the log-in form is carried over to the recovery screen and checked
        // below.
        form.getView().findViewById(R.id.authent_forgotten_password_text).performClick();
        Fragment recovery = await(() -> current(authent) instanceof PasswordRecoveryFragment && current(authent).getView() != null
                ? current(authent) : null);
        assertEquals(login, ((TextView) recovery.getView().findViewById(R.id.login_field)).getText().toString());

        View birthDate = recovery.getView().findViewById(R.id.birth_date_field);
        assertShows(birthDate);
        // The birth date field opens its picker on a touch, not a click, so a synthetic
        // ACTION_DOWN event is dispatched to it.
        birthDate.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, hence month - 1: a month passed as 5 is set as
        // 4.
        picker.updateDate(year, month - 1, day);
        // Confirming the picker is what sends step 1; no other button is pressed.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** What the server sent to this member, if anything. */
    private static JsonObject sentTo(String member) {
        // Reads under the server data's monitor. It returns null until a matching entry exists, so
        // it can be polled with await.
        synchronized (server.data()) {
            for (JsonElement sent : server.data().list(server.data().root(), "envoisMotDePasse")) {
                if (member.equals(sent.getAsJsonObject().get("identifiant").getAsString())) {
                    return sent.getAsJsonObject();
                }
            }
            return null;
        }
    }

    @Test
    public void forgottenPasswordSentByTheChosenChannelThenLogInMustChangeIt() {
        AuthentActivity authent = openAuthentication();
        askTemporaryPassword(authent, "1000001", 1982, 5, 17);

        // The channel choice appears only after the server answers step 1, so the test waits for a
        // showing AlertDialog.
        AlertDialog choice = await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() ? ShadowAlertDialog.getLatestAlertDialog() : null);
        List<CharSequence> channels = Arrays.asList(shadowOf(choice).getItems());
        assertTrue(channels.contains("By e-mail: m***@example.com"));
        assertTrue(channels.contains("By post: 12 Baker Street, NW1 6XE London"));
        // Items are selected by their displayed label; the positive button then sends step 2.
        shadowOf(choice).clickOnItem(channels.indexOf("By text message: **********23"));
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        JsonObject sent = await(() -> sentTo("1000001"));
        // The server records the channel as a code; the text-message choice is stored as SMS.
        assertEquals("SMS", sent.get("canal").getAsString());
        await(() -> current(authent) instanceof LoginFragment ? true : null);
        assertEquals("Your temporary password has been sent to you.", ShadowToast.getTextOfLatestToast());

        // The temporary password read back from the server must be changed at its first log-in, so
        // the change form appears.
        submitLogIn(authent, "1000001", sent.get("motDePasse").getAsString());
        await(() -> authent.getSupportFragmentManager().findFragmentByTag("changePasswordFragment"));
    }

    @Test
    public void notActivatedAccountGetsItsFirstPasswordByItsOnlyChannel() {
        AuthentActivity authent = openAuthentication();
        askTemporaryPassword(authent, "1000004", 1985, 1, 15);

        JsonObject sent = await(() -> sentTo("1000004"));
        // No choice dialog is answered here: the account's only channel, e-mail, is used, and
        // sending activates the account.
        assertEquals("MAI", sent.get("canal").getAsString());
        assertEquals("p***@example.com", sent.get("destination").getAsString());
        assertEquals("ACTIF", server.data().member("1000004").get("etat").getAsString());
    }
}
