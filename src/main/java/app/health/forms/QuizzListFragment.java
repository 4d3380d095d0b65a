/*
 * Fetches the quiz list from the network, sorts it newest first and shows it in a list whose rows
 * open a quiz's detail page. initViews looks up the list view in the root view built by
 * onCreateView and then starts the load. The success callback builds a new adapter, wires the row
 * click listener and stores the quiz count in preferences. The host's loading indicator is shown
 * before the request and hidden in both callback paths while the fragment is still attached.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.utilsInformation.QuizzItem;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.network.BeNetworkClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.push.UserInfoSink;

import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypesKt;
import com.henner.R;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.SimpleNewsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class QuizzListFragment extends HealthBaseFragment {
    private ListView listView4;
    private View rootView;

    private UserInfoSink quizzService;
    private SimpleNewsAdapter adapter;

    /**
     * Copies the quizzes into a new list of the adapter's wider entry type, so the adapter never
     * holds the caller's list.
     */
    private List<ListEntry> toAdapterItems(List<QuizzItem> quizzItems) {
        List<ListEntry> items = new ArrayList<>();
        items.addAll(quizzItems);
        return items;
    }

    private void onQuizzClicked(AdapterView parent, View view, int position, long id) {
        // Rows that are not QuizzItem are ignored. For a quiz, the click is logged with its title
        // text and the host shows the detail page for its link.
        if (adapter.getItem(position) instanceof QuizzItem) {
            WordpressItem quizz = (QuizzItem) adapter.getItem(position);
            AnalyticsTracker.logEvent(getContext(), NavScreen.Quizz.getLabel(), UserAction.Click.getLabel(), quizz.getTitle().getText());
            ((BaseActivity2) getContext()).showQuizzDetailsFragment(quizz.getLink());
        }
    }

    private void loadQuizzes() {
        ((BaseActivity2) getActivity()).showLoading(true);
        BeNetworkClient.getInstance(getContext()).getQuizz(new ResponseCallback<List<QuizzItem>>() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Both the toast and the hiding of the loader are skipped if the fragment has no
                // context when the reply arrives.
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.error_loading), Toast.LENGTH_LONG).show();
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }

            @Override
            public void onSuccess(List<QuizzItem> result, String requestTag) {
                if (getContext() != null) {
                    // A null result leaves the list unchanged, but the loader is still hidden
                    // below.
                    if (result != null) {
                        List<QuizzItem> quizzItems = new ArrayList<>(result);

                        // descending order
                        Collections.sort(quizzItems, new Comparator<QuizzItem>() {
                            @Override
                            public int compare(QuizzItem o1, QuizzItem o2) {
                                // The arguments are swapped to sort in descending order: with o1
                                // at 100 and o2 at 300, Long.compare(300, 100) is positive, so the
                                // quiz at 300 is placed first.
                                return Long.compare(o2.getTimestamp(), o1.getTimestamp());
                            }
                        });

                        showQuizzes(quizzItems);
                        // Stores how many quizzes were received; the sort works on a copy of the
                        // same size.
                        AppPreferences.setNbQuizz(result.size());
                    }
                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }
        });
    }

    private void showQuizzes(List<QuizzItem> newsItems) {
        // Skipped when initViews has not yet found the list view.
        if (listView4 != null) {
            List<ListEntry> sortedItems = toAdapterItems(newsItems);

            // A fresh adapter and click listener are installed on every successful load instead of
            // updating the previous adapter.
            adapter = new SimpleNewsAdapter(getContext(), sortedItems);
            listView4.setAdapter(adapter);
            listView4.setOnItemClickListener((parent, view, position, id) -> onQuizzClicked(parent, view, position, id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application object must implement KodeinAware, or this cast throws.
        quizzService = ((KodeinAware) getContext().getApplicationContext()).getKodein().Instance(TypesKt.TT(UserInfoSink.class), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quizz_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is logged on each resume; the title is set only under MainActivity2.
        if (getActivity() != null) {
            AnalyticsTracker.logScreen(getActivity(), AppScreen.Quizz.getLabel());

            if (getActivity() instanceof MainActivity2) {
                ((MainActivity2) getActivity()).setTitle(getString(R.string.quizz_title));
            }
        }
    }

    @Override
    public void initViews() {
        // Depends on onCreateView having run first, because rootView is assigned there.
        listView4 = rootView.findViewById(R.id.quizz_list_view);

        loadQuizzes();
    }
}
