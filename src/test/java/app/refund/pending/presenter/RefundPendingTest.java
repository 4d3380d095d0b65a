package app.refund.pending.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.EclaimSteps;

/** Job C6: a line waiting for a document gets it electronically; the sent document is then listed and opens. */
public class RefundPendingTest extends AppTest {

    @Test
    public void pickedDocumentIsSentThenListedAndOpens() throws Exception {
        MainActivity main = openRefundsTab();
        rowWith(main.findViewById(R.id.recycler_view), "Line 4150").performClick();
        settle();
        assertTrue(current(main) instanceof RefundPendingFragment);
        RecyclerView rows = current(main).getView().findViewById(R.id.recyclerView);
        assertTrue(rowTexts(rows).contains("Glasses | 20/11/2026"));

        inRow(rows, R.id.pick_file_button).performClick();
        settle();
        EclaimSteps.pickFile(main, "optician.pdf", "%PDF-1.4 optician invoice".getBytes(StandardCharsets.ISO_8859_1));
        EclaimSteps.type(main, R.id.cet_attachment, "Optician invoice");
        EclaimSteps.click(main, R.id.saveButton);

        rows = current(main).getView().findViewById(R.id.recyclerView);
        inRow(rows, R.id.send_button).performClick();
        settle();
        assertEquals("Your supporting documents have been sent.", ShadowToast.getTextOfLatestToast());

        rowWith(main.findViewById(R.id.recycler_view), "Line 4150").performClick();
        settle();
        rows = current(main).getView().findViewById(R.id.recyclerView);
        rowWith(rows, "Optician invoice").findViewById(R.id.document_action).performClick();
        settle();
        await(() -> shadowOf(main).getNextStartedActivity());
        File opened = new File(new File(main.getFilesDir(), "tmpClaim"), "tmpPdf.pdf");
        assertEquals("%PDF-1.4 optician invoice", new String(Files.readAllBytes(opened.toPath()), StandardCharsets.ISO_8859_1));
    }

    /** The view of that id in the list's rows, scrolled to. */
    private static View inRow(RecyclerView list, int id) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no row holds that view");
    }
}
