package com.selvivan.henner.inter.network.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.inter.activities.AuthentActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A11: services reachable from the authentication screen without logging in. */
public class FastAccessTest extends AppTest {

    @Test
    public void healthBookOpensWithoutLogIn() {
        AuthentActivity authent = openAuthentication();
        RecyclerView menu = current(authent).getView().findViewById(R.id.authent_services_menu_list);
        settle();
        List<String> rows = rowTexts(menu);
        String healthBook = authent.getString(R.string.feature_health_book);
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains(healthBook)));
        assertTrue(rows.stream().noneMatch(row -> row.contains(authent.getString(R.string.feature_tp_card))));

        rowWith(menu, healthBook).performClick();
        await(() -> authent.getSupportFragmentManager().findFragmentByTag("healthHubFragment"));
    }

    @Test
    public void careNetworkOpensOnceAMemberMayUseIt() {
        // The member's authorisations, kept from a log-in, show the care-network shortcut after log-out.
        tapSetting(logIn("1000001", "Henner2024!"), R.string.logout);
        AuthentActivity authent = Robolectric.buildActivity(AuthentActivity.class, awaitStartedActivity()).setup().get();
        settle();
        // the service check ends once the device is online, with the shortcuts shown
        online();
        settle();
        RecyclerView menu = current(authent).getView().findViewById(R.id.authent_services_menu_list);

        rowWith(menu, authent.getString(R.string.feature_network_care)).performClick();
        shown(authent, "pelviFenCategoriesFragment");
    }
}
