/*
 * Ticks a provider in a nearby search and checks that it becomes a row of the network tab. Opening
 * that row shows the provider's details. Unticking the row from the tab leaves one row and empties
 * the session's partner list, so the tab and the session are checked against each other.
 */
package com.selvivan.henner.inter.resmed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job D8: favourite professionals: ticked in a search list, listed in the network tab, opened, unticked. */
public class FavouriteProfessionalsTest extends AppTest {

    @Test
    public void tickedProviderIsListedInTheNetworkTab() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // The device position is set before the search, which lists providers around it.
        locateAt(48.8566, 2.3522);
        RecyclerView list = searchNearby(main, 1);
        list.scrollToPosition(2);
        // Row 2 may be off screen, so it is scrolled into view and its holder awaited before its
        // checkbox is tapped.
        await(() -> list.findViewHolderForAdapterPosition(2)).itemView.findViewById(R.id.partnerCheckBox).performClick();

        main.selectTab(2);
        settle();
        RecyclerView tab = main.findViewById(R.id.partnerList);
        // Row 0 of the tab is not a provider row, so the ticked provider is expected at position
        // 1.
        assertEquals("Dr Paul MARTIN | Doctors | 40 avenue de Wagram 75017 Paris", rowTexts(tab).get(1));
        tab.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Dr Paul MARTIN", ((TextView) shown(main, "pelviFenDetailsFragment").getView().findViewById(R.id.name_text)).getText().toString());

        main.selectTab(2);
        settle();
        tab.scrollToPosition(1);
        // Unticking is done from the tab itself, after scrolling the row in again because
        // switching tabs may have rebuilt the list.
        await(() -> tab.findViewHolderForAdapterPosition(1)).itemView.findViewById(R.id.partnerCheckBox).performClick();
        settle();
        // One item is left, the non-provider row, while the session holds no partners.
        assertEquals(1, tab.getAdapter().getItemCount());
        assertTrue(AppSession.getInstance().getPartners().isEmpty());
    }
}
