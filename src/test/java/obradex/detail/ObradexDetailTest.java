/*
 * Logs member 1000001 in, opens ongoing e-claim 8002 and checks its recap. It then edits the claim
 * through the invoice form: the amount goes to 95, an ICD-10 code is added, a document is attached
 * and the terms are confirmed before sending. The server's last claim must keep identifier 8002
 * with the new amount, and the account must still hold exactly two claims, so the edit replaced
 * the claim rather than adding one.
 */
package obradex.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.attachDocument;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.openEclaim;
import static testing.EclaimSteps.texts;
import static testing.EclaimSteps.type;
import static testing.EclaimSteps.view;

import android.view.View;
import android.widget.TextView;

import app.obradex.dialog.ObradexEndDialogFragment;
import app.obradex.form.presenter.ObradexFormFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C19: an ongoing e-claim shows its recap and is edited through the form it was sent with. */
public class ObradexDetailTest extends AppTest {

    @Test
    public void ongoingClaimIsEditedAndSentAgain() throws Exception {
        MainActivity main = logIn("1000001", "Henner2024!");
        // openEclaim returns the fragment it opens, so the class check proves the detail screen is
        // shown.
        assertEquals(ObradexDetailFragment.class, openEclaim(main, new ObradexItem(8002, "Physiotherapy", false, true, true,
                "EC", "Being processed", "Léa DUPONT", "02/12/2026")).getClass());
        // its invoice as sent
        assertTrue(texts(main).containsAll(List.of("Physiotherapy", "Léa D.", "£85.00")));

        // edit: the form opens with the claim's invoice
        click(main, R.id.edit_obradex_btn);
        assertEquals(ObradexFormFragment.class, current(main).getClass());
        assertEquals("Physiotherapy", ((TextView) view(main, R.id.et_obradex_name)).getText().toString());
        // The form shows the bare amount "85", while the recap shows it with its currency and
        // decimals.
        assertEquals("85", ((TextView) view(main, R.id.et_obradex_form_amount)).getText().toString());
        assertEquals("Léa DUPONT", ((TextView) view(main, R.id.invoiceTagsValue)).getText().toString());
        // Léa's invoices ask for the ICD-10 code, as on a new claim
        assertEquals(View.VISIBLE, view(main, R.id.icdForm).getVisibility());

        type(main, R.id.et_obradex_form_amount, "95");
        // The ICD field must be visible with a size and a hint or text before it is typed into.
        assertShows(view(main, R.id.et_obradex_form_icd_code));
        type(main, R.id.et_obradex_form_icd_code, "M54.5");
        attachDocument(main);
        click(main, R.id.obradexTermsConfirmationCheckbox);
        // With no questions on this account, this button sends the claim directly.
        click(main, R.id.btn_cancel);
        await(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ObradexEndDialogFragment) ? true : null);

        // the same claim, replaced
        JsonArray claims = account(server, "1000001").getAsJsonArray("demandes");
        JsonObject edited = claims.get(claims.size() - 1).getAsJsonObject();
        assertEquals(8002, edited.get("identifiant").getAsInt());
        // Doubles are compared within 0.001, so 95.0 matches however the amount was parsed.
        assertEquals(95.0, edited.getAsJsonArray("factures").get(0).getAsJsonObject().get("montant").getAsDouble(), 0.001);
        // Two claims after the send means the edit did not add a third one.
        assertEquals(2, claims.size());
    }
}
