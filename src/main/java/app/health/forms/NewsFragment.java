/*
 * Fetches news items from the backend, groups them under header categories and shows them as one
 * list of header rows, each followed by its items. loadNews starts the request. Its success
 * callback runs onNewsLoaded, which rebuilds newsByCategory, wires the search button and builds a
 * new adapter, and then stores the newest modification date in AppPreferences. newsByCategory is
 * the shared cache: initViews loads from the network only while it is null, and the search screen
 * reads titles and links from it. The toolbar search button is shown on resume and hidden on stop.
 */
package app.health.forms;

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
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.network.BeNetworkClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.push.UserInfoSink;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import d.e.a.a.comparators.FaqCategoryComparator;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.NewsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.joda.time.LocalDate;

public class NewsFragment extends HealthBaseFragment {

    private ListView listView5;
    private UserInfoSink pushService;
    private View rootView;

    /**
     * Null until the first successful load. After that it is a TreeMap ordered by
     * FaqCategoryComparator, whose keys are header categories, each mapped to the items filed
     * under it.
     */
    private Map<FAQCategory, Set<NewsItem>> newsByCategory;

    /**
     * Shows the news search button and routes its click to openSearch; does nothing when the host
     * is not a BaseActivity2.
     */
    private void setupToolbar() {
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setNewsSearchVisible(true);
            ((BaseActivity2) getActivity()).getNewsSearch().setOnClickListener(this::onSearchClick);
        }
    }

    /**
     * Files each item under every one of its categories that is a key of newsByCategory, creating
     * the key when the category is a header. A non-header category gets items only if it compares
     * equal, under the map's comparator, to a header key already present; otherwise get returns
     * null and it is skipped. So every key holds at least one item, and items without a taxonomy
     * or categories are left out.
     */
    private void groupByCategory(List<NewsItem> newsItems) {
        for (NewsItem item : newsItems) {
            if (item.getTaxonomy() != null && item.getTaxonomy().getCategories() != null && !item.getTaxonomy().getCategories().isEmpty()) {
                for (FAQCategory category : item.getTaxonomy().getCategories()) {
                    if (category.isHeader() && !newsByCategory.containsKey(category)) {
                        // The TreeSet orders items by NewsItem's natural ordering and keeps only
                        // one of any items that compare equal.
                        newsByCategory.put(category, new TreeSet<>());
                    }
                    Set<NewsItem> categoryItems = newsByCategory.get(category);
                    if (categoryItems != null) {
                        categoryItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * Flattens the map into a header PlainItem per category followed by its items, in map order.
     * Example: A→{a1, a2}, B→{b1} gives [A, a1, a2, B, b1].
     */
    private List<ListEntry> buildListItems() {
        List<ListEntry> listItems = new ArrayList<>();
        if (newsByCategory.isEmpty()) {
            // An empty map yields the immutable empty list.
            return Collections.emptyList();
        }
        for (Map.Entry<FAQCategory, Set<NewsItem>> entry : newsByCategory.entrySet()) {
            listItems.add(new PlainItem(entry.getKey().getName()));
            listItems.addAll(entry.getValue());
        }
        return listItems;
    }

    /**
     * Skipped while listView5 is null, before initViews has found it.
     */
    private void refreshList() {
        if (listView5 != null) {
            List<ListEntry> listItems = buildListItems();
            NewsAdapter adapter = new NewsAdapter(getContext(), listItems);
            listView5.setAdapter(adapter);
            // The listener captures this adapter, so click positions are looked up in the list
            // just built.
            listView5.setOnItemClickListener((parent, view, position, id) -> onItemClick(adapter, parent, view, position, id));
        }
    }

    /**
     * Builds a map from each item's plain-text title (HTML stripped) to its link. It passes the
     * map under the "items" key to a ToolbarTitleFragment, which replaces the container and is
     * added to the back stack. Items with the same plain title keep only the link seen last.
     */
    private void openSearch() {
        FragmentManager manager = getFragmentManager();
        Fragment targetFragment = new ToolbarTitleFragment();
        HashMap<String, String> links = new HashMap<>();
        for (Map.Entry<FAQCategory, Set<NewsItem>> entry : newsByCategory.entrySet()) {
            for (WordpressItem item : entry.getValue()) {
                links.put(Html.fromHtml(item.getTitle().getText()).toString(), item.getLink());
            }
        }
        Bundle args = new Bundle();
        args.putSerializable("items", links);
        targetFragment.setArguments(args);
        // Without a fragment manager nothing is shown.
        if (manager != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(ViewIds.fragmentContainer, targetFragment, "searchFragment");
            fragmentTransaction.addToBackStack("searchFragment");
            fragmentTransaction.commit();
        }
    }

    /**
     * Throws ClassCastException if the host is not a BaseActivity2.
     */
    protected BaseActivity2 getHostActivity() {
        return (BaseActivity2) getActivity();
    }

    /**
     * Returns the date of the most recently modified item; on ties the earlier item in the list
     * wins because isAfter is strict. An empty list gives the date of instant 0 in the default
     * time zone.
     */
    private LocalDate latestDate(final List<NewsItem> newsItems) {
        NewsItem latest = null;
        for (NewsItem item : newsItems) {
            if (latest == null || item.getModified().isAfter(latest.getModified())) {
                latest = item;
            }
        }
        return latest == null ? new LocalDate(0L) : latest.getModified().toLocalDate();
    }

    /**
     * Clears an existing map so cached data is replaced, not merged. Grouping must run before
     * setupToolbar and refreshList, since the search button and the adapter both read the map.
     */
    private void onNewsLoaded(List<NewsItem> newsItems) {
        if (newsByCategory == null) {
            newsByCategory = new TreeMap<>(new FaqCategoryComparator());
        } else {
            newsByCategory.clear();
        }
        groupByCategory(newsItems);
        setupToolbar();
        refreshList();
    }

    private void onSearchClick(View v) {
        openSearch();
    }

    /**
     * Header rows are PlainItems and are ignored. A NewsItem row logs a click with its title and
     * opens its link through the host, which must be a BaseActivity2.
     */
    private void onItemClick(NewsAdapter adapter, AdapterView<?> parent, final View view, final int position, final long id) {
        if (adapter.getItem(position) instanceof NewsItem) {
            WordpressItem wordpressItem = (NewsItem) adapter.getItem(position);
            AnalyticsTracker.logEvent(getContext(), NavScreen.Actuality.getLabel(), UserAction.Click.getLabel(), wordpressItem.getTitle().getText());
            ((BaseActivity2) getContext()).showNewsDetails(wordpressItem.getLink());
        }
    }


    /**
     * Shows the loading indicator and requests the news list. Both callbacks do nothing when
     * getContext() is null, that is once the fragment is detached, so no UI is touched after
     * detachment.
     */
    private void loadNews() {
        getHostActivity().showLoading(true);
        BeNetworkClient.getInstance(getContext()).getNews(new ResponseCallback<List<NewsItem>>() {
            @Override
            public void onSuccess(final List<NewsItem> newsItems, final String code) {
                if (getContext() != null) {
                    // A null list still hides the indicator but keeps the previous data and stored
                    // date.
                    if (newsItems != null) {
                        onNewsLoaded(newsItems);
                        // Stored after the list is displayed, using the newest modification date
                        // among the fetched items.
                        AppPreferences.setLastNewsDate(latestDate(newsItems));
                    }
                    NewsFragment.this.getHostActivity().showLoading(false);
                }
            }

            @Override
            public void onError(final int errorCode, final String code) {
                if (getContext() != null) {

                    Toast.makeText(getContext(), getString(ResourceIds.loadingError), Toast.LENGTH_LONG).show();
                    NewsFragment.this.getHostActivity().showLoading(false);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves UserInfoSink from the Kodein container of the application context; the
        // application object must implement KodeinAware, or the cast throws.
        pushService = ((com.github.salomonbrys.kodein.KodeinAware) getContext().getApplicationContext())
                .getKodein().Instance(com.github.salomonbrys.kodein.TypesKt.TT(UserInfoSink.class), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentNews, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            AnalyticsTracker.logScreen(getActivity(), AppScreen.News.getLabel());
            if (getContext() instanceof MainActivity2) {
                ((MainActivity2) getContext()).setTitle(getString(ResourceIds.newsTitle));
            }
            if (getActivity() instanceof BaseActivity2) {
                ((BaseActivity2) getActivity()).setNewsSearchVisible(true);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the search button shown in onResume when this screen stops.
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setNewsSearchVisible(false);
        }
    }

    @Override
    public void initViews() {
        listView5 = (ListView) rootView.findViewById(ViewIds.listView);
        // A first display triggers loadNews; when the fragment instance outlives its view, the
        // cached map is shown again without a request.
        if (newsByCategory == null) {
            loadNews();
        } else {
            setupToolbar();
            refreshList();
        }
    }

}
