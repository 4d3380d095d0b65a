/*
 * Shows the session's secondary countries in an alphabetically indexed list and stores the picked
 * country in the session. setupIndexer loads the countries and calls populateList. populateList
 * hands them to the base class, builds the adapter from getSelectedItems and hides the host's
 * loader.
 */
package d.e.a.a.country;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;

import app.fragments.IndexedListFragment;
import lib.text.lang.util.StringChecks;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class CountryListFragment extends IndexedListFragment {

    protected List<Country> countries;

    private void setupAdapter() {
        // The adapter and the indexer binding are skipped until the base class has a list view.
        if (listView2 != null) {
            Set sortedItems = getSelectedItems();

            CountryAdapter adapter = new CountryAdapter(getContext(), new ArrayList<>(sortedItems));
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }

    @Override
    protected void setupIndexer() {
        countries = AppSession.getInstance().getSecondaryCountries();
        populateList();
    }

    @Override
    protected void onItemSelected(Object item) {
        if (item instanceof Country) {
            Country country = (Country) item;
            if (StringChecks.hasText(country.getLabel())) {
                // A country is stored only if its label has text, and the screen then returns to
                // the previous one.
                AppSession.getInstance().setCountry(country);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    protected void populateList() {
        setItems(countries);
        setupAdapter();
        ((BaseActivity2) getActivity()).showLoading(false);
    }

    @Override
    protected String getGroupKey(Object item) {
        Country country = (Country) item;
        // For example, " Équateur" trims to "Équateur" and its first letter "É" is uppercased. NFD
        // splits it into "E" plus a combining accent, which the regex removes, giving the group
        // "E".
        return Normalizer.normalize(country.getLabel().trim().substring(0, 1).toUpperCase(Locale.getDefault()), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
