/*
 * Logs in as a member, opens the support screen and follows its schooling-certificate link to the
 * certificate form. It first checks that sending with nothing attached only shows a toast. It then
 * attaches a PDF through the shared attachment screen and sends it. Finally it reads back what the
 * fake server stored on the member's account.
 */
package app.dornedex.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.message;
import static testing.EclaimSteps.pickFile;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.widget.Spinner;
import android.widget.TextView;

import app.attachment.ui.AttachmentFragment;

import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job C22: schooling certificates of a dependant are attached and sent. */
public class DorneDexTest extends AppTest {

    @Test
    public void certificateIsAttachedAndSent() throws Exception {
        // Every later step runs inside this one activity, which the helpers below inspect through
        // its fragment manager and views.
        MainActivity main = logIn("1000001", "Henner2024!");
        main.openSupport();
        settle();
        assertEquals("Send schooling certificates", ((TextView) view(main, R.id.ctl_lb_send_child_proof)).getText().toString());
        click(main, R.id.ctl_lb_send_child_proof);
        assertEquals(DorneDexFragment.class, current(main).getClass());
        Spinner children = view(main, R.id.childBeneficiary);
        // The dependant spinner starts on the first child, and the send below is expected to carry
        // that child's identifier.
        assertEquals("Léa DUPONT", children.getSelectedItem().toString());

        // nothing attached yet: nothing is sent
        click(main, R.id.requestButton);
        // The refusal leaves the form in place, so the attach button below is still on screen.
        assertEquals("Some information is missing", ShadowToast.getTextOfLatestToast());

        assertEquals("Choose a file", ((TextView) view(main, R.id.firstProofButton)).getText().toString());
        click(main, R.id.firstProofButton);
        assertEquals(AttachmentFragment.class, current(main).getClass());
        // The picked file supplies the bytes and the extension, while the text typed next supplies
        // the name. So "Certificate" plus ".pdf" gives the "Certificate.pdf" checked at the end.
        pickFile(main, "certificate.pdf", "%PDF-1.4 certificate".getBytes());
        type(main, R.id.cet_attachment, "Certificate");
        click(main, R.id.saveButton);
        assertEquals(DorneDexFragment.class, current(main).getClass());
        // After saving, the app is back on the certificate form, which now counts one attachment.
        assertTrue(texts(main).contains("1 certificate"));

        click(main, R.id.requestButton);
        // The lambda yields null while the certificate form is still current, so the wait ends
        // only once sending has moved away from it.
        await(() -> current(main) instanceof DorneDexFragment ? null : true);
        assertEquals(message(server, "certificatsRecus"), ShadowToast.getTextOfLatestToast());
        // The first entry of the account's certificate list is the one just sent, since nothing
        // else adds to it in this test.
        JsonObject sent = account(server, "1000001").getAsJsonArray("certificatsScolarite").get(0).getAsJsonObject();
        // The identifier sent is not the logged-in member's 1000001 but the one expected for the
        // dependant selected above.
        assertEquals("1000012", sent.get("identifiant").getAsString());
        assertEquals("Certificate.pdf", sent.get("nomFichier").getAsString());
    }
}
