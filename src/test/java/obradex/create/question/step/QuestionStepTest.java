/*
 * Gives member 1000001's account questions in the server's data, fills an e-claim invoice and
 * follows the form on to the question step. A "yes" sent without its text must be refused with the
 * server's message and add no claim. Once the text is typed, the claim must be stored with one
 * answer per question, in question order. The question helper finds a question's switch by its
 * label among the rows that are laid out.
 */
package obradex.create.question.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.fillInvoice;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obradex.dialog.ObradexEndDialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.EclaimSteps;

/** Job C16: when the insurer asks questions, the form leads to the question step, which sends the e-claim. */
public class QuestionStepTest extends AppTest {

    @Test
    public void answersAreSentWithTheClaim() throws Exception {
        // Listing questions under "questions" in the account's data is what sends the form on to
        // the question step rather than to its terms.
        JsonArray asked = new JsonArray();
        asked.add(1);
        asked.add(2);
        account(server, "1000001").add("questions", asked);
        MainActivity main = startEclaimAsMember();
        fillInvoice(main, "Accident", "300");
        // no terms on the form when questions follow: the button goes on to them
        assertEquals("Continue", ((TextView) EclaimSteps.view(main, R.id.btn_cancel)).getText().toString());
        click(main, R.id.btn_cancel);

        assertEquals(QuestionStepFragment.class, current(main).getClass());
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Is the care the result of an accident?"));
        assertTrue(texts.toString(), texts.contains("Did another insurer take part?"));

        // Checking this question reveals a text field for its precision.
        question(main, "Did another insurer take part?").setChecked(true);
        settle();
        assertTrue(texts(main).contains("Name of the insurer"));
        // a "yes" without its precision is no answer
        int claimsBefore = account(server, "1000001").getAsJsonArray("demandes").size();
        click(main, R.id.obradexTermsConfirmationCheckbox);
        click(main, R.id.questionButton);
        // Waits until the latest toast equals the text the server holds under
        // "questionSansReponse".
        await(() -> EclaimSteps.message(server, "questionSansReponse").equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals(claimsBefore, account(server, "1000001").getAsJsonArray("demandes").size());

        // The precision field must be on screen with a size and a hint or text before it is typed
        // into.
        assertShows(EclaimSteps.view(main, R.id.questionTextArea));
        type(main, R.id.questionTextArea, "Mutuelle Alpha");
        click(main, R.id.questionButton);

        // The end dialog appears only after the claim has been sent.
        await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ObradexEndDialogFragment) ? true : null);
        JsonArray claims = account(server, "1000001").getAsJsonArray("demandes");
        // The claim just sent is the last in the account's list.
        JsonArray answers = claims.get(claims.size() - 1).getAsJsonObject().getAsJsonArray("reponses");
        assertEquals(2, answers.size());
        JsonObject first = answers.get(0).getAsJsonObject();
        JsonObject second = answers.get(1).getAsJsonObject();
        // Answers are stored as 0 for an unchecked switch and 1 for a checked one, in question
        // order; only the checked one carries its text.
        assertEquals(0, first.get("reponseQuestion").getAsInt());
        assertEquals(1, second.get("reponseQuestion").getAsInt());
        assertEquals("Mutuelle Alpha", second.get("reponseTexte").getAsString());
    }

    /**
     * Only rows currently laid out (getChildCount) are searched, so a question scrolled off screen
     * is not found and the helper throws AssertionError.
     */
    private static CompoundButton question(MainActivity main, String label) {
        RecyclerView list = EclaimSteps.view(main, R.id.rvQuestions);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row without a questionSwitch gives null, which fails instanceof, so the row is
            // skipped.
            if (list.getChildAt(i).findViewById(R.id.questionSwitch) instanceof CompoundButton) {
                CompoundButton button = list.getChildAt(i).findViewById(R.id.questionSwitch);
                if (label.equals(button.getText().toString())) {
                    return button;
                }
            }
        }
        throw new AssertionError(label + " not shown");
    }
}
