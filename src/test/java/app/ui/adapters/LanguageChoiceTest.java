/*
 * Chooses French from the authentication screen's language list. It checks that the choice is
 * stored in the preferences and the session, and that the screen finishes and is started again
 * with the reload extra. The reloaded screen must then fetch its reference data in French, which
 * is seen in a country label. Because the language sits in static state, the test saves the JVM
 * locale and the system configuration first. A finally block then puts English back and drops the
 * reference data loaded in French.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.henner.R;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.inter.activities.AuthentActivity;

import app.common.AppPreferences;
import app.fragments.ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTest;

/** Job A3: the language chosen from the authentication screen reloads it, and the server answers in that language. */
public class LanguageChoiceTest extends AppTest {

    @Test
    public void frenchFromTheAuthenticationScreenReloadsItInFrench() {
        // The JVM locale is saved before the change so the finally block can restore it.
        java.util.Locale jvmLocale = java.util.Locale.getDefault();
        // The system configuration is copied, so the saved value is not altered by later changes
        // to the live one.
        android.content.res.Configuration device = new android.content.res.Configuration(android.content.res.Resources.getSystem().getConfiguration());
        try {
            chooseFrench();
        } finally {
            // The language lives in statics (the session, the JVM's locale, the device's configuration): later tests speak English.
            AppPreferences.setDefaultLanguage("en");
            app.common.LocaleHelper.setLocale(org.robolectric.RuntimeEnvironment.getApplication(), jvmLocale);
            android.os.LocaleList.setDefault(new android.os.LocaleList(jvmLocale));
            android.content.res.Resources.getSystem().updateConfiguration(device, null);
            // and the reference data loaded in French is gone, as in a new process.
            AppSession.getInstance().setReferenceTable(null);
            AppSession.getInstance().setCountries(null);
            AppSession.getInstance().setSecondaryCountries(null);
            AppSession.getInstance().setPartnerTypeSpeciality(null);
            AppSession.getInstance().clearCountryData();
        }
    }

    private static void chooseFrench() {
        AuthentActivity authent = openAuthentication();
        authent.findViewById(R.id.languageButton).performClick();
        // The language fragment is looked up by its tag and returned only once it has a view;
        // before that the supplier gives null.
        ListFragment languages = (ListFragment) await(() -> {
            androidx.fragment.app.Fragment shown = authent.getSupportFragmentManager().findFragmentByTag("languageFragment");
            return shown != null && shown.getView() != null ? shown : null;
        });
        RecyclerView list = languages.getView().findViewById(R.id.recyclerView);
        settle();
        java.util.List<String> rows = rowTexts(list);
        // -1 is the index before any match; the loop keeps the last row whose text contains
        // French.
        int french = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains("French")) {
                french = i;
            }
        }
        list.findViewHolderForAdapterPosition(french).itemView.performClick();

        assertEquals("fr", AppPreferences.getDefaultLanguage());
        assertEquals("fr", AppSession.getInstance().getLanguage());
        // Picking a language finishes the authentication screen so that it can be started again.
        assertTrue(authent.isFinishing());
        Intent reload = awaitStartedActivity();
        // The extra asks the new screen to reload its data in the chosen language.
        assertTrue(reload.getBooleanExtra("reloadDataToCurrentLanguage", false));

        // Robolectric does not launch started activities on its own, so the reloaded screen is
        // built from the intent here.
        Robolectric.buildActivity(AuthentActivity.class, reload).setup();
        await(() -> {
            // The countries are null until they are loaded and are treated as empty; the wait ends
            // once a country label comes back in French.
            java.util.List<Country> countries = AppSession.getInstance().getCountries();
            for (Country country : countries == null ? java.util.List.<Country>of() : countries) {
                if ("Royaume-Uni".equals(country.getLabel())) {
                    return true;
                }
            }
            return null;
        });
    }
}
