/*
 * Opens the useful-information list from the dashboard and walks through its rows. It covers the
 * FAQ list and the search reached from the title bar, then the glossary, the member terms page and
 * a phone number's dial intent. Each screen is checked, then closed with back so the next row can
 * be reached from the same list.
 */
package app.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import app.common.LocaleHelper;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job D4: useful information from the dashboard: FAQ with its search, glossary, member terms, phone numbers. */
public class UsefulInformationTest extends AppTest {

    /**
     * The information fragment's root view is the RecyclerView itself. A row has a view holder
     * only once it has been laid out, so the list scrolls to it and waits until the holder exists.
     */
    private static View helpRow(MainActivity main, int position) {
        RecyclerView help = (RecyclerView) shown(main, "informationFragment").getView();
        help.scrollToPosition(position);
        return await(() -> help.findViewHolderForAdapterPosition(position)).itemView;
    }

    @Test
    public void faqSearchGlossaryTermsAndPhone() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The language the splash screen sets (the web pages read it).
        LocaleHelper.initDefaultLocale(main);
        // What the dashboard's title image calls (DashboardPresenter.onUsefulInfoClicked).
        main.openUsefulInformation();
        // Row 0 holds both the FAQ and the glossary buttons.
        assertShows(helpRow(main, 0).findViewById(R.id.faqButton));
        helpRow(main, 0).findViewById(R.id.faqButton).performClick();
        ListView faq = shown(main, "faqFragment").getView().findViewById(R.id.listView);
        // Grouped under their header categories, newest first; the France-only item is left out.
        assertEquals(List.of("Reimbursements", "How do I send an invoice?", "How long does a reimbursement take?",
                "My cards", "Where is my third-party payment card?"), listRows(await(faq::getAdapter)));
        // Tapping the title view opens the search screen over the FAQ.
        main.getTitleView().performClick();
        AutoCompleteTextView search = shown(main, "searchFragment").getView().findViewById(R.id.auto_complete_text);
        assertShows(search);
        search.setText("invoice");
        // Suggestions are filtered as the text is set, so the wait lasts until exactly one entry
        // remains.
        assertEquals(List.of("How do I send an invoice?"), listRows(await(() -> search.getAdapter().getCount() == 1 ? search.getAdapter() : null)));
        search.setText((String) search.getAdapter().getItem(0));
        // The item click listener is called directly with position 0, the single suggestion, which
        // opens its FAQ details.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Fragment details = shown(main, "faqDetailsFragment");
        assertTrue(details.getArguments().getString("url").endsWith("/cms/pages/faq-send-invoice"));
        main.onBackPressed();
        main.onBackPressed();
        // Three backs close the details, the search and the FAQ list, back to the information
        // list.
        main.onBackPressed();

        assertShows(helpRow(main, 0).findViewById(R.id.glossaryButton));
        helpRow(main, 0).findViewById(R.id.glossaryButton).performClick();
        ListView glossary = shown(main, "glossaryFragment").getView().findViewById(R.id.list_view);
        // Indexed by first letter, terms sorted.
        assertEquals(List.of("A", "Agreement in principle", "B", "Beneficiary", "D", "Deductible", "T", "Third-party payment"),
                listRows(await(glossary::getAdapter)));
        main.onBackPressed();

        // Row 1 as a whole opens the member terms page.
        helpRow(main, 1).performClick();
        assertTrue(shown(main, "fragmentCGU").getArguments().getString("fragmentCGUUrl").endsWith("/cms/pages/cgu-adherent"));
        main.onBackPressed();

        // Row 5 carries a call button whose number goes into a dial intent.
        helpRow(main, 5).findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tel: data string is encoded, so it is decoded before it is compared with the spaced
        // number.
        assertEquals("tel:+33 1 55 62 53 10", Uri.decode(dial.getDataString()));
    }
}
