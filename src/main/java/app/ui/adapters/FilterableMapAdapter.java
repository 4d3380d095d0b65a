/*
 * Backs a dropdown with a map of string keys to values and filters it by key. The Filter collects
 * keys containing the typed text, ignoring case in the default locale, and publishResults rebuilds
 * filteredItems. getCount, getItem and getView then read filteredItems by position. Rows show
 * keys, while lookupValue and getFilteredAt(false, …) give the mapped values. The list stays empty
 * until a filter has run.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FilterableMapAdapter extends BaseAdapter implements Filterable {

    private final Map<String, String> items;
    /**
     * Insertion-ordered, so positions follow the order of the matched keys, which is the iteration
     * order of items.
     */
    private final LinkedHashMap<String, String> filteredItems = new LinkedHashMap<>();
    private final Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return (String) resultValue;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields null results, which publishResults ignores, so the previous
            // list stays on screen.
            if (constraint == null) {
                return null;
            } else {
                List<String> filteredKeys = new ArrayList<>();
                for (Map.Entry<String, String> entry : FilterableMapAdapter.this.items.entrySet()) {
                    String key = entry.getKey();
                    // Example: the constraint "par" matches the keys "Paris" and "Comparer" but
                    // not "Lyon".
                    if (key.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
                        filteredKeys.add(key);
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredKeys;
                filterResults.count = filteredKeys.size();
                return filterResults;
            }
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            if (filterResults != null) {
                List<String> filterList;
                // filteredItems is only changed here, on the UI thread that reads it. With zero
                // matches it is cleared, so this notify shows an empty list.
                if (filterResults.count > 0) {
                    filterList = new ArrayList<>();
                    filterList.addAll((ArrayList) filterResults.values);
                    if (filterResults.count > 0) {
                        FilterableMapAdapter.this.filteredItems.clear();
                        for (String filter : filterList) {
                            FilterableMapAdapter.this.filteredItems.put(filter, FilterableMapAdapter.this.items.get(filter));
                        }

                        FilterableMapAdapter.this.notifyDataSetChanged();
                    }
                } else {
                    FilterableMapAdapter.this.clearFilteredItems();
                    FilterableMapAdapter.this.notifyDataSetChanged();
                }
            }

        }
    };

    public FilterableMapAdapter(Map<String, String> items) {
        this.items = items;
    }

    private void clearFilteredItems() {
        this.filteredItems.clear();
    }

    /**
     * Walks the entries up to the end, so each call costs time in proportion to the filtered
     * count. A position past the end returns null. Example: position 1 of {A=1, B=2} gives "B", or
     * "2" when isKey is false.
     */
    public String getFilteredAt(boolean isKey, int position) {
        String result = null;
        int index = 0;

        for (Map.Entry<String, String> entry : this.filteredItems.entrySet()) {
            if (index == position) {
                result = isKey ? entry.getKey() : entry.getValue();
            }
            ++index;
        }

        return result;
    }

    /**
     * Reads the full map, not the filtered one, so it also works for keys that are not currently
     * shown.
     */
    public String lookupValue(String key) {
        return this.items.get(key);
    }

    @Override
    public int getCount() {
        return this.filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public Object getItem(int position) {
        return this.getFilteredAt(true, position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast below assumes the root of dropdownItem is a CustomFontTextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dropdownItem, parent, false);
        }

        ((CustomFontTextView) convertView).setText(this.getFilteredAt(true, position));
        return convertView;
    }
}
