package d.e.a.a.g0.l.c.c.refundpaperdocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job C7: a line whose document must go by post shows where to send it, and its details on demand. */
public class RefundPaperDocumentTest extends AppTest {

    @Test
    public void paperLineShowsPostalAddressAndDetails() {
        MainActivity main = openRefundsTab();
        // rowWith scrolls to each row in turn and returns the first whose joined texts contain the
        // label.
        rowWith(main.findViewById(R.id.recycler_view), "Line 4151").performClick();
        settle();

        assertTrue(current(main) instanceof RefundPaperDocumentFragment);
        RecyclerView list = current(main).getView().findViewById(R.id.recycler_view);
        List<String> rows = rowTexts(list);
        assertEquals("Hospital stay | 15/11/2026", rows.get(0));
        // Uses startsWith because rowTexts joins the address with the row's other texts using " |
        // ".
        assertTrue(rows.get(rows.size() - 1).startsWith("14 boulevard du Général Leclerc\n92200 Neuilly-sur-Seine"));

        list.scrollToPosition(1);
        settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // The list is read again after the tap, so the details count only if they are now shown.
        String shown = String.join("\n", rowTexts(list));
        assertTrue(shown.contains("Marie DUPONT"));
        assertTrue(shown.contains("€1,250.00"));
    }
}
