/*
 * Checks the beneficiary choice that follows log-in. The picked row becomes the session's current
 * beneficiary, the saved default and the name shown. Reopening the list with showSelectBeneficiary
 * shows the current row ticked, and ticking another row switches to it and closes the list. A
 * second test checks that backing out of the first choice ends the session and leads to the splash
 * screen.
 */
package app.account.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.activities.SplashActivity;

import app.common.AppPreferences;

import org.junit.Test;

import testing.AppTest;

/** Job B3: the beneficiary chosen after log-in, and changed later from the same list. */
public class ChangeBeneficiaryTest extends AppTest {

    /**
     * Scrolls first so an off-screen row gets bound. The holder is awaited because it may only
     * exist after a later layout pass.
     */
    private static RecyclerView.ViewHolder row(MainActivity main, int position) {
        RecyclerView list = await(() -> main.findViewById(R.id.beneficiary_list));
        list.scrollToPosition(position);
        return await(() -> list.findViewHolderForAdapterPosition(position));
    }

    @Test
    public void chosenBeneficiaryBecomesCurrentAndDefault() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The cover's start, as the app shows dates.
        assertEquals("Since 01/01/2019", ((TextView) row(main, 0).itemView.findViewById(R.id.demand_status)).getText().toString());
        row(main, 1).itemView.performClick();
        settle();

        assertEquals("1000011", AppSession.getInstance().getCurrentBeneficiaryId());
        // init is called before the read so the static preferences are read with this activity's
        // context.
        AppPreferences.init(main, null);
        assertEquals("1000011", AppPreferences.getDefaultBeneficiaryId());
        assertEquals("Julien DUPONT", ((TextView) main.findViewById(R.id.fullName)).getText().toString());

        main.showSelectBeneficiary();
        settle();
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.beneficiary_list)).getAdapter().getItemCount());
        // The row chosen earlier shows as checked, so the checkbox marks the current beneficiary.
        assertTrue(((CheckBox) row(main, 1).itemView.findViewById(R.id.demand_checkbox)).isChecked());
        ((CheckBox) row(main, 2).itemView.findViewById(R.id.demand_checkbox)).setChecked(true);
        settle();

        assertEquals("1000012", AppSession.getInstance().getCurrentBeneficiaryId());
        // Ticking a row closes the list: no fragment is found under its tag any more.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("selectBeneficiaryFragment"));
        assertEquals("Léa DUPONT", ((TextView) main.findViewById(R.id.fullName)).getText().toString());
    }

    @Test
    public void backFromTheFirstChoiceEndsTheSession() {
        MainActivity main = logIn("1000001", "Henner2024!");

        main.onBackPressed();

        // Calls still under way when the session closes may answer with its end and open authentication too.
        await(() -> SplashActivity.class.getName().equals(awaitStartedActivity().getComponent().getClassName()) ? true : null);
        // The activity finishes as well as handing over to the splash screen, and the session
        // keeps no current beneficiary.
        assertTrue(main.isFinishing());
        assertNull(AppSession.getInstance().getCurrentBeneficiaryId());
    }
}
