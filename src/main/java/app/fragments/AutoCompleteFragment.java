/*
 * Shows an auto-complete field filled from a String-to-String map passed in the "items" argument,
 * and reports the key of a chosen suggestion to onSuggestionSelected. A text watcher filters the
 * adapter as the user types. Picking a suggestion detaches the watcher, and the next click on the
 * field reattaches it, with the watching flag tracking which state applies. textWatcher and
 * watching are shared by these handlers and reset each time the view is created.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.adapters.FilterableMapAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment supporting auto-complete {@link android.widget.TextView}.
 */
public abstract class AutoCompleteFragment extends BaseFragment {
    /**
     * Null when the fragment has no arguments; it is handed unchanged to the adapter.
     */
    private Map<String, String> items;
    /**
     * Set to false once a suggestion is picked. After that, the next click on the field adds the
     * watcher back.
     */
    private boolean watching = true;
    private TextWatcher textWatcher;

    /**
     * Only onTextChanged acts, filtering the adapter with the full current text on every change.
     */
    private TextWatcher createTextWatcher(final FilterableMapAdapter filterAdapter) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                filterAdapter.getFilter().filter(s);
            }

        };

        return watcher;
    }

    private void setupAutoComplete(View view) {
        final AutoCompleteTextView autoCompleteView = (AutoCompleteTextView) view.findViewById(ViewIds.auto_complete_text);
        final FilterableMapAdapter adapter = new FilterableMapAdapter(items);

        autoCompleteView.setAdapter(adapter);
        // Suggestions appear once the field holds at least 3 characters, so "Par" shows matches
        // and "Pa" does not.
        autoCompleteView.setThreshold(3);

        // The same watcher instance is kept for this view so that removeTextChangedListener and
        // addTextChangedListener refer to the object that was first added.
        textWatcher = createTextWatcher(adapter);
        // Reset because a freshly created view starts with the watcher attached.
        watching = true;

        autoCompleteView.addTextChangedListener(textWatcher);
        autoCompleteView.setOnItemClickListener((p, v, pos, id) -> onSuggestionPicked(autoCompleteView, adapter, p, v, pos, id));
        autoCompleteView.setOnClickListener(v -> onAutoCompleteClick(autoCompleteView, v));
    }

    public abstract void onSuggestionSelected(String key);

    /**
     * Detaching the watcher stops later edits from filtering until the field is clicked again.
     */
    private void onSuggestionPicked(AutoCompleteTextView autoCompleteView, FilterableMapAdapter adapter, AdapterView<?> p, View v, int pos, long id) {
        watching = false;
        autoCompleteView.removeTextChangedListener(textWatcher);

        // The key is found from the field's text through the adapter, not from pos or id; a null
        // lookup skips the callback.
        String key = adapter.lookupValue(autoCompleteView.getText().toString());

        if (key != null)
            onSuggestionSelected(key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_auto_complete, container, false);

        Bundle bundle = getArguments();

        if (bundle != null) {
            // The cast assumes the serialized value is a HashMap; any other type throws
            // ClassCastException.
            items = (HashMap<String, String>) bundle.getSerializable("items");
        }

        setupAutoComplete(view);

        return view;
    }

    private void onAutoCompleteClick(AutoCompleteTextView autoCompleteView, View v) {
        // The guard keeps the same watcher from being added twice when the field is clicked while
        // already watching.
        if (!watching) {
            autoCompleteView.addTextChangedListener(textWatcher);
            watching = true;
        }
    }
}
