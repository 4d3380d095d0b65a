package app.demands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.listing.LabelledItem;
import com.selvivan.henner.core.models.listing.ListEntry;
import com.selvivan.henner.core.models.listing.PlainItem;

import com.henner.R;
import app.fragments.BaseFragment;
import app.ui.adapters.ActionListAdapter;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions of one demands-grid category ("myDemandsMap": section title to actions, each action
 * title to its form file or link). A section with a title of its own gets a header row; picking an
 * action opens its form, link or download through ActionListAdapter.
 */
public class DemandListFragment extends BaseFragment {

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.ui_list, container, false);
        int categoryTitleRes = 0;
        HashMap<Integer, Map<Integer, String>> demandsMap = null;
        Bundle args = getArguments();
        if (args != null) {
            categoryTitleRes = args.getInt("resIdCategoryTitle");
            demandsMap = (HashMap<Integer, Map<Integer, String>>) args.getSerializable("myDemandsMap");
        }
        if (categoryTitleRes != 0 && getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitle(getString(categoryTitleRes));
        }
        ActionListAdapter adapter = new ActionListAdapter(getContext(), buildEntries(demandsMap, categoryTitleRes), 0, categoryTitleRes);
        adapter.setDownloadEnabled(true);
        ((ListView) contentView.findViewById(R.id.list)).setAdapter(adapter);
        return contentView;
    }

    /**
     * Sections in map order; the section named like the category itself has no header.
     */
    private List<ListEntry> buildEntries(Map<Integer, Map<Integer, String>> demandsMap, int categoryTitleRes) {
        List<ListEntry> entries = new ArrayList<>();
        if (demandsMap == null) {
            return entries;
        }
        for (Map.Entry<Integer, Map<Integer, String>> section : demandsMap.entrySet()) {
            if (section.getKey() != categoryTitleRes) {
                entries.add(new PlainItem(getString(section.getKey())));
            }
            for (Map.Entry<Integer, String> action : section.getValue().entrySet()) {
                entries.add(new LabelledItem(getString(action.getKey()), action.getValue(), action.getKey()));
            }
        }
        return entries;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.MyDemands.getLabel());
    }
}
