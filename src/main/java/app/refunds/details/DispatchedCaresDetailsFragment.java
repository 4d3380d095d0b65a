/*
 * Shows the refunds of one care family in a list and titles the screen after that family.
 * onCreateView reads a parcelable refund list and a category index from the arguments, passes both
 * to setRefunds for the inherited listView, and takes the family label from the first refund.
 * onResume logs the screen view.
 */
package app.refunds.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.refund.Refund;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;

import java.util.ArrayList;

public class DispatchedCaresDetailsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragmentDispatchedCaresDetails, container, false);

        listView = (ListView) view.findViewById(ViewIds.dispatchedCaresDetailsList);

        // Stays empty when there are no arguments or no refunds, so the title template then
        // receives an empty string.
        String mutuelleName = "";

        final Bundle bundle = getArguments();

        if (bundle != null) {
            ArrayList<Refund> refundList = bundle.getParcelableArrayList("dispatchedCaresDetailsRefundList");

            if (refundList != null && !refundList.isEmpty()) {
                setRefunds(refundList, false, bundle.getInt("dispatchedCaresDetailsRefundCategory", -1));
                // The label comes from the first refund alone, and the other refunds' families are
                // not read.
                mutuelleName = refundList.get(0).getLibelleFamilleActes();
            }
        }

        // The title is set only when the host is MainActivity2; a detached fragment has a null
        // context and leaves the title unchanged.
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setTitle(getString(ResourceIds.dispatchedCaresDetailsTitle, mutuelleName));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getTrackingContext(), AppScreen.DispatchCaresDetails.getLabel());
    }
}
