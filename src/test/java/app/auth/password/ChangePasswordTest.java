/*
 * Robolectric tests of the password-change form, reached two ways: forced right after a log-in,
 * and chosen from the settings menu. Each test finds the form fragment by its tag. It types the
 * new password and leaves the field so the form's focus listener runs the server check, then fills
 * the confirmation and submits. Results are read from toasts, field errors and the fake server's
 * member record, whose stored hash must equal the MD5 hex of the expected password.
 */
package app.auth.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.henner.R;
import app.common.Md5Hasher;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job A8: change the password, forced at log-in or from the settings; the server checks the new one first. */
public class ChangePasswordTest extends AppTest {

    /**
     * Polls until the fragment with the change form's tag is a ChangePasswordFragment with an
     * inflated view. Returning null keeps await polling, so callers get a view only once the
     * layout exists.
     */
    private static View awaitForm(FragmentActivity activity) {
        Fragment form = await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("changePasswordFragment");
            return fragment instanceof ChangePasswordFragment && fragment.getView() != null ? fragment : null;
        });
        return form.getView();
    }

    /** Types the new password and leaves the field, which has the server check it. */
    private static void typeNewPassword(View form, String password) {
        EditText newPassword = form.findViewById(R.id.newPasswordInput);
        newPassword.setText(password);
        // setText alone does not start the check. Calling the focus listener with hasFocus false
        // acts as leaving the field, and settle then lets the server round trip and its toast
        // complete.
        newPassword.getOnFocusChangeListener().onFocusChange(newPassword, false);
        settle();
    }

    private static String storedHash(String member) {
        // Reads under the server data's monitor, because the fake server may write the same record
        // while the app saves a password.
        synchronized (server.data()) {
            return server.data().member(member).get("motDePasseMd5").getAsString();
        }
    }

    @Test
    public void forcedChangeAtLogInChecksTheNewPasswordThenOpensMainScreen() {
        AuthentActivity authent = openAuthentication();
        submitLogIn(authent, "1000007", "Temp1234");
        View form = awaitForm(authent);
        // On a forced change the form shows no current-password field, since the member has just
        // logged in with it.
        assertEquals(View.GONE, form.findViewById(R.id.currentPasswordInput).getVisibility());

        // A value under eight characters fails the server check and is reported by a toast.
        typeNewPassword(form, "short");
        assertEquals("The password must have at least 8 characters.", ShadowToast.getTextOfLatestToast());

        typeNewPassword(form, "Nouveau2025");
        ((EditText) form.findViewById(R.id.confirmPasswordInput)).setText("Nouveau2026");
        form.findViewById(R.id.submitButton).performClick();
        // A mismatch shows up as an error on the confirmation field, and the form goes no further.
        // Only the corrected confirmation leads to the next screen.
        assertEquals("New password and Confirm the new password do not match",
                ((EditText) form.findViewById(R.id.confirmPasswordInput)).getError().toString());
        ((EditText) form.findViewById(R.id.confirmPasswordInput)).setText("Nouveau2025");
        form.findViewById(R.id.submitButton).performClick();

        Intent next = awaitStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The server keeps an MD5 hex hash, so the test compares with the hash of the chosen
        // value. It also checks that the must-change flag was cleared.
        assertEquals(Md5Hasher.md5Hex("Nouveau2025"), storedHash("1000007"));
        assertFalse(server.data().member("1000007").get("doitChangerMotDePasse").getAsBoolean());
    }

    @Test
    public void changeFromSettingsNeedsTheCurrentPassword() {
        MainActivity main = logIn("1000001", "Henner2024!");
        tapSetting(main, R.string.change_password);
        View form = awaitForm(main);
        typeNewPassword(form, "London2026");
        ((EditText) form.findViewById(R.id.confirmPasswordInput)).setText("London2026");

        ((EditText) form.findViewById(R.id.currentPasswordInput)).setText("Henner2023!");
        // A wrong current password is refused with a toast. The stored hash still equals that of
        // the log-in password, so nothing was saved.
        form.findViewById(R.id.submitButton).performClick();
        settle();
        assertEquals("The current password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Hasher.md5Hex("Henner2024!"), storedHash("1000001"));

        ((EditText) form.findViewById(R.id.currentPasswordInput)).setText("Henner2024!");
        form.findViewById(R.id.submitButton).performClick();
        // The success toast follows an asynchronous call, so the test waits for its text rather
        // than asserting right after the click.
        await(() -> main.getString(R.string.passwordChanged).equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(Md5Hasher.md5Hex("London2026"), storedHash("1000001"));
    }
}
