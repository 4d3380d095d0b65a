/*
 * Checks a contract's beneficiary list, then the form for adding a beneficiary, through to the
 * confirmation toast and the request the local server stored. The path runs from the account tab's
 * contract, through the beneficiaries list, to the form fragment. The form's fields are found by
 * type in layout order with collect rather than by id, so the filling steps depend on the order of
 * the form's layout.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.core.views.widgets.MandatorySpinner;
import com.selvivan.henner.inter.activities.MainActivity;

import app.demands.DemandFormFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job B11: a contract's beneficiaries, and the request to add one sent from the form. */
public class BeneficiariesTest extends AppTest {

    /**
     * Depth-first and pre-order: a view is added before its children, so matches keep their order
     * in the layout. Every index used on the lists below rests on that order, so reordering the
     * form's fields shifts them.
     */
    private static <T extends View> void collect(View view, Class<T> kind, List<T> found) {
        if (kind.isInstance(view)) {
            found.add(kind.cast(view));
        }
        // The instanceof check in the loop condition means a leaf view ends the loop at once,
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), kind, found);
        }
    }

    @Test
    public void beneficiariesListedThenOneAdded() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        ContractsTest.openContract(main, "ACME Expatriates - Healthcare");
        main.findViewById(R.id.sinisterButton).performClick();
        RecyclerView beneficiaries = await(() -> main.findViewById(R.id.beneficiariesList));
        settle();
        // Only the first row's title is checked; it is read from a laid-out child, which settle
        // leaves in place.
        assertEquals(3, beneficiaries.getAdapter().getItemCount());
        assertEquals("Marie DUPONT", ((TextView) beneficiaries.getChildAt(0).findViewById(R.id.demand_title)).getText().toString());

        assertShows(main.findViewById(R.id.addBeneficiaryButton));
        main.findViewById(R.id.addBeneficiaryButton).performClick();
        settle();
        View form = current(main).getView();
        assertTrue(current(main) instanceof DemandFormFragment);
        List<MandatorySpinner> choices = new ArrayList<>();
        collect(form, MandatorySpinner.class, choices);
        List<EditText> texts = new ArrayList<>();
        collect(form, EditText.class, texts);
        // Choices 0 and 1, and texts 0, 1, 2 and 4, are positions in layout order; text 3 keeps
        // whatever the form puts in it.
        choices.get(0).setSelection(1);
        texts.get(0).setText("DUPONT");
        texts.get(1).setText("Hugo");
        texts.get(2).setText("14/02/2026");
        choices.get(1).setSelection(1);
        texts.get(4).setText("01/03/2026");
        ViewGroup fields = form.findViewById(R.id.title_info_container);
        // The last child of the field container is the control that sends the form, so nothing may
        // be appended after it.
        fields.getChildAt(fields.getChildCount() - 1).performClick();
        settle();

        assertEquals("Your request to add a beneficiary has been sent.", ShadowToast.getTextOfLatestToast());
        JsonObject sent;
        // The read is synchronized on server.data(), like the other reads and writes of that
        // object, so it does not overlap another holder of that lock.
        synchronized (server.data()) {
            sent = server.data().member("1000001").getAsJsonArray("demandesAjoutBeneficiaire").get(0).getAsJsonObject();
        }
        assertEquals("Hugo", sent.get("prenom").getAsString());
        assertEquals("DUPONT", sent.get("nom").getAsString());
    }
}
