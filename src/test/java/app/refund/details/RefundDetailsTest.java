/*
 * Opens one reimbursement line's details from the refunds list and checks its rows: the act
 * header, the amounts by payer, and the insurer's comment shown in an alert dialog behind an icon.
 * Two rows each start a PDF viewer. openedPdf clicks such a row, waits for the viewer intent and
 * reads the file the app wrote into its files directory, so the statement and the e-claim summary
 * are checked by their contents. A rejected line is checked to offer neither of those rows.
 */
package app.refund.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.AppTest;

/** Job C3: one line's details from the list, its statement PDF and the recap of the e-claim it came from. */
public class RefundDetailsTest extends AppTest {

    @Test
    public void lineDetailsOpenStatementAndEclaimRecapPdfs() throws Exception {
        MainActivity main = openRefundsTab();
        // The click goes to the refundGroup view inside the row, not to the row itself.
        rowWith(main.findViewById(R.id.recycler_view), "Line 4133").findViewById(R.id.refundGroup).performClick();
        settle();

        RefundDetailsFragment details = (RefundDetailsFragment) current(main);
        RecyclerView list = details.getView().findViewById(R.id.refundDetailsList);
        List<String> rows = rowTexts(list);
        // The first row is the header: act label, care date and line number.
        assertEquals("Physiotherapy sessions | Care date: 12/10/2026 | Line 4133", rows.get(0));
        assertTrue(rows.contains("Paid by Henner | €100.00 | Paid on 20/10/2026"));
        assertTrue(rows.contains("Paid by social security | €50.00"));
        // The insurer's comment on the line, behind its icon.
        View comment = rowWith(list, "Paid by Henner").findViewById(R.id.commentIcon);
        assertShows(comment);
        comment.performClick();
        assertEquals("Reimbursed at the network rate.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The dialog is dismissed so that it is not still the latest alert dialog for anything
        // looked up later.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        assertTrue(openedPdf(main, list, "View the statement").contains("Reimbursement statement no. 9002"));
        // Both PDFs are written to the same file, so each one is read right after its own click,
        // before the next click overwrites it.
        assertTrue(openedPdf(main, list, "View the e-claim summary").contains("Claim summary 8002"));
    }

    @Test
    public void rejectedLineOffersNeitherStatementNorRecap() {
        MainActivity main = openRefundsTab();
        rowWith(main.findViewById(R.id.recycler_view), "Line 4090").findViewById(R.id.refundGroup).performClick();
        settle();

        // The rows are joined into one string so a single contains check covers every row.
        String rows = String.join("\n", rowTexts(current(main).getView().findViewById(R.id.refundDetailsList)));
        assertTrue(rows.contains("Specialist consultation"));
        assertFalse(rows.contains("View the statement"));
        assertFalse(rows.contains("View the e-claim summary"));
    }

    /** Clicks the row and gives the text of the PDF the app then opens in a viewer. */
    private static String openedPdf(MainActivity main, RecyclerView list, String row) throws Exception {
        View button = rowWith(list, row);
        // The loop drains intents that were already queued, so the await below can only return the
        // one this click starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the app opened before (none of this test's)
        }
        button.performClick();
        Intent viewer = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(viewer.toString(), "application/pdf", viewer.getType());
        // The path is fixed, whatever PDF was asked for.
        File pdf = new File(new File(main.getFilesDir(), "tmpClaim"), "tmpPdf.pdf");
        // ISO-8859-1 maps each byte to exactly one char, so the raw PDF bytes read as text without
        // decoding errors and the plain strings inside can be searched.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // "%PDF-" is the header every PDF file starts with.
        assertTrue(text.startsWith("%PDF-"));
        return text;
    }
}
