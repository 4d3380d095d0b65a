/*
 * Searches the international network by country and city, then checks the partner list, the nearby
 * places on the map and one place's details. A second test checks that validating without a
 * country puts an error on the country field and opens no result list. Every screen is reached
 * through shown with its fragment tag, and waits for asynchronous results are written as
 * conditions that yield null until they hold.
 */
package com.selvivan.henner.inter.resmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import app.common.LocaleHelper;

import java.util.List;

import org.junit.Test;

import testing.AppTest;

/** Job D6: international network search by country and city, then the nearby places found by Google and one's details. */
public class InternationalNetworkTest extends AppTest {

    /**
     * Waits for a non-empty adapter, then clicks the first item whose string form contains the
     * label. The match is by substring, so the first entry containing "Singapore" wins. If no item
     * matches, the test fails with the label in the message.
     */
    private static void pick(MainActivity main, String tag, String label) {
        ListView list = shown(main, tag).getView().findViewById(R.id.list_view);
        // The condition returns true once the adapter has items and null before that, which is how
        // await is told to keep waiting.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 ? true : null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains(label)) {
                // A null view is passed; only the position, also used as the id, reaches the click
                // listener.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    @Test
    public void fewPartnersInSingaporeThenNearbyPlaceDetails() {
        MainActivity main = logIn("1000001", "Henner2024!");
        LocaleHelper.initDefaultLocale(main);
        // The device position is set before the search, so the nearby places are looked up around
        // it.
        locateAt(1.3048, 103.8318);
        chooseNetwork(main, 1);

        assertShows(shown(main, "resMedSearchTag").getView().findViewById(R.id.cftv_country));
        shown(main, "resMedSearchTag").getView().findViewById(R.id.cftv_country).performClick();
        pick(main, "countrySelectorFragmentTag", "Singapore");
        assertShows(shown(main, "resMedSearchTag").getView().findViewById(R.id.cftv_city));
        shown(main, "resMedSearchTag").getView().findViewById(R.id.cftv_city).performClick();
        // The city list depends on the chosen country, so pick waits for its adapter to fill.
        pick(main, "resMedCitySelectorFragmentTag", "Singapore");
        shown(main, "resMedSearchTag").getView().findViewById(R.id.lb_validate).performClick();

        View list = shown(main, "ResMedListFragment").getView();
        // Singapore's partners by name; few of them, so the nearby places are offered.
        assertEquals("2 results", text(list, R.id.ctv_result));
        // The leading empty string is a first list row with no visible text.
        assertEquals(List.of("", "Mount Elizabeth Hospital | Hospital | 3 Mount Elizabeth 228510 Singapore | Go | Call",
                "Dr TAN Wei Ming | Doctor | 290 Orchard Road 238859 Singapore | Go | Call"), rowTexts(list.findViewById(R.id.pelviFenList)));
        list.findViewById(R.id.lb_google_map).performClick();
        Fragment google = shown(main, "ResMedGoogleMapFragment");
        SupportMapFragment map = (SupportMapFragment) google.getChildFragmentManager().findFragmentById(R.id.map_fragment);
        assertShows(google.getView().findViewById(R.id.button_position));
        // tapMarker returns false until the marker exists, so it is retried through await.
        await(() -> map.tapMarker("Raffles Medical Orchard") ? true : null);
        TextView name = google.getView().findViewById(R.id.cftv_name_carte_ps_cardview);
        await(() -> name.getVisibility() == View.VISIBLE ? true : null);
        // Searching again from the position button hides the card and shows each place once.
        google.getView().findViewById(R.id.button_position).performClick();
        await(() -> name.getVisibility() == View.GONE ? true : null);
        // Exactly one marker after the second search shows that the places found again were not
        // added twice.
        assertEquals(1, map.markerCount("Raffles Medical Orchard"));
        map.tapMarker("Raffles Medical Orchard");
        await(() -> name.getVisibility() == View.VISIBLE ? true : null);
        // Tapping the shown card is what opens the details screen.
        google.getView().findViewById(R.id.rl_container_cardview).performClick();
        // The nearest doctor around the member (the pharmacy and the clinic across the border are left out).
        View details = shown(main, "ResMedGoogleDetailsFragment").getView();
        assertEquals("Raffles Medical Orchard", text(details, R.id.cftv_google_detail_name));
        assertEquals("501 Orchard Road, #03-01, Singapore 238880", text(details, R.id.cftv_google_detail_address));
        assertEquals("+65 6311 1111", text(details, R.id.cftv_google_detail_phone));
        assertShows(details.findViewById(R.id.rl_google_detail_go));
        assertShows(details.findViewById(R.id.rl_google_detail_call));
    }

    /** No country chosen: the country field says it is required and nothing is searched. */
    @Test
    public void searchNeedsACountry() {
        MainActivity main = logIn("1000001", "Henner2024!");
        chooseNetwork(main, 1);
        View search = shown(main, "resMedSearchTag").getView();
        search.findViewById(R.id.lb_validate).performClick();
        settle();
        assertEquals(main.getString(R.string.global_empty_field), ((TextView) search.findViewById(R.id.cftv_country)).getError().toString());
        // No list fragment was added, so the search did not run.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ResMedListFragment"));
    }
}
