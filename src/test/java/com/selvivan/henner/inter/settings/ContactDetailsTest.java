package com.selvivan.henner.inter.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.henner.R;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

/** Job B6: the member's contact and bank details, shown from the server and saved to it. */
public class ContactDetailsTest extends AppTest {

    private static View openProfile(MainActivity main) {
        main.selectTab(4);
        settle();
        main.findViewById(R.id.serviceTitle).performClick();
        return await(() -> main.findViewById(R.id.lnlDynamicFields) != null
                && ((ViewGroup) main.findViewById(R.id.lnlDynamicFields)).getChildCount() > 0 ? main.findViewById(R.id.fragment) : null);
    }

    private static EditText bankField(View profile, String startingWith) {
        ViewGroup fields = profile.findViewById(R.id.lnlDynamicFields);
        for (int i = 0; i < fields.getChildCount(); i++) {
            View row = fields.getChildAt(i);
            EditText field = row instanceof EditText ? (EditText) row
                    : row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof EditText ? (EditText) ((ViewGroup) row).getChildAt(0) : null;
            if (field != null && field.getText().toString().startsWith(startingWith)) {
                return field;
            }
        }
        throw new AssertionError("no bank field " + startingWith);
    }

    private static JsonObject affiliate(String block) {
        synchronized (server.data()) {
            return server.data().member("1000001").getAsJsonArray("ayantsDroit").get(0).getAsJsonObject().getAsJsonObject(block).deepCopy();
        }
    }

    @Before
    public void seededData() {
        server.data().reset();
    }

    @Test
    public void detailsShownThenNewEmailSaved() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View profile = openProfile(main);
        assertEquals("marie.dupont@example.com", ((TextView) profile.findViewById(R.id.email)).getText().toString());
        assertEquals("+44 7700 900123", ((TextView) profile.findViewById(R.id.mobile)).getText().toString());
        assertEquals("12 Baker Street", ((TextView) profile.findViewById(R.id.cet_profile_adress)).getText().toString());
        bankField(profile, "FR7630006000011234567890189");

        ((EditText) profile.findViewById(R.id.email)).setText("marie.d@example.org");
        profile.findViewById(R.id.personalSaveButton).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("userProfileFragment") == null ? true : null);

        assertEquals("Your details have been saved.", ShadowToast.getTextOfLatestToast());
        assertEquals("marie.d@example.org", affiliate("coordonneesPostalesEtMobiles").get("courriel").getAsString());
    }

    @Test
    public void ibanWithWrongCheckDigitsIsRefused() {
        MainActivity main = logInAs("1000001", "Henner2024!", 0);
        View profile = openProfile(main);

        bankField(profile, "FR76").setText("FR7630006000011234567890188");
        profile.findViewById(R.id.lb_save3).performClick();
        await(() -> "The IBAN entered is not valid.".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("FR7630006000011234567890189", affiliate("coordonneesBancaires").get("iban").getAsString());

        bankField(profile, "FR76").setText("GB29NWBK60161331926819");
        profile.findViewById(R.id.lb_save3).performClick();
        await(() -> "Your details have been saved.".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
        assertEquals("GB29NWBK60161331926819", affiliate("coordonneesBancaires").get("iban").getAsString());
    }
}
