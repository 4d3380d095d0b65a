/*
 * Reaches a line through the split of costs, picking the specialists family and then its second
 * line, and checks the older details screen. The act, the beneficiary and the missing document are
 * shown, and the amounts section is hidden. The send documents button then opens the demand form.
 */
package app.refunds.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;


import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.refund.RefundDetailsOldFragment;

import org.junit.Test;

import testing.AppTest;

/** Job C5: a line reached from the split of costs shows the documents it still misses and offers to send them. */
public class RefundDetailsOldTest extends AppTest {

    @Test
    public void lineFromTheSplitListsMissingDocumentsAndOpensARequest() {
        MainActivity main = openRefundsTab();
        main.findViewById(R.id.refund_list_header_action_button).performClick();
        settle();
        rowWith(current(main).getView().findViewById(R.id.dispatchedCaresRecyclerView), "Specialists").performClick();
        settle();
        ListView lines = current(main).getView().findViewById(R.id.dispatchedCaresDetailsList);
        // getChildAt counts the views laid out in the ListView, so index 1 is the second visible
        // line.
        lines.getChildAt(1).performClick();
        settle();

        assertTrue(current(main) instanceof RefundDetailsOldFragment);
        View details = current(main).getView();
        assertEquals("Specialist consultation", text(details, R.id.refundDetailsActLabel));
        assertEquals("Julien DUPONT", text(details, R.id.refundDetailsBeneficiary));
        assertEquals("Medical prescription", text(details, R.id.refundDetailsMissingDocuments));
        // The amounts block is GONE, hidden entirely and taking no space, for this line.
        assertEquals(View.GONE, details.findViewById(R.id.refundDetailsAmountsLayout).getVisibility());

        details.findViewById(R.id.refundDetailsSendDocumentsButton).performClick();
        settle();
        // The class is compared by its simple name, so it need not be imported.
        assertEquals("DemandFormFragment", current(main).getClass().getSimpleName());
    }
}
