/*
 * Opens the older attachment screen directly from the activity with an empty session attachment
 * list. It picks one PDF, checks that validating without a name keeps the screen open with a field
 * error, then names it. The session list shared with the demand forms is where the result is read.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.pickFile;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.widget.EditText;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job C21: the older attachment screen of the demand forms: files added to the session's attachments. */
public class AttachmentFragment2Test extends AppTest {

    @Test
    public void fileIsAddedAndNamedOnDone() throws Exception {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The session is a singleton that outlives screens, so it is emptied first; the size check
        // below then counts only this file.
        AppSession.getInstance().getAttachments().clear();
        main.showAttachmentFragment("file", "Invoice");
        settle();
        assertEquals(AttachmentFragment2.class, current(main).getClass());

        assertShows(view(main, R.id.addAttachmentButton));
        click(main, R.id.addAttachmentButton);
        pickFile(main, "receipt.pdf", "%PDF-1.4 receipt".getBytes());
        // Picking adds the file to the session list at once, before any name is given or
        // validated.
        assertEquals(1, AppSession.getInstance().getAttachments().size());
        assertTrue(texts(main).contains("Delete"));

        // not left while a name is missing
        click(main, R.id.validateButton);
        assertEquals(AttachmentFragment2.class, current(main).getClass());
        // The error is set on the name field itself, not shown as a toast, so it is read back from
        // the EditText.
        assertEquals("This field is required", String.valueOf(((EditText) view(main, R.id.editText)).getError()));

        type(main, R.id.editText, "Receipt");
        click(main, R.id.validateButton);
        // back to the screen it was opened from
        assertEquals("selectBeneficiaryFragment", current(main).getTag());
        // The typed name "Receipt" takes the picked file's ".pdf" extension, giving "Receipt.pdf".
        assertEquals("Receipt.pdf", AppSession.getInstance().getAttachments().get(0).getName());
    }
}
