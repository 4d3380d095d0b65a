/*
 * Autocomplete screen that hands the chosen suggestion value to showFaqDetails on its host, which
 * must be a MainActivity2.
 */
package app.info;

import com.selvivan.henner.core.activities.MainActivity2;

import app.fragments.AutoCompleteFragment;

public class SearchFragment extends AutoCompleteFragment {

    @Override
    public void onSuggestionSelected(String val) {
        ((MainActivity2) getContext()).showFaqDetails(val);
    }
}
