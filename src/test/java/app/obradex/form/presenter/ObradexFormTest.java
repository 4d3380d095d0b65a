/*
 * Runs the invoice form from the start to submission. Sending is enabled only after the terms are
 * accepted, and an empty invoice is refused in an alert. A filled invoice is sent, which ends on
 * the end dialog. The test then reads the claim back from the fake server's account and from the
 * app's own claim list, fetched through the e-claim manager.
 */
package app.obradex.form.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.fillInvoice;
import static testing.EclaimSteps.instance;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.view;

import android.app.AlertDialog;

import app.obradex.ObradexManager2;
import app.obradex.dialog.ObradexEndDialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.core.models.SuccessState;
import com.selvivan.henner.core.models.UiState;
import com.selvivan.henner.core.models.obradex.Eclaimings;
import com.selvivan.henner.core.models.obradex.RefundDemand;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.AppTest;

/** Job C13: the invoice form's rules, its validation and the submission of the e-claim. */
public class ObradexFormTest extends AppTest {

    @Test
    public void completeFormIsSentAndTheClaimIsListed() throws Exception {
        MainActivity main = startEclaimAsMember();

        // send is enabled only once the terms are accepted
        assertFalse(view(main, R.id.btn_cancel).isEnabled());
        click(main, R.id.obradexTermsConfirmationCheckbox);
        assertTrue(view(main, R.id.btn_cancel).isEnabled());

        // an empty invoice is refused: neither data nor document
        click(main, R.id.btn_cancel);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Some information is missing. Give each invoice an amount, a currency and its beneficiaries."
                + " Attach at least one document to each invoice.", shadowOf(alert).getMessage().toString());
        // The alert is dismissed so that the next steps act on the form behind it.
        alert.dismiss();

        // an amount with cents keeps them
        fillInvoice(main, "Dentist", "120.50");
        click(main, R.id.btn_cancel);

        // below the threshold no original goes by post: the end dialog
        await(() -> main.getSupportFragmentManager().findFragmentByTag(ObradexEndDialogFragment.class.getName()) != null
                || main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ObradexEndDialogFragment) ? true : null);
        JsonArray claims = account(server, "1000001").getAsJsonArray("demandes");
        // The new claim is the last entry of the account's claims, after any that were already
        // there.
        JsonObject sent = claims.get(claims.size() - 1).getAsJsonObject();
        assertEquals("Dentist", sent.get("nomDemande").getAsString());
        JsonObject invoice = sent.getAsJsonArray("factures").get(0).getAsJsonObject();
        // "120.50" arrives as the number 120.5; the 0.001 delta absorbs floating-point error.
        assertEquals(120.5, invoice.get("montant").getAsDouble(), 0.001);
        // No currency was picked, so the invoice carries the form's default, GBP.
        assertEquals("GBP", invoice.get("codeDevise").getAsString());
        assertEquals("1000001", invoice.getAsJsonArray("beneficiaires").get(0).getAsJsonObject().get("identifiant").getAsString());
        assertEquals("Invoice.pdf", sent.getAsJsonArray("justificatifs").get(0).getAsJsonObject().get("nom").getAsString());

        // the app's e-claim list now holds it
        UiState<Eclaimings> list = instance(main, ObradexManager2.class).fetchObradexList().filter(s -> !s.isLoading()).blockingFirst();
        boolean listed = false;
        // The first non-loading state is cast to a success; any other state would fail the test
        // here.
        for (RefundDemand demand : ((SuccessState<Eclaimings>) list).getData().getRefundDemands()) {
            // The |= keeps the flag true once any claim in the list is named "Dentist".
            listed |= "Dentist".equals(demand.getNomDemande());
        }
        assertTrue(listed);
    }
}
