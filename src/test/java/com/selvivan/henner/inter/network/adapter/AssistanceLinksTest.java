/*
 * Checks the network tab's header row. Its link opens a browser intent carrying the beneficiary
 * number, and its phone line opens a dial intent built from a string resource. Its
 * teleconsultation entry opens a screen whose beneficiary spinner holds two entries, the first
 * selected, and choosing the second one changes the beneficiary in the link that is started.
 */
package com.selvivan.henner.inter.network.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.dalbevia.DalbeviaFragment;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job D7: the network tab's assistance links (the partner's site for this beneficiary, its phone) and teleconsultation. */
public class AssistanceLinksTest extends AppTest {

    @Test
    public void assistanceSiteAndPhone() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // Tab 2 is the one holding partnerList.
        main.selectTab(2);
        settle();
        RecyclerView tab = main.findViewById(R.id.partnerList);
        // The assistance header is adapter position 0, awaited until it is bound.
        View header = await(() -> tab.findViewHolderForAdapterPosition(0)).itemView;

        assertShows(header.findViewById(R.id.tv_geos_know_more));
        header.findViewById(R.id.tv_geos_know_more).performClick();
        // This browser intent is awaited, unlike the dial intent below, which is read straight
        // after its click.
        Intent site = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // Only the prefix is checked, up to the token parameter, whose value the test does not
        // fix.
        assertTrue(site.getDataString(), site.getDataString().startsWith(
                "https://assistance.geos.example/sso?beneficiaire=1000001&contexte=international&jeton="));

        assertShows(header.findViewById(R.id.tv_geos_assistance_phone));
        header.findViewById(R.id.tv_geos_assistance_phone).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected URI is built from the same string resource, so a change to the number keeps
        // the test in step.
        assertEquals("tel:" + main.getString(R.string.geos_phone_number), dial.getDataString());
    }

    @Test
    public void teleconsultationForAnAdultBeneficiary() {
        MainActivity main = logIn("1000001", "Henner2024!");
        main.selectTab(2);
        settle();
        RecyclerView tab = main.findViewById(R.id.partnerList);
        await(() -> tab.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.ctlTelaDoc).performClick();
        settle();
        assertTrue(current(main) instanceof DalbeviaFragment);

        // Only the adults are offered (the daughter, born 2012, is not), the member first.
        Spinner beneficiaries = main.findViewById(R.id.beneficiaryPickerSpinner);
        assertEquals(2, beneficiaries.getCount());
        assertEquals(0, beneficiaries.getSelectedItemPosition());
        // Picking the second entry is what makes the beneficiary number in the link differ from
        // the member's own.
        beneficiaries.setSelection(1);
        main.findViewById(R.id.startDalbeviaButton).performClick();
        Intent site = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString(), site.getDataString().startsWith(
                "https://teleconsultation.teladoc.example/sso?beneficiaire=1000011&jeton="));
    }
}
