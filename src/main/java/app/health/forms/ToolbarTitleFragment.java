/*
 * Forwards a selected autocomplete suggestion to the host, which must be a BaseActivity2, and the
 * host then opens the news details for that label.
 */
package app.health.forms;

import com.selvivan.henner.core.activities.BaseActivity2;

import app.fragments.AutoCompleteFragment;

public class ToolbarTitleFragment extends AutoCompleteFragment {

    @Override
    public void onSuggestionSelected(String newsLabel) {
        ((BaseActivity2) getContext()).showNewsDetails(newsLabel);
    }
}
