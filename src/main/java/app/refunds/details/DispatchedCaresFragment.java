/*
 * Shows the dispatched-cares list in a linear RecyclerView and titles the screen. onCreateView
 * reads whether amounts are shown, builds a DispatchedCaresAdapter with that flag, and hands it
 * with the RecyclerView to setupLinearRecyclerView. onResume logs the screen view.
 */
package app.refunds.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;
import app.ui.adapters.DispatchedCaresAdapter;

public class DispatchedCaresFragment extends BaseFragment {

    /**
     * A new adapter is built each time the view is created, so the flag read from the arguments
     * applies to every new view.
     */
    private void setupRecyclerView(View v, final boolean withAmount) {
        final RecyclerView recyclerView = (RecyclerView) v.findViewById(ViewIds.dispatchedCaresRecyclerView);
        DispatchedCaresAdapter adapter = new DispatchedCaresAdapter(getContext(), withAmount);
        setupLinearRecyclerView(recyclerView, adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragmentDispatchedCares, container, false);
        // Amounts are shown by default, both when there are no arguments and when the key is
        // missing.
        boolean isAmountNeeded = true;

        if (getArguments() != null) {
            isAmountNeeded = getArguments().getBoolean("isAmountNeeded", true);
        }
        setupRecyclerView(view, isAmountNeeded);

        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitle(getString(ResourceIds.dispatchedCaresTitle));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getTrackingContext(), AppScreen.DispatchCares.getLabel());
    }
}
