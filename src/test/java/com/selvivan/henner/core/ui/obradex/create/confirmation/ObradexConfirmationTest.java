package com.selvivan.henner.core.ui.obradex.create.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.fillInvoice;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.view;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C17: an e-claim whose invoice reaches the threshold ends on the confirmation screen. */
public class ObradexConfirmationTest extends AppTest {

    @Test
    public void invoiceAboveThresholdIsToBeMailed() throws Exception {
        MainActivity main = startEclaimAsMember();
        fillInvoice(main, "Surgery", "1250");
        click(main, R.id.obradexTermsConfirmationCheckbox);
        click(main, R.id.btn_cancel);

        // 1250 GBP is above the 1000 EUR threshold: the original goes by post to the management unit
        await(() -> current(main) instanceof ObradexConfirmationFragment ? true : null);
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("1 invoice exceeds €1,000.00"));
        assertTrue(texts.toString(), texts.contains("8003"));
        assertTrue(texts.toString(), texts.contains("14 boulevard du Général Leclerc\n92200 Neuilly-sur-Seine\nFrance"));

        click(main, R.id.display_invoice_text);
        texts = texts(main);
        assertTrue(texts.toString(), texts.contains("DUPONT Marie"));
        assertTrue(texts.toString(), texts.contains("£1,250.00"));

        // the recap PDF made by the server opens in a viewer
        assertShows(view(main, R.id.display_file_text));
        click(main, R.id.display_file_text);
        Intent viewer = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());

        // done: back to the reimbursements tab
        click(main, R.id.doneButton);
        assertNull(current(main));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
