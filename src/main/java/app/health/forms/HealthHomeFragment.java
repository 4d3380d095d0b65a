/*
 * Shows the titles from getEntries as a plain text list and turns a click at a position into a
 * host routing call. The entries, title, tracking labels and routing are protected hooks, so a
 * subclass can swap them while keeping the same click flow. initViews runs from the base class's
 * onViewCreated and relies on rootView set in onCreateView.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

/**
 * The health hub: health book, news, quizzes, prevention space and the third-party payment card.
 * Each entry goes through the host's routing (terms of use first where they apply).
 */
public class HealthHomeFragment extends HealthBaseFragment {

    /**
     * The order matters: each index matches a case in route, e.g. index 2, the quizz tab, goes to
     * routeToQuizz.
     */
    private static final int[] ENTRIES = {R.string.feature_health_book, R.string.tab_news,
            R.string.tab_health_quizz, R.string.tab_health_prevention_space, R.string.tab_healthcard};

    /** The entries' titles, in list order. */
    protected int[] getEntries() {
        // Returns the shared array itself, not a copy, so callers must not write into it.
        return ENTRIES;
    }

    protected int getTitleRes() {
        return R.string.menuTitleThird;
    }

    protected String getScreenLabel() {
        return AppScreen.HealthHome.getLabel();
    }

    protected String getNavLabel() {
        return NavScreen.HealthHome.getLabel();
    }

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ui_list, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so coming back from a sub-screen restores this screen's title.
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitleRes(getTitleRes());
        }
        AnalyticsTracker.logScreen(getActivity(), getScreenLabel());
    }

    @Override
    public void initViews() {
        int[] entries = getEntries();
        // Resolved once per view build; the click listener logs these same strings, so the logged
        // label is the text shown.
        String[] labels = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            labels[i] = getString(entries[i]);
        }
        ListView listView = rootView.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener((parent, view, position, id) -> onEntryClicked(position, labels[position]));
    }

    private void onEntryClicked(int position, String label) {
        // Without a BaseActivity2 host the click is neither logged nor routed.
        if (!(getContext() instanceof BaseActivity2)) {
            return;
        }
        AnalyticsTracker.logEvent(getContext(), getNavLabel(), UserAction.Click.getLabel(), label);
        route((BaseActivity2) getContext(), position);
    }

    /** Opens the screen of the entry at that position. */
    protected void route(BaseActivity2 activity, int position) {
        switch (position) {
            case 0:
                activity.routeByCookieConsent(activity);
                break;
            case 1:
                activity.openNews();
                break;
            case 2:
                activity.routeToQuizz(activity);
                break;
            case 3:
                activity.openPreventionSpace(activity);
                break;
            // Catches position 4 and any later one, so entries added by a subclass that does not
            // override route all open the card.
            default:
                activity.openTpCard(true);
                break;
        }
    }
}
