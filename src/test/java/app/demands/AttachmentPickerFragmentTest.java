/*
 * A Robolectric test of the attachment screen used for messages, opened directly from the main
 * activity. A picked PDF must be added to the shared session's attachment list, and validating
 * goes on to the beneficiary choice. The list is cleared first so the count starts from zero.
 */
package app.demands;

import static org.junit.Assert.assertEquals;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.pickFile;
import static testing.EclaimSteps.view;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job C21: the older attachment screen of the messages: a picked file joins the message's attachments. */
public class AttachmentPickerFragmentTest extends AppTest {

    @Test
    public void pickedFileIsAttached() throws Exception {
        MainActivity main = logIn("1000001", "Henner2024!");
        AppSession.getInstance().getAttachments().clear();
        main.showMessagingAttachment("file", "Question", 0L);
        settle();
        assertEquals(AttachmentPickerFragment.class, current(main).getClass());

        assertShows(view(main, R.id.addButton));
        click(main, R.id.addButton);
        pickFile(main, "letter.pdf", "%PDF-1.4 letter".getBytes());
        assertEquals(1, AppSession.getInstance().getAttachments().size());
        assertEquals("letter.pdf", AppSession.getInstance().getAttachments().get(0).getName());

        // Validating moves to the screen tagged for choosing a beneficiary.
        click(main, R.id.validateButton);
        assertEquals("selectBeneficiaryFragment", current(main).getTag());
    }
}
