/*
 * Opens a line waiting for a document, picks a PDF for it through the file chooser, names it,
 * saves it and sends it, then checks the confirmation toast. To see the line's new state, it logs
 * out and rebuilds the authentication activity from the intent the log-out started. It then logs
 * in again and rebuilds the main activity the same way. On the refunds tab the same line now opens
 * the details screen instead of the pending one. inRow finds the pick and send buttons by
 * scrolling through the list.
 */
package app.refund.pending.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;
import com.selvivan.henner.inter.activities.MainActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;
import testing.EclaimSteps;

/** Job C6: a line waiting for a document gets it electronically, and then no longer waits for one. */
public class RefundPendingTest extends AppTest {

    @Test
    public void pickedDocumentIsSentAndTheLineWaitsNoMore() throws Exception {
        MainActivity main = openRefundsTab();
        // Here the whole row is clicked, and the line opens its pending fragment.
        rowWith(main.findViewById(R.id.recycler_view), "Line 4150").performClick();
        settle();
        assertTrue(current(main) instanceof RefundPendingFragment);
        RecyclerView rows = current(main).getView().findViewById(R.id.recyclerView);
        assertTrue(rowTexts(rows).contains("Glasses | 20/11/2026"));

        android.widget.TextView pickFile = (android.widget.TextView) inRow(rows, R.id.pick_file_button);
        assertEquals("Choose a file", pickFile.getText().toString());
        pickFile.performClick();
        settle();
        // The picked file is given under the name optician.pdf, its bytes a short text starting
        // with a PDF header.
        EclaimSteps.pickFile(main, "optician.pdf", "%PDF-1.4 optician invoice".getBytes(StandardCharsets.ISO_8859_1));
        EclaimSteps.type(main, R.id.cet_attachment, "Optician invoice");
        EclaimSteps.click(main, R.id.saveButton);

        // The list is looked up again after the save instead of reusing the earlier reference.
        rows = current(main).getView().findViewById(R.id.recyclerView);
        inRow(rows, R.id.send_button).performClick();
        settle();
        assertEquals("Your supporting documents have been sent.", ShadowToast.getTextOfLatestToast());

        // received: the line waits for no document any more; once logged in again, it opens its details
        tapSetting(main, R.string.logout);
        // Robolectric does not launch started activities on its own, so the next screen is built
        // here from the intent the log-out started.
        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        // The wait lasts until the login field is laid out, so the login below has a field to type
        // into.
        await(() -> current(authent) != null && current(authent).getView() != null
                && current(authent).getView().findViewById(R.id.authent_id_field) != null ? true : null);
        submitLogIn(authent, "1000001", "Henner2024!");
        MainActivity again = Robolectric.buildActivity(MainActivity.class, awaitStartedActivity()).setup().get();
        settle();
        // Tab 1 is the refunds tab, where the lines are listed.
        again.selectTab(1);
        settle();
        rowWith(again.findViewById(R.id.recycler_view), "Line 4150").findViewById(R.id.refundGroup).performClick();
        settle();
        // With the document received, the line opens the details fragment rather than the pending
        // one.
        assertTrue(current(again) instanceof app.refund.details.RefundDetailsFragment);
    }

    /** The view of that id in the list's rows, scrolled to. */
    private static View inRow(RecyclerView list, int id) {
        // Each row is scrolled to and laid out first, because a RecyclerView only holds view
        // holders for laid-out rows and findViewHolderForAdapterPosition returns null for the
        // others.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View view = list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        // Reached only when no row in the adapter has a view with that id.
        throw new AssertionError("no row holds that view");
    }
}
