package app.obradex.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.countryLabel;
import static testing.EclaimSteps.texts;

import app.obradex.form.presenter.ObradexFormFragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C8: starting an e-claim initialises it on the server and routes to the invoice form. */
public class ObradexStartTest extends AppTest {

    @Test
    public void startFromReimbursementsOpensTheInvoiceForm() {
        MainActivity main = openRefundsTab();
        assertEquals("Send an e-claim", text(main.findViewById(R.id.recycler_view), R.id.refund_list_header_info_button));
        main.findViewById(R.id.refund_list_header_info_button).performClick();
        settle();

        assertEquals(ObradexFormFragment.class, current(main).getClass());
        List<String> texts = texts(main);
        // one empty invoice, in the currency and country of the member's country (GB)
        assertTrue(texts.toString(), texts.contains("Invoice 1"));
        assertTrue(texts.toString(), texts.contains("GBP"));
        assertTrue(texts.toString(), texts.contains(countryLabel("GB")));
    }
}
