/*
 * Robolectric tests of the dashboard after log-in. They check the latest reimbursement row, the
 * first rows of the reimbursement list, the six tiles, and where three of the tiles lead. The tall
 * screen qualifier lets the lists lay out enough rows that child views can be read by position. A
 * member with no reimbursement gets a message row instead.
 */
package app.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import app.account.fragments.MyDocumentsFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;

import testing.AppTest;

/** Job B2: the dashboard's last reimbursements and its tiles, each leading to its screen. */
@Config(qualifiers = "h3000dp")
public class DashboardTest extends AppTest {

    /**
     * Polls until the tile's child view exists, since the list lays out after its data arrives. It
     * then clicks the tile and lets the navigation complete.
     */
    private static void tapTile(MainActivity main, int position) {
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        await(() -> tiles.getChildAt(position)).performClick();
        settle();
    }

    private static View firstRefund(RecyclerView refunds) {
        for (int i = 0; i < refunds.getChildCount(); i++) {
            // Only reimbursement rows have a title view, so the first child holding one is the
            // latest reimbursement. Returning null keeps await polling.
            if (refunds.getChildAt(i).findViewById(R.id.title) != null) {
                return refunds.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void lastReimbursementsAndTiles() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        assertShows(main.findViewById(R.id.settingsButton));
        RecyclerView refunds = main.findViewById(R.id.refundsList);
        View latest = await(() -> firstRefund(refunds));
        assertEquals("GP consultation", ((TextView) latest.findViewById(R.id.title)).getText().toString());
        assertEquals("Marie D.", ((TextView) latest.findViewById(R.id.beneficiaryName)).getText().toString());
        assertEquals("€33.00", ((TextView) latest.findViewById(R.id.amount)).getText().toString());
        // The first three row texts are the block title, a row with no text, and the pending
        // notice.
        assertEquals(Arrays.asList("Last reimbursements", "", "Pending reimbursement"), rowTexts(refunds).subList(0, 3));
        assertEquals(Arrays.asList("Henner pass", "Third-party payment card", "My demands", "Health book", "My documents",
                "Favourite professionals"), rowTexts(main.findViewById(R.id.tilesList)));

        tapTile(main, 5);
        // The sixth tile switches the pager to its third page instead of opening a fragment.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        tapTile(main, 4);
        MyDocumentsFragment documents = (MyDocumentsFragment) await(() -> main.getSupportFragmentManager().findFragmentByTag("myDocumentsFragment"));
        assertNotNull(documents.getView());

        // Back returns from the documents screen to the dashboard before the next tile is tapped.
        main.onBackPressed();
        settle();
        tapTile(main, 2);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("myDemandsFragment"));
    }

    /** A member with no reimbursement and nothing pending is told so under the block's title. */
    @Test
    public void noReimbursementYet() {
        MainActivity main = logIn("1000002", "Expat#2024");
        assertEquals(Arrays.asList("Last reimbursements", "", "No reimbursement yet"),
                rowTexts(main.findViewById(R.id.refundsList)).subList(0, 3));
    }
}
