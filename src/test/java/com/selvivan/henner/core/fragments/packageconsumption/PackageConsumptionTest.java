package com.selvivan.henner.core.fragments.packageconsumption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import java.io.File;

import org.junit.Test;

import testing.AppTest;

/** Job D13: package consumption counters of a beneficiary, their acts, and the guarantee document. */
public class PackageConsumptionTest extends AppTest {

    @Test
    public void countersActsAndGuaranteeDocument() {
        MainActivity main = logIn("1000001", "Henner2024!");
        // No screen of the first commit opens it: it is opened the way the app opens its screens.
        PackageConsumptionFragment screen = new PackageConsumptionFragment();
        Bundle args = new Bundle();
        args.putString("beneficiaryId", "1000001");
        screen.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, screen).addToBackStack(null).commit();
        settle();

        // The current year's page: refunds counted against each package's yearly ceiling.
        RecyclerView counters = currentYear(main);
        View dental = row(counters, 0);
        assertEquals("Dental care", text(dental, R.id.actLabel));
        assertTrue(text(dental, R.id.counter).contains("495.00 EUR of 800.00 EUR used"));
        assertTrue(text(dental, R.id.counter).contains("305.00 EUR left"));

        dental.findViewById(R.id.detailLink).performClick();
        settle();
        assertTrue(current(main) instanceof DetailConsumptionFragment);
        RecyclerView acts = current(main).getView().findViewById(R.id.consumptionList);
        assertEquals("Scaling", text(row(acts, 0), R.id.actLineLabel));
        assertEquals("Crown", text(row(acts, 1), R.id.actLineLabel));

        // The latest guarantee document is downloaded into the app's files and shown.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
        counters = currentYear(main);
        row(counters, counters.getAdapter().getItemCount() - 2).findViewById(R.id.guaranteeButton).performClick();
        settle();
        Fragment viewer = main.getSupportFragmentManager().findFragmentByTag("GuaranteeDocumentViewerFragment");
        assertTrue(viewer instanceof PdfDocumentFragment);
        assertEquals("guarantees-2026.pdf", viewer.getArguments().getString("fileName"));
        assertTrue(new File(main.getFilesDir(), "guarantees-2026.pdf").length() > 0);
    }

    private static RecyclerView currentYear(MainActivity main) {
        Fragment page = current(main).getChildFragmentManager().getFragments().get(0);
        return page.getView().findViewById(R.id.consumptionRecyclerView);
    }
}
