/*
 * Checks the split of care costs opened from the refunds header. It looks at the first page of the
 * chart pager and at the rows per care family, each with its share, count and reimbursed amount,
 * and checks that lines waiting for a document are left out. Switching the pager to the insurer's
 * page changes the rows' figures, and that page is kept when the list scrolls back to the chart.
 * Tapping a family opens the list of its lines. A second member with no reimbursements gets a
 * toast and no split screen.
 */
package app.refunds.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job C4: the split of care costs by family, one pie chart per payer, then the lines behind one family. */
public class DispatchedCaresTest extends AppTest {

    @Test
    public void splitByPayerAndFamilyDrillsDownToTheLines() {
        MainActivity main = openRefundsTab();
        assertEquals("Split of care costs", text(main.findViewById(R.id.recycler_view), R.id.refund_list_header_action_button));
        main.findViewById(R.id.refund_list_header_action_button).performClick();
        settle();

        Fragment split = current(main);
        assertTrue(split instanceof DispatchedCaresFragment);
        RecyclerView list = split.getView().findViewById(R.id.dispatchedCaresRecyclerView);
        List<String> rows = rowTexts(list);
        assertTrue(rows.get(0).contains("Spent | From 20/09/2026 to 30/11/2026 | Paid by social security"));
        assertTrue(rows.contains("Pharmacy | Reimbursed at 12% 1 reimbursement | €45.50 reimbursed"));
        // lines still waiting for a document are not counted
        assertFalse(String.join("\n", rows).contains("Optical"));

        // the insurer's page: its own shares and amounts
        list.scrollToPosition(0);
        settle();
        ((ViewPager) list.findViewById(R.id.chartPager)).setCurrentItem(2);
        settle();
        rows = rowTexts(list);
        assertTrue(rows.contains("Pharmacy | Reimbursed at 9% 1 reimbursement | €12.50 reimbursed"));
        // back at the top, the chart still shows the insurer's page
        list.scrollToPosition(0);
        settle();
        assertEquals(2, ((ViewPager) list.findViewById(R.id.chartPager)).getCurrentItem());

        rowWith(list, "Pharmacy").performClick();
        settle();
        Fragment lines = current(main);
        assertTrue(lines instanceof DispatchedCaresDetailsFragment);
        ListView details = lines.getView().findViewById(R.id.dispatchedCaresDetailsList);
        // Two lines sit behind the pharmacy family.
        assertEquals(2, details.getCount());
    }

    @Test
    public void memberWithoutReimbursementsIsToldThereIsNoSplit() {
        // This member has no reimbursements; the finally block resets the session so later tests
        // do not start from this member's data.
        MainActivity main = logIn("1000002", "Expat#2024");
        try {
            main.selectTab(1);
            settle();
            main.findViewById(R.id.refund_list_header_action_button).performClick();
            settle();

            // The split screen is not opened, and the toast gives the reason.
            assertFalse(current(main) instanceof DispatchedCaresFragment);
            assertEquals("No dispatched cares", ShadowToast.getTextOfLatestToast());
        } finally {
            // the other member's session goes, as on log-out
            AppSession.reset();
        }
    }
}
