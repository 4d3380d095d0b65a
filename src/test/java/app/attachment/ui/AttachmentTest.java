package app.attachment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.pickFile;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.obradex.form.presenter.ObradexFormFragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job C20: attachments of an invoice: added from a file, named before leaving, deleted, 10 MB in all. */
public class AttachmentTest extends AppTest {

    @Test
    public void attachmentsAreNamedDeletedAndLimitedInSize() throws Exception {
        MainActivity main = startEclaimAsMember();
        click(main, R.id.obradexAttachmentButton);
        assertEquals(AttachmentFragment.class, current(main).getClass());

        // the file picker opens by itself on an empty list
        pickFile(main, "scan.pdf", "%PDF-1.4 scan".getBytes());
        RecyclerView rows = view(main, R.id.attachmentRecyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());

        // a file above the 10 MB of the invoice is refused
        click(main, R.id.fab_add_attachment);
        pickFile(main, "big.pdf", new byte[10 * 1024 * 1024]);
        assertEquals("The attachments may not exceed 10 MB in all", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        // a second one, then deleted
        click(main, R.id.fab_add_attachment);
        pickFile(main, "other.pdf", "%PDF-1.4 other".getBytes());
        assertEquals(2, rows.getAdapter().getItemCount());
        texts(main); // lays the rows out
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_delete).performClick();
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());

        // not left without a name
        click(main, R.id.saveButton);
        assertEquals(AttachmentFragment.class, current(main).getClass());
        assertEquals("Enter a name for this attachment", String.valueOf(((EditText) view(main, R.id.cet_attachment)).getError()));
        type(main, R.id.cet_attachment, "Receipt");
        click(main, R.id.saveButton);

        assertEquals(ObradexFormFragment.class, current(main).getClass());
        assertTrue(texts(main).contains("1 attachment"));
    }
}
