/*
 * Runs the care-network search from a fixed position. One test searches the second category and
 * checks which providers are listed and in what order. It then opens a provider's details and
 * ticks its favourite box, checking that the provider becomes the first of the session's partners.
 * The other test turns both location providers off, opens the map from a category and checks three
 * things: a toast and a dialog warn about location, and the session's network cares stay empty.
 */
package app.pelvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.inter.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job D5: care-network search from the network tab: category, map, list, provider details, favourite. */
public class CareNetworkTest extends AppTest {

    @Test
    public void searchDoctorsNearbyThenSaveOneAsFavourite() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The position is set before the search because the listed providers and the 0.4 km
        // distance below are measured from it.
        locateAt(48.8566, 2.3522);
        // Categories: dentists, doctors, hospitals.
        RecyclerView list = searchNearby(main, 1);
        // The doctors within reach, nearest first (the one in Lyon and the dentist are left out).
        assertEquals(List.of("2 providers",
                "Dr Anne LEROY | General practitioner | 12 rue de Rivoli 75004 Paris | Map | Call",
                "Dr Paul MARTIN | Doctors | 40 avenue de Wagram 75017 Paris | Map | Call"), rowTexts(list));
        // Adapter position 0 is the "2 providers" header, so position 1 is the nearest provider;
        // the click goes to the row's swipe container.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.swipeContainer).performClick();
        View details = shown(main, "pelviFenDetailsFragment").getView();
        assertEquals("Dr Anne LEROY", text(details, R.id.name_text));
        assertEquals("0.4 km", text(details, R.id.distance_text));
        assertEquals("+33 1 42 00 00 01", text(details, R.id.phone_text));
        assertShows(details.findViewById(R.id.go_to_button));
        assertShows(details.findViewById(R.id.call_button));
        // Ticking the favourite box stores the provider in the session's partners, where it is
        // read back as the first entry.
        details.findViewById(R.id.favorite_checkbox).performClick();
        assertEquals("Dr Anne LEROY", ((PelviFen) AppSession.getInstance().getPartners().get(0)).getName());
    }

    /** Location switched off: the map asks to switch it on and searches nothing. */
    @Test
    public void locationOffSearchesNothing() {
        MainActivity main = logIn("1000001", "Henner2024!");
        locateAt(48.8566, 2.3522);
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and the network provider disabled, the device has no source left for a
        // position.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        chooseNetwork(main, 2);
        RecyclerView categories = shown(main, "pelviFenCategoriesFragment").getView().findViewById(R.id.categories_list);
        // The toolbar's place search shows on the map alone.
        assertFalse(main.findViewById(R.id.searchField).isShown());
        // The view holder is awaited because the categories list may not be laid out yet; position
        // 1 is the doctors category, as in the first test.
        await(() -> categories.findViewHolderForAdapterPosition(1)).itemView.performClick();
        shown(main, "pelviFenMapFragment");
        settle();
        // The place search field appears once the map is showing.
        assertShows(main.findViewById(R.id.searchField));
        assertShows(main.findViewById(R.id.refresh_button));
        // Without location, the map warns by toast and dialog instead of searching, and the empty
        // network cares show that nothing was fetched.
        assertEquals(main.getString(R.string.warning_location_permission_message), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppSession.getInstance().getNetworkCares().isEmpty());
    }
}
