/*
 * Lists the session's partners in an options list and reloads it from AppSession whenever
 * something may have changed. Each reload takes a new copy of the session's partner list. Reloads
 * happen on resume, when an item is unchecked, when the application's change notifier reports a
 * change, and when the pager reports an update. The fragment registers with the notifier in
 * onCreate and unregisters in onDestroy.
 */
package app.pelvifen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.push.TagManager;
import com.selvivan.henner.core.push.accengage.ScreenName;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.ReloadableFragment;
import app.ui.adapters.OptionsAdapter;
import app.listeners.UncheckListener;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ProviderListFragment extends ReloadableFragment implements UncheckListener, Observer {

    /**
     * The tag manager is injected from outside this class; onResume uses it to tag the network
     * screen.
     */
    @javax.inject.Inject
    private TagManager tagManager;

    public OptionsAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void setupAdapter() {
        // The adapter gets a copy of the session's list, so changes to the adapter's items do not
        // change the session's list.
        adapter = new OptionsAdapter(getContext(), new ArrayList<>(AppSession.getInstance()
                .getPartners()), this);
        setupLinearRecyclerView(recyclerView, adapter);
    }

    protected void refreshData() {
        adapter.setItems(new ArrayList<>(AppSession.getInstance().getPartners()));
    }

    private OptionsAdapter adapter;

    public void setAdapter(OptionsAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onUnchecked() {
        refreshData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity().getApplication()).getChangeNotifier().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentProviderList, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.partnerList);

        setupAdapter();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseActivity) getActivity().getApplication()).getChangeNotifier().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is logged and tagged only when the main pager shows page 2, the same index
        // getFragmentNo returns, so a resume while another page is visible records nothing.
        if (getActivity() instanceof MainActivity2) {
            if (((MainActivity2) getActivity()).getMainPager() != null &&
                    ((MainActivity2) getActivity()).getMainPager().getCurrentItem() == 2) {
                AnalyticsTracker.logScreen(getActivity(), AppScreen.PelviFen.getLabel());
                tagManager.addTag(ScreenName.NETWORK.getScreenName());
            }
        }

        if (getContext() != null && AppSession.getInstance().getCurrentBeneficiaryId() != null) {
            // Preferences are keyed by the package name followed by the current beneficiary id, so
            // each beneficiary gets its own preference store.
            AppPreferences.init(getContext(), getContext().getPackageName() + AppSession.getInstance()
                    .getCurrentBeneficiaryId());
        }
        refreshData();
    }

    @Override
    public void update(Observable o, Object data) {
        refreshData();
    }

    @Override
    public void onFragmentUpdated(int fragmentNo) {
        refreshData();
    }

    @Override
    public int getFragmentNo() {
        // This is the pager index, and onResume compares the pager's current item against the same
        // value.
        return 2;
    }
}
