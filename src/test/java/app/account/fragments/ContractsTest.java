/*
 * Checks a contract opened from the account tab, with its last contribution call's status, date
 * and amount, and then the list of all calls. One contract has a call outstanding and another has
 * all calls paid. openContract is shared with other tests that need a contract's details screen;
 * it finds the row by the end of its status text and waits for the details fragment.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job B4: a contract from the account tab, its last contribution call and the list of calls. */
public class ContractsTest extends AppTest {

    /** Opens the account tab's row of the contract with this label. */
    static void openContract(MainActivity main, String label) {
        // Index 4 is the account tab; every caller of openContract depends on that index.
        main.selectTab(4);
        settle();
        RecyclerView rows = main.findViewById(R.id.accountRecyclerView);
        // Only laid-out children are searched, so the wanted contract must be on screen without
        // scrolling.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView status = rows.getChildAt(i).findViewById(R.id.contractStatus);
            // endsWith, because the label is the last part of the status text; a row without that
            // view is skipped.
            if (status != null && status.getText().toString().endsWith(label)) {
                rows.getChildAt(i).performClick();
                // Waits for the details fragment under its tag, then lets its data load.
                await(() -> main.getSupportFragmentManager().findFragmentByTag("contractDetailsFragment"));
                settle();
                return;
            }
        }
        // No laid-out row matched the label.
        throw new AssertionError("no contract " + label);
    }


    @Test
    public void lastCallOutstandingThenAllCalls() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        openContract(main, "Individual protection");

        View contract = main.findViewById(R.id.fragment);
        assertEquals("Individual protection", text(contract, R.id.contractLabel));
        assertEquals(main.getString(R.string.billsOutstanding), text(contract, R.id.billStatus));
        assertEquals("01/10/2026", text(contract, R.id.billDate));
        assertEquals("€152.50", text(contract, R.id.billAmount));

        contract.findViewById(R.id.billsButton).performClick();
        RecyclerView bills = await(() -> main.findViewById(R.id.billsList));
        settle();
        // Child 0 is the year heading and children 1 and 2 are the calls under it, the latest
        // first.
        assertEquals("Year 2026", text(bills.getChildAt(0), R.id.sectionTitle));
        assertEquals("01/10/2026", text(bills.getChildAt(1), R.id.billDate));
        assertEquals("€152.50", text(bills.getChildAt(1), R.id.billRemainingAmount));
        assertEquals("01/07/2026", text(bills.getChildAt(2), R.id.billDate));
        // A fully paid call hides its remaining-amount block.
        assertEquals(View.GONE, bills.getChildAt(2).findViewById(R.id.billRemainingLayout).getVisibility());
    }

    @Test
    public void contractWithEveryCallPaidIsUpToDate() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        openContract(main, "ACME Expatriates - Healthcare");

        View contract = main.findViewById(R.id.fragment);
        assertEquals(main.getString(R.string.billsUpToDate), text(contract, R.id.billStatus));
        // With every call paid, the button to the list of calls still shows.
        assertEquals(View.VISIBLE, contract.findViewById(R.id.billsButton).getVisibility());
    }
}
