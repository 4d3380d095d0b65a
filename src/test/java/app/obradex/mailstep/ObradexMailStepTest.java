/*
 * Drives the e-claim start for a member whose stored e-mail is first blanked on the server,
 * through the mail step fragment. The threshold notice is dismissed with the skip button. An
 * incomplete address is refused with a field error and keeps the step current, while a well-formed
 * one moves the flow on to the invoice form. The address is then read back from the server's
 * affiliate record, so the save is checked on the server side and not only on screen.
 */
package app.obradex.mailstep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.startEclaim;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.widget.EditText;

import app.obradex.form.presenter.ObradexFormFragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job C9: a member without an e-mail address gives one before the e-claim; it is saved, then the form opens. */
public class ObradexMailStepTest extends AppTest {

    @Test
    public void emailIsCheckedSavedThenTheFormOpens() {
        // The edit is made under the lock of the server's data object, the same lock any other
        // code synchronizing on that object takes.
        synchronized (server.data()) {
            server.data().affiliate(server.data().member("1000001")).addProperty("email", "");
        }
        MainActivity main = logIn("1000001", "Henner2024!");

        assertEquals(ObradexMailStepFragment.class, startEclaim(main).getClass());
        // Validate starts disabled, before any address is typed.
        assertFalse(view(main, R.id.validateButton).isEnabled());
        assertTrue(view(main, R.id.thresholdTitleText).isShown());
        assertShows(view(main, R.id.skipButton));
        click(main, R.id.skipButton);
        assertFalse(view(main, R.id.thresholdTitleText).isShown());

        assertShows(view(main, R.id.emailEditText));
        type(main, R.id.emailEditText, "marie.dupont@");
        click(main, R.id.validateButton);
        // An address ending in "@" with no domain is refused: the field carries an error and the
        // mail step stays current.
        assertNotNull(((EditText) view(main, R.id.emailEditText)).getError());
        assertEquals(ObradexMailStepFragment.class, current(main).getClass());

        type(main, R.id.emailEditText, "marie.new@example.com");
        click(main, R.id.validateButton);
        // The supplier gives null until the form fragment is current, the same shape the other
        // await calls here use for a condition.
        await(() -> current(main) instanceof ObradexFormFragment ? true : null);
        assertEquals("marie.new@example.com",
                server.data().affiliate(server.data().member("1000001")).get("email").getAsString());
    }
}
