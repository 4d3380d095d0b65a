/*
 * Opens the e-claim form as a member and the beneficiary selector from its beneficiary field. Of
 * the three beneficiaries, the one without remote transmission is disabled. Two are chosen and
 * confirmed, and the test checks the form's summary, the ICD-10 section that appears, and that the
 * choices are still checked when the selector reopens.
 */
package app.obradex.beneficiaryselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job C14: choosing the beneficiaries of an invoice. */
public class BeneficiarySelectorTest extends AppTest {

    @Test
    public void onlyBeneficiariesWithRemoteTransmissionCanBeChosen() {
        // startEclaimAsMember leaves the app on the e-claim form, where the beneficiary field is
        // tapped.
        MainActivity main = startEclaimAsMember();
        click(main, R.id.invoiceTagsValue);

        RecyclerView rows = view(main, R.id.beneficiary_selector_list);
        // Each row is itself a CheckBox, so the three children are cast directly, in list order.
        assertEquals(3, rows.getChildCount());
        CheckBox marie = (CheckBox) rows.getChildAt(0);
        CheckBox julien = (CheckBox) rows.getChildAt(1);
        CheckBox lea = (CheckBox) rows.getChildAt(2);
        assertEquals("Julien DUPONT", julien.getText().toString());
        // Julien's remote transmission is not active
        assertFalse(julien.isEnabled());
        assertTrue(marie.isEnabled());
        // Marie and Léa are chosen; Julien, being disabled, is left out.
        marie.performClick();
        lea.performClick();
        click(main, R.id.beneficiary_selector_confirm_button);

        // back on the form with both names; Léa's invoices need an ICD-10 code
        assertEquals("Marie DUPONT, Léa DUPONT", ((TextView) view(main, R.id.invoiceTagsValue)).getText().toString());
        // The ICD-10 section is made visible once the confirmed choice includes Léa.
        assertEquals(View.VISIBLE, view(main, R.id.icdForm).getVisibility());

        // the choice is kept when the selector opens again
        click(main, R.id.invoiceTagsValue);
        rows = view(main, R.id.beneficiary_selector_list);
        // The reopened selector shows the earlier choice: first and third rows checked, the middle
        // one not.
        assertTrue(((CheckBox) rows.getChildAt(0)).isChecked());
        assertFalse(((CheckBox) rows.getChildAt(1)).isChecked());
        assertTrue(((CheckBox) rows.getChildAt(2)).isChecked());
    }
}
