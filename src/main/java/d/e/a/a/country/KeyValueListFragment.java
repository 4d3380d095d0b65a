/*
 * Shows the currency entries of the session's reference table in an indexed list. setupIndexer
 * sets the items, builds the adapter from getSelectedItems and hides the host's loader. Picking an
 * entry whose label has text returns to the previous screen.
 */
package d.e.a.a.country;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.fragments.IndexedListFragment;
import app.ui.adapters.KeyValueAdapter;
import lib.text.lang.util.StringChecks;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public class KeyValueListFragment extends IndexedListFragment {

    private void setupAdapter() {
        if (listView2 != null) {
            Set sortedItems = getSelectedItems();

            KeyValueAdapter adapter = new KeyValueAdapter(getContext(), new ArrayList<>(sortedItems));
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }

    @Override
    protected void setupIndexer() {
        setItems(AppSession.getInstance().getReferenceTable().getDevises());
        setupAdapter();
        ((BaseActivity2) getActivity()).showLoading(false);
    }

    @Override
    protected void onItemSelected(Object item) {
        if (item instanceof GenericKeyValueItem) {
            GenericKeyValueItem keyValueItem = (GenericKeyValueItem) item;
            if (StringChecks.hasText(keyValueItem.getLabel())) {
                // Rows whose label has no text leave the screen open.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected String getGroupKey(Object item) {
        GenericKeyValueItem keyValueItem = (GenericKeyValueItem) item;
        // For example, "euro" gives "E" and an empty label gives "". Unlike the country keys,
        // accents are kept here.
        return keyValueItem.getLabel().isEmpty() ? "" : keyValueItem.getLabel().trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }
}
