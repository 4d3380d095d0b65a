/*
 * Drives the filter screen opened from the refunds list's floating button. One test filters by
 * care family and checks that only that family's lines remain. It also checks that a filtered list
 * hides lines waiting for a document, the e-claims and the list header. Reopening the filter keeps
 * the chosen value until reset, after which every kind of row is back. The other test checks that
 * a start date after the end date is refused with a dialog while the filter stays open, and that a
 * number matches lines whose number contains it.
 */
package app.reimbursement.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Job C2: the filter screen narrows the reimbursements list; reset brings every line back. */
public class ReimbursementFilterTest extends AppTest {

    /**
     * The floating button is asserted visible before it is clicked; the filter fragment's root
     * view is returned so its fields can be set.
     */
    private static View openFilter(MainActivity main) {
        assertShows(main.findViewById(R.id.fab_add_refunds));
        main.findViewById(R.id.fab_add_refunds).performClick();
        settle();
        assertTrue(current(main) instanceof ReimbursementFilterFragment);
        return current(main).getView();
    }

    /**
     * Every row's text is joined into one string, so a single contains check covers the whole
     * list.
     */
    private static String listed(MainActivity main) {
        return String.join("\n", rowTexts(main.findViewById(R.id.recycler_view)));
    }

    @Test
    public void careFamilyFilterListsOnlyItsLinesUntilReset() {
        MainActivity main = openRefundsTab();

        View filter = openFilter(main);
        assertShows(filter.findViewById(R.id.healthCareTypeSpinner));
        ((TextView) filter.findViewById(R.id.healthCareTypeSpinner)).setText("Paramedical care");
        filter.findViewById(R.id.applyButton).performClick();
        settle();

        String rows = listed(main);
        assertTrue(rows.contains("Line 4133 | Léa D. | Paramedical care"));
        assertFalse(rows.contains("Line 4120"));
        // a filtered list shows neither the lines waiting for a document nor the e-claims
        assertFalse(rows.contains("Line 4150"));
        assertFalse(rows.contains("Dentist London"));
        // While a filter is active, the header row of the list is hidden as well.
        assertEquals(View.GONE, main.findViewById(R.id.refund_list_header).getVisibility());

        filter = openFilter(main);
        // The earlier choice is kept when the filter screen is reopened.
        assertEquals("Paramedical care", ((TextView) filter.findViewById(R.id.healthCareTypeSpinner)).getText().toString());
        filter.findViewById(R.id.resetButton).performClick();
        // Reset clears the fields, and apply is still clicked so the list is refreshed.
        filter.findViewById(R.id.applyButton).performClick();
        settle();
        rows = listed(main);
        assertTrue(rows.contains("Line 4120 | Marie D. | Pharmacy"));
        assertTrue(rows.contains("Dentist London"));
    }

    @Test
    public void numberMatchesPartOfTheLineNumberAndReversedDatesAreRefused() {
        MainActivity main = openRefundsTab();

        View filter = openFilter(main);
        assertShows(filter.findViewById(R.id.startDateText));
        assertShows(filter.findViewById(R.id.endDateText));
        ((TextView) filter.findViewById(R.id.startDateText)).setText("01/12/2026");
        ((TextView) filter.findViewById(R.id.endDateText)).setText("01/10/2026");
        filter.findViewById(R.id.applyButton).performClick();
        settle();
        assertTrue(current(main) instanceof ReimbursementFilterFragment);
        // Dates are day first, so 01/12/2026 comes after 01/10/2026 and the range is reversed; the
        // filter stays current and a dialog shows.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Reset clears the refused dates before the number is tried.
        filter.findViewById(R.id.resetButton).performClick();
        assertShows(filter.findViewById(R.id.refundCountInput));
        ((TextView) filter.findViewById(R.id.refundCountInput)).setText("13");
        filter.findViewById(R.id.applyButton).performClick();
        settle();
        String rows = listed(main);
        assertTrue(rows.contains("Line 4133"));
        assertFalse(rows.contains("Line 4120"));
        assertFalse(rows.contains("Line 4090"));
    }
}
