/*
 * Groups items under string keys from getGroupKey and keeps them in groupedItems, a map from
 * PlainItem headers to sorted item sets, ordered by NamedItemComparator. setItems creates or
 * clears that map and refills it, so it must run before getSelectedItems. onCreateView wires the
 * list and indexer, lets the subclass configure the indexer, and forwards clicked rows to
 * onItemSelected. getSelectedItems flattens the map into each header followed by its items.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.views.widgets.CustomViewIndexer;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import d.e.a.a.comparators.NamedItemComparator;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Fragment providing a list of indexed items.
 */
public abstract class IndexedListFragment extends BaseFragment {
    protected ListView listView2;
    protected CustomViewIndexer indexer;
    /**
     * Null until setItems first runs.
     */
    protected Map<PlainItem, Set<Object>> groupedItems;

    protected abstract void setupIndexer();

    protected abstract String getGroupKey(Object item);

    protected abstract void onItemSelected(Object item);

    /**
     * Each group is a TreeSet, so items must be mutually comparable, and of two that compare equal
     * only the first is kept. For example, keys "A", "B", "A" give two groups, with two items
     * under "A".
     */
    private void groupItems(List<?> items) {
        Map<String, Set<Object>> tmpMap = new HashMap<>();

        for (Object item : items) {
            String key = getGroupKey(item);
            Set<Object> itemList = new TreeSet<>();

            // Reuses the existing set for a known key, or starts a new one when the key is new or
            // maps to null.
            if (tmpMap.containsKey(key)) {
                itemList = tmpMap.get(key);

                if (itemList == null) {
                    itemList = new TreeSet<>();
                }
            }

            itemList.add(item);
            tmpMap.put(key, itemList);
        }

        for (Map.Entry<String, Set<Object>> entry : tmpMap.entrySet()) {
            // Headers are built fresh for each key, and the TreeMap orders them, so HashMap
            // iteration order does not matter.
            PlainItem header = new PlainItem(entry.getKey());
            groupedItems.put(header, entry.getValue());
        }
    }

    private void onListItemClicked(AdapterView<?> p, View v, int pos, long id) {
        // Passes the adapter's object at the clicked position through unchanged.
        onItemSelected(p.getItemAtPosition(pos));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(LayoutIds.fragment_indexed_list, container, false);
        listView2 = (ListView) fragmentView.findViewById(ViewIds.list_view);
        indexer = (CustomViewIndexer) fragmentView.findViewById(ViewIds.view_indexer);

        // Runs after both views are found, so setupIndexer can use listView2 and indexer.
        setupIndexer();

        listView2.setOnItemClickListener((p, v, pos, id) -> onListItemClicked(p, v, pos, id));

        return fragmentView;
    }

    /**
     * Replaces the groups rather than merging: earlier groups are cleared first.
     */
    protected void setItems(List<?> items) {
        if (groupedItems == null) {
            groupedItems = new TreeMap<>(new NamedItemComparator());
        } else {
            groupedItems.clear();
        }

        groupItems(items);
    }

    protected Set<ListEntry> getSelectedItems() {
        Set<ListEntry> selected = new LinkedHashSet<>();

        // groupedItems must be non-null here; an empty map returns an immutable empty set.
        if (groupedItems.isEmpty()) {
            return Collections.emptySet();
        }

        for (Map.Entry<PlainItem, Set<Object>> entry : groupedItems.entrySet()) {
            // Each header is added as a new PlainItem built from the key, ahead of its items, and
            // the LinkedHashSet keeps that order.
            selected.add(new PlainItem(entry.getKey().getKey()));

            for (Object item : entry.getValue()) {
                // Every grouped item must be a ListEntry or the cast throws.
                selected.add((ListEntry) item);
            }
        }

        return selected;
    }
}
