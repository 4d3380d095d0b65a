package com.selvivan.henner.core.ui.refund.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C1: the reimbursements tab lists the member's refund lines by payment month, with the pending e-claims above. */
public class RefundListTest extends AppTest {

    @Test
    public void refundsTabListsLinesByMonthWithPendingItemsAndEclaimsOnTop() {
        MainActivity main = openRefundsTab();

        List<String> rows = rowTexts(main.findViewById(R.id.recycler_view));

        // lines waiting for a document first, then the claims not finalised, then the months
        assertEquals("Line 4150 | Julien D. | Optical | In progress | 20/11/2026 | €320.00", rows.get(2));
        assertEquals("Line 4151 | Marie D. | Hospital | Documents missing | 15/11/2026 | €1,250.00", rows.get(3));
        assertEquals("Awaiting original invoices | Dentist London | 20/11/2026", rows.get(4));
        assertEquals("Being processed | Physiotherapy | 02/12/2026", rows.get(5));
        assertTrue(rows.contains("November 2026 | €45.50"));
        assertTrue(rows.contains("Line 4120 | Marie D. | Pharmacy | €12.50"));
        assertTrue(rows.contains("Line 4133 | Léa D. | Paramedical care | €100.00"));
    }

    @Test
    public void anotherBeneficiarySeesOnlyTheirOwnLinesAfterRefresh() {
        MainActivity main = openRefundsTab();
        RefundListFragment tab = (RefundListFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");

        // the beneficiary choice sets the session's current beneficiary; the list is pulled to refresh
        AppSession.getInstance().setCurrentBeneficiaryId("1000012");
        try {
            tab.onRefresh();
            settle();
            String rows = String.join("\n", rowTexts(main.findViewById(R.id.recycler_view)));
            assertTrue(rows.contains("Line 4133 | Léa D."));
            assertFalse(rows.contains("Line 4120"));
            assertFalse(rows.contains("Line 4150"));
        } finally {
            AppSession.getInstance().setCurrentBeneficiaryId("1000001");
        }
    }
}
