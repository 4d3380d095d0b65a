/*
 * Checks a contract's documents screen: rows are listed with a group heading followed by one row
 * per document, and tapping a document saves it to the app's files folder and opens it in a viewer
 * as a PDF. The local text helper reads each row's first visible text, whatever the row's layout.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import testing.AppTest;

/** Job B5: a contract's documents, listed by group, and one downloaded as a PDF. */
public class MyDocumentsTest extends AppTest {

    /** The first text a row shows. */
    private static String text(View row) {
        // Depth-first: a TextView with text returns it, else the first child holding any text. The
        // result is null when no text is found.
        if (row instanceof TextView && ((TextView) row).getText().length() > 0) {
            return ((TextView) row).getText().toString();
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            String text = text(((ViewGroup) row).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void documentsListedThenOneOpened() throws Exception {
        // Storage permissions are granted up front so the download is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        ContractsTest.openContract(main, "Individual protection");
        main.findViewById(R.id.documentsButton).performClick();
        ListView documents = await(() -> main.findViewById(R.id.documentsList));
        settle();

        // A heading row, then rows made of the document's title, file name and size.
        String[] rows = {"My contract", "Membership certificate - membership-certificate.pdf - 2 KB",
                "General conditions - general-conditions.pdf - 3 KB"};
        assertEquals(rows.length, documents.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // getView with a null convertView builds a fresh row, so rows are read without laying
            // the list out.
            assertEquals(rows[i], text(documents.getAdapter().getView(i, null, documents)));
        }

        // The click goes to a freshly built row for position 2, the second document.
        documents.getAdapter().getView(2, null, documents).performClick();
        Intent viewer = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        File pdf = new File(main.getFilesDir(), "general-conditions.pdf");
        // ISO-8859-1 maps each byte to one char, so the first four chars are the file's first four
        // bytes.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
