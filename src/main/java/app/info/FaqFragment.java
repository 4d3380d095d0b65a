/*
 * Fetches FAQ entries, groups those meant for the user's country under header categories and lists
 * them as header rows followed by entries, highest id first. onCreateView reads the country code
 * from AppSession, attaches the click listener and starts loadFaq. On success, onFaqLoaded first
 * creates an empty group per header category, then fills and sorts each group, enables the
 * title-view search and rebuilds the adapter. faqByCategory is shared by the list builder and the
 * search screen, while itemClickListener reads whichever faqAdapter is current.
 */
package app.info;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.FAQItem;
import com.selvivan.henner.core.models.utilsInformation.FAQTaxonomy;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.network.BeNetworkClient;
import com.selvivan.henner.core.network.ResponseCallback;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.comparators.FaqCategoryComparator;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;
import app.ui.adapters.TextListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FaqFragment extends BaseFragment {

    private ListView listView6;
    /**
     * Reads faqAdapter at click time, so it follows each adapter that refreshList installs. Header
     * PlainItems are ignored; an FAQItem row logs its title and opens its link through the host,
     * which must be a MainActivity2.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (faqAdapter.getItem(position) instanceof FAQItem) {
                AnalyticsTracker.logEvent(getContext(), NavScreen.Infos.getLabel(), UserAction.Click.getLabel(), ((FAQItem) faqAdapter.getItem(position)).getTitle().getText());
                WordpressItem wordpressItem = (FAQItem) faqAdapter.getItem(position);
                ((MainActivity2) getContext()).showFaqDetails(wordpressItem.getLink());
            }
        }
    };

    private TextListAdapter faqAdapter;
    /**
     * Null before the first load; afterwards a TreeMap ordered by FaqCategoryComparator from each
     * header category to its sorted entries.
     */
    private Map<FAQCategory, Set<FAQItem>> faqByCategory;
    /**
     * Compared with category slugs in matchesCountry; set in onCreateView before loading.
     */
    private int userCountry;

    /**
     * Adds to the group every entry that has a taxonomy, whose client list is null or contains
     * userCountry, and that has a FAQ category whose order equals the group key's order. It then
     * returns a copy sorted by id descending; for example, matching ids 3, 9 and 5 come back as 9,
     * 5, 3. An entry with a null client list is shown for any country, and one with a null FAQ
     * category list is never included.
     */
    private Set<FAQItem> sortedItemsFor(List<FAQItem> faqItems, Map.Entry<FAQCategory, Set<FAQItem>> entry) {
        // This is the set already stored in the map, so matches are added to it directly before
        // the sorted copy replaces it.
        Set<FAQItem> filteredItems = entry.getValue();
        for (FAQItem item : faqItems) {
            if (item.getTaxonomy() != null && (item.getTaxonomy().getClients() == null || matchesCountry(item.getTaxonomy().getClients()))
                    && item.getTaxonomy().getFaqCategories() != null) {
                for (FAQCategory category : item.getTaxonomy().getFaqCategories()) {
                    // Matching uses order equality, so any category sharing the header's order
                    // files the entry here; the set keeps an entry once even if several of its
                    // categories match.
                    if (category.getOrder().equals(entry.getKey().getOrder())) {
                        filteredItems.add(item);
                    }
                }
            }
        }
        ArrayList<FAQItem> sortedItems = new ArrayList<>(filteredItems);
        // Highest id first.
        Collections.sort(sortedItems, new Comparator<FAQItem>() {
            @Override
            public int compare(FAQItem lhs, FAQItem rhs) {
                return Long.compare(rhs.getId(), lhs.getId());
            }
        });
        // LinkedHashSet keeps the sorted order for the list builder.
        return new LinkedHashSet<>(sortedItems);
    }

    /**
     * Creates an empty group for every header category found in any entry, whatever that entry's
     * clients are. A header seen again (equal under the comparator) just gets a fresh empty set,
     * since all groups are still empty at this stage.
     */
    private void collectCategories(List<FAQItem> faqItems) {
        for (FAQItem item : faqItems) {
            FAQTaxonomy faqTaxonomy = item.getTaxonomy();
            if (faqTaxonomy != null) {
                List<FAQCategory> categories = faqTaxonomy.getFaqCategories();
                if (categories != null) {
                    for (FAQCategory category : categories) {
                        if (category.isHeader()) {
                            faqByCategory.put(category, new HashSet<>());
                        }
                    }
                }
            }
        }
    }

    /**
     * True when any non-null category has a slug equal to userCountry; a null list or no match
     * gives false.
     */
    private boolean matchesCountry(List<FAQCategory> faqCategories) {
        if (faqCategories != null) {
            for (FAQCategory category : faqCategories) {
                if (category != null && category.getSlug() == userCountry) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes the host's title view visible and clickable to open the search; only a MainActivity2
     * host gets this.
     */
    private void setupSearchButton() {
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setTitleVisible(true);
            ((MainActivity2) getActivity()).getTitleView().setOnClickListener(this::onSearchClick);
        }
    }

    /**
     * Replaces each group's value with its filled, sorted set. put is called only for keys already
     * in the map, which replaces the value without changing the TreeMap's structure, so iterating
     * entrySet at the same time does not fail.
     */
    private void fillCategories(List<FAQItem> faqItems) {
        for (Map.Entry<FAQCategory, Set<FAQItem>> entry : faqByCategory.entrySet()) {
            faqByCategory.put(entry.getKey(), sortedItemsFor(faqItems, entry));
        }
    }

    /**
     * Clears and refills the map instead of merging with earlier data. collectCategories must run
     * first, because fillCategories only fills keys that already exist.
     */
    private void onFaqLoaded(List<FAQItem> faqItems) {
        if (faqByCategory == null) {
            faqByCategory = new TreeMap<>(new FaqCategoryComparator());
        } else {
            faqByCategory.clear();
        }
        collectCategories(faqItems);
        fillCategories(faqItems);
        setupSearchButton();
        refreshList();
    }

    /**
     * Passes a map from plain-text titles to links under "items" to a SearchFragment, replacing
     * the container and adding the change to the back stack. Entries with the same plain title
     * keep the last link seen.
     */
    private void openSearch() {
        FragmentManager manager = getFragmentManager();
        Fragment targetFragment = new SearchFragment();
        HashMap<String, String> links = new HashMap<>();
        for (Map.Entry<FAQCategory, Set<FAQItem>> entry : faqByCategory.entrySet()) {
            for (WordpressItem item : entry.getValue()) {
                links.put(Html.fromHtml(item.getTitle().getText()).toString(), item.getLink());
            }
        }
        Bundle args = new Bundle();
        args.putSerializable("items", links);
        targetFragment.setArguments(args);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(ViewIds.fragmentContainer, targetFragment, "searchFragment");
        fragmentTransaction.addToBackStack("searchFragment");
        fragmentTransaction.commit();
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    /**
     * Shows the loading indicator and requests the FAQ list. The callbacks do nothing once
     * getContext() is null, and a null list only hides the indicator.
     */
    private void loadFaq() {
        ((BaseActivity2) getActivity()).showLoading(true);
        ResponseCallback<List<FAQItem>> callback = new ResponseCallback<List<FAQItem>>() {
            @Override
            public void onSuccess(List<FAQItem> faqItems, String code) {
                if (getContext() != null) {
                    if (faqItems != null) {
                        onFaqLoaded(faqItems);
                    }
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }

            @Override
            public void onError(int errorCode, String code) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(ResourceIds.loadingError), Toast.LENGTH_LONG).show();
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }
        };
        BeNetworkClient.getInstance(getContext()).getFaq(callback);
    }

    /**
     * For each category in map order, lists a header PlainItem followed by its entries, skipping
     * categories left empty by the country filter. Example: A→{}, B→{b9, b5} gives [B, b9, b5].
     */
    private List<ListEntry> buildListItems() {
        List<ListEntry> listItems = new ArrayList<>();
        // An empty map gives the immutable empty list.
        if (faqByCategory.isEmpty()) {
            return Collections.emptyList();
        }
        for (Map.Entry<FAQCategory, Set<FAQItem>> entry : faqByCategory.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                listItems.add(new PlainItem(entry.getKey().getName()));
                listItems.addAll(entry.getValue());
            }
        }
        return listItems;
    }

    /**
     * Skipped when the list view is not yet created; otherwise a new adapter replaces faqAdapter
     * each time.
     */
    private void refreshList() {
        if (listView6 != null) {
            List<ListEntry> listItems = buildListItems();
            faqAdapter = new TextListAdapter(getContext(), listItems);
            listView6.setAdapter(faqAdapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentFaq, container, false);
        listView6 = rootView.findViewById(ViewIds.listView);
        // Read before loadFaq so the country filter uses the current session value.
        userCountry = AppSession.getInstance().getMinCount();
        listView6.setOnItemClickListener(itemClickListener);
        // Each new view triggers a fresh request, with no reuse of the previous map.
        loadFaq();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logScreen((BaseActivity2) getContext(), AppScreen.FAQ.getLabel());
            ((MainActivity2) getContext()).setTitle(getString(ResourceIds.faqTitle));
            ((MainActivity2) getContext()).setTitleVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the title view that onResume made visible.
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitleVisible(false);
        }
    }
}
