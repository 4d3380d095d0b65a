/*
 * Shows a glossary as an indexed list. setupIndexer requests the glossary entries, hands them to
 * the inherited setItems, then fills the list view from getSelectedItems and links the indexer to
 * it. getGroupKey gives each entry's first letter for grouping, and a selected entry opens its
 * link in the glossary details screen.
 */
package app.info;

import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.network.BeNetworkClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.resources.ResourceIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.IndexedListFragment;
import app.ui.adapters.GlossaryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GlossaryFragment extends IndexedListFragment {

    @Override
    protected void setupIndexer() {
        ((BaseActivity2) getActivity()).showLoading(true);
        // The loading indicator is hidden only by a callback that runs while the fragment is
        // attached; errors show a glossary-specific toast.
        BeNetworkClient.getInstance(getContext()).getGlossary(new ResponseCallback<List<GlossaryItem>>() {
            @Override
            public void onSuccess(List<GlossaryItem> glossaryItems, String code) {
                if (getContext() != null) {
                    if (glossaryItems != null) {
                        // setItems runs before populateList, which reads the selection through
                        // getSelectedItems.
                        setItems(glossaryItems);
                        populateList();
                    }
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }

            @Override
            public void onError(int errorCode, String code) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(ResourceIds.glossaryLoadingError), Toast.LENGTH_LONG).show();
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }
        });
    }

    private void populateList() {
        // Does nothing if listView2 is null. The selected set is copied into a list for the
        // adapter, then the indexer is bound to the list view.
        if (listView2 != null) {
            Set selectedItems = getSelectedItems();
            GlossaryAdapter adapter = new GlossaryAdapter(getContext(), new ArrayList<>(selectedItems));
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }

    @Override
    protected final void onItemSelected(final Object item) {
        // Only GlossaryItems react: the click is logged with the title and the link is opened by
        // the host, which must be a MainActivity2.
        if (item instanceof GlossaryItem) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.Infos.getLabel(), UserAction.Click.getLabel(), ((GlossaryItem) item).getTitle().getText());
            ((MainActivity2) getContext()).showGlossaryDetails(((GlossaryItem) item).getLink());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.Glossary.getLabel());
        ((MainActivity2) getContext()).setTitle(getString(ResourceIds.glossaryTitle));
    }

    @Override
    protected String getGroupKey(Object contentItem) {
        // Uppercased first character of the trimmed title in the default locale, e.g. "  aorta"
        // gives "A"; a blank title makes substring throw.
        return ((GlossaryItem) contentItem).getTitle().getText().trim().substring(0, 1).toUpperCase(Locale.getDefault());
    }
}
