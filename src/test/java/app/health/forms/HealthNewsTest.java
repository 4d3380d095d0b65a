/*
 * Logs in and opens two health hub entries. The news entry lists CMS articles under category
 * headers, and a tap passes the article's CMS page URL to the details screen. The quiz entry first
 * shows terms whose continue button appears only after consent, then lists quizzes that open by
 * URL the same way.
 */
package app.health.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.henner.R;
import com.selvivan.henner.core.views.widgets.CustomSwitch;
import com.selvivan.henner.inter.activities.MainActivity;

import app.common.LocaleHelper;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job D2: health news and quizzes from the CMS, opened from the health tab. */
public class HealthNewsTest extends AppTest {

    /**
     * Selects the health tab before each click, so an entry can be opened from whichever screen is
     * current.
     */
    private static void openHubEntry(MainActivity main, int position) {
        main.selectTab(3);
        ((ListView) shown(main, "healthHubFragment").getView().findViewById(R.id.list)).performItemClick(null, position, position);
    }

    @Test
    public void newsThenQuizzesAfterTheirTerms() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // Sets the locale the CMS content is requested in.
        LocaleHelper.initDefaultLocale(main);
        openHubEntry(main, 1);
        ListView news = shown(main, "newsFragment").getView().findViewById(R.id.listView);
        // Grouped under their header categories, last modified first.
        assertEquals(List.of("Prevention", "Flu season: time for your vaccine", "Protect your skin from the sun",
                "Well-being", "Seven habits for a better sleep"), listRows(await(news::getAdapter)));
        // Row 0 is the "Prevention" header, so row 1 is the flu vaccine article.
        news.performItemClick(null, 1, 1);
        assertTrue(shown(main, "newsDetailsFragment").getArguments().getString("url").endsWith("/cms/pages/news-flu-vaccine"));

        // Hub row 2 leads to the quizzes, through their own terms screen.
        openHubEntry(main, 2);
        Fragment terms = shown(main, "quizzCGUFragment");
        // The continue button is hidden until the consent switch is checked.
        assertEquals(View.GONE, terms.getView().findViewById(R.id.field_button).getVisibility());
        ((CustomSwitch) terms.getView().findViewById(R.id.switch_field)).setChecked(true);
        terms.getView().findViewById(R.id.field_button).performClick();
        ListView quizzes = shown(main, "quizzFragment").getView().findViewById(R.id.quizz_list_view);
        assertEquals(List.of("Is your heart in good shape?", "Do you eat well?"), listRows(await(quizzes::getAdapter)));
        // The quiz list has no headers, so row 0 is the first quiz, whose page ends in
        // "quizz-heart".
        quizzes.performItemClick(null, 0, 0);
        assertTrue(shown(main, "quizzDetailsFragment").getArguments().getString("url").endsWith("/cms/pages/quizz-heart"));
    }
}
