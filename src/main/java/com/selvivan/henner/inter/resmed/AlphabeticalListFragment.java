/*
 * Fills the indexed list from the Parcelable list stored under listStringKey in the arguments, and
 * groups items by the uppercase first letter of their label.
 */
package com.selvivan.henner.inter.resmed;

import android.os.Bundle;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.fragments.IndexedListFragment;
import app.ui.adapters.KeyValueItemAdapter;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

/**
 * Indexed list of key/value items passed in the arguments. Picking one sets the session city.
 */
public class AlphabeticalListFragment extends IndexedListFragment {

    private void bindAdapter() {
        if ( listView2 != null ) {
            // The double cast through Set<?> lets the selected items be treated as
            // GenericKeyValueItem without a check. The set is then copied into a list for the
            // adapter.
            Set<GenericKeyValueItem> items = (Set<GenericKeyValueItem>) (Set<?>) getSelectedItems();
            KeyValueItemAdapter adapter = new KeyValueItemAdapter(getContext(), new ArrayList<>(items));
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }

    @Override
    protected void setupIndexer() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            setItems(bundle.getParcelableArrayList("listStringKey"));
            // Without arguments, nothing is bound and showLoading(false) is never called.
            bindAdapter();
            ((BaseActivity2) getActivity()).showLoading(false);
        }
    }

    @Override
    protected void onItemSelected(Object item) {
        if ( item instanceof GenericKeyValueItem ) {
            GenericKeyValueItem itemValue = (GenericKeyValueItem) item;
            if ( StringUtils.isNotBlank(itemValue.getLabel()) ) {
                AppSession.getInstance().setCity((itemValue.getLabel()));
                // Blank labels are ignored and the screen stays open. Otherwise the city is set
                // first and then the back stack is popped.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    protected String getGroupKey(Object item) {
        // Takes the first character after trimming, so " lyon" groups under "L". The label must
        // contain a non-blank character for substring to succeed.
        return ((GenericKeyValueItem)item).getLabel().trim().substring(0, 1)
            .toUpperCase(Locale.getDefault());
    }
}
