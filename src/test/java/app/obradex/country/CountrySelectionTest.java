/*
 * Opens the e-claim form as a member and picks values in its currency and country selectors
 * through one list helper. Choosing a currency leaves the default country unchanged. Choosing a
 * country replaces the currency with that country's own.
 */
package app.obradex.country;

import static org.junit.Assert.assertEquals;
import static testing.EclaimSteps.click;
import static testing.EclaimSteps.countryLabel;
import static testing.EclaimSteps.startEclaimAsMember;
import static testing.EclaimSteps.view;

import android.widget.ListView;
import android.widget.TextView;

import app.obradex.keyvalue.KeyValueSelectionFragment;

import com.henner.R;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.inter.activities.MainActivity;

import org.junit.Test;

import testing.AppTest;

/** Job C15: choosing the currency and the country of care of an invoice. */
public class CountrySelectionTest extends AppTest {

    @Test
    public void currencyIsChosenAndACountryBringsItsOwn() {
        MainActivity main = startEclaimAsMember();

        click(main, R.id.obradexCurrencyValue);
        assertEquals(KeyValueSelectionFragment.class, current(main).getClass());
        // Picking USD changes only the currency; the country stays at its default, GB.
        pick(main, "USD");
        assertEquals("USD", text(main, R.id.obradexCurrencyValue));
        assertEquals(countryLabel("GB"), text(main, R.id.invoiceBeneficiaryTagsValue));

        click(main, R.id.invoiceBeneficiaryTagsValue);
        assertEquals(CountrySelectionFragment.class, current(main).getClass());
        pick(main, "CH");
        assertEquals(countryLabel("CH"), text(main, R.id.invoiceBeneficiaryTagsValue));
        // Choosing CH replaced the earlier USD with CHF.
        assertEquals("CHF", text(main, R.id.obradexCurrencyValue));
    }

    /**
     * Scans the shown list for the item whose code matches, skipping items that are not key-value
     * items, and clicks it. If no row matches, it fails the test with an AssertionError naming the
     * code.
     */
    private static void pick(MainActivity main, String code) {
        ListView list = view(main, R.id.list_view);
        for (int position = 0; position < list.getAdapter().getCount(); position++) {
            Object item = list.getAdapter().getItem(position);
            if (item instanceof GenericKeyValueItem && code.equals(((GenericKeyValueItem) item).getCode())) {
                list.performItemClick(null, position, position);
                // settle lets the selection be applied before the caller reads the form.
                settle();
                return;
            }
        }
        throw new AssertionError(code + " not listed");
    }

    /**
     * Reads the shown text of a form field by its view id.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }
}
