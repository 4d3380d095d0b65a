/*
 * Opens a pending e-claim row built by hand with identifier 8001 and checks its recap: the care
 * label, the count of invoices above the threshold to mail, the postal address and, once the
 * invoice text is tapped, the invoice amount in its own currency. It then deletes the claim and
 * checks the removal three ways. The toast must match the server's message for "supprimee", the
 * account's "demandes" array on the server must no longer hold 8001, and a fresh list fetched
 * through ObradexManager2 must have no demand with that identifier.
 */
package app.obradex.pending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.EclaimSteps.account;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.instance;
import static testing.EclaimSteps.message;
import static testing.EclaimSteps.openEclaim;
import static testing.EclaimSteps.texts;

import app.obradex.ObradexManager2;

import com.google.gson.JsonElement;
import com.henner.R;
import com.selvivan.henner.core.models.SuccessState;
import com.selvivan.henner.core.models.UiState;
import com.selvivan.henner.core.models.obradex.Eclaimings;
import com.selvivan.henner.core.models.obradex.RefundDemand;
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job C18: a pending e-claim (originals to mail) shows its recap, and can be deleted. */
public class PendingObradexTest extends AppTest {

    @Test
    public void pendingClaimIsShownThenDeleted() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The identifier 8001 has to match a claim in the server's data, since the deletion is
        // checked against the server by that number.
        ObradexItem row = new ObradexItem(8001, "Dentist London", true, true, true, "AT", "Awaiting original invoices",
                "Marie DUPONT", "20/11/2026");
        assertEquals(PendingObradexFragment.class, openEclaim(main, row).getClass());
        List<String> texts = texts(main);
        assertTrue(texts.toString(), texts.contains("Dentist London"));
        assertTrue(texts.toString(), texts.contains("1 invoice above €1,000.00 must be sent by post"));
        assertTrue(texts.toString(), texts.contains("14 boulevard du Général Leclerc\n92200 Neuilly-sur-Seine\nFrance"));
        click(main, R.id.display_invoice_text);
        // The amount shows only after the invoice text is tapped, here in pounds although the
        // threshold above is in euros.
        assertTrue(texts(main).contains("£1,250.00"));

        click(main, R.id.cancel_obradex_button);
        // Deleting closes the screen, so no fragment is current any more.
        await(() -> current(main) == null ? true : null);
        assertEquals(message(server, "supprimee"), ShadowToast.getTextOfLatestToast());
        for (JsonElement claim : account(server, "1000001").getAsJsonArray("demandes")) {
            assertFalse(claim.getAsJsonObject().get("identifiant").getAsInt() == 8001);
        }
        // Loading states are filtered out so blockingFirst returns the first finished state, which
        // the next line casts to a success.
        UiState<Eclaimings> list = instance(main, ObradexManager2.class).fetchObradexList().filter(s -> !s.isLoading()).blockingFirst();
        for (RefundDemand demand : ((SuccessState<Eclaimings>) list).getData().getRefundDemands()) {
            assertFalse(demand.getIdentifiant() == 8001);
        }
    }
}
