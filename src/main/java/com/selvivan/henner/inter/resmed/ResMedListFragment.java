/*
 * Lists ResMed partners from the session's ResMed response, under a header that shows the search
 * area and a result count. The list starts with the network entry, then a separator and the other
 * partners. Taps open partner details through MainActivity, and actions hand the partner's
 * coordinates to the base class. The options menu, enabled only when the country allows
 * geolocation, switches to the map, and a Google Maps button appears when few results are found.
 */
package com.selvivan.henner.inter.resmed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.resMed.ResMedDataNetwork;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.resMed.ResMedTypeEnum;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.misc.InterMarker;
import com.selvivan.henner.inter.network.adapter.ResMedAdapter;
import com.henner.R;

import app.pelvifen.PelviFenFragment;
import app.adapters.ListHolder;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

import java.util.ArrayList;
import java.util.List;

public class ResMedListFragment extends PelviFenFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_resmed, container, false);
        super.initViews(rootView);
        // Uses the same category type 3 as ResMedMapFragment, set before the partners are loaded.
        setCategoriesType(3);
        loadPartners();
        getSearchField().setVisibility(View.GONE);
        bindHeader(rootView);
        if (AppSession.getInstance().getCountry().isGeolocalisationResmed()) {
            setHasOptionsMenu(true);
        }
        return rootView;
    }

    @Override
    protected ResMedAdapter createAdapter() {
        // The adapter and its listener share this one list, so a click position maps straight to
        // an item.
        final List<Object> items = getListItems();
        ResMedAdapter adapter = new ResMedAdapter(getContext(), items);
        adapter.setListener(new ListHolder.ActionListener() {
            @Override
            public void onItemClick(int position, View view) {
                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Click.getLabel(), AppScreen.PelviFenProDetails.getLabel());
                ((MainActivity)getContext()).showResMedDetails((ResMedPartner)items.get(position));
            }
            @Override
            public void onAction(int position, View view, String action) {
                // Actions are ignored for partners without coordinates.
                if(((ResMedPartner)items.get(position)).getCoordinates() != null ) {
                    ResMedListFragment.this.onAction(action, ((ResMedPartner)items.get(position)).getCoordinates());
                }
            }

            @Override
            public void onItemRemove(int position) {

            }
        });
        return adapter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.map == item.getItemId()) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Click.getLabel(), AppScreen.PelviFenMap.getLabel());
            ((MainActivity) getActivity()).showResMedMap();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Order: the data network if present, otherwise the network partner from findNetworkPartner;
     * then an InterMarker separator if any non-network partner exists; then every non-network
     * partner. For example, network data plus two partners gives four items.
     */
    private List<Object> getListItems() {
        List<Object> items = new ArrayList<>();
        ResMedPartner partnerResult = findNetworkPartner();
        ResMedDataNetwork network = getNetworkData();

        if (network != null) {
            items.add(network);
        } else if (partnerResult != null) {
            items.add(partnerResult);
        }

        if (!getPartners().isEmpty()) {
            items.add(new InterMarker());
        }

        for (ResMedPartner partner : AppSession.getInstance().getResMedResponse().getPartners()) {
            if (partner.getIdentifierType() != ResMedTypeEnum.NETWORK)
                items.add(partner);
        }
        return items;
    }

    /**
     * Same filter as the loop in getListItems: every partner whose type isn't NETWORK.
     */
    private List<ResMedPartner> getPartners() {
        List<ResMedPartner> partners = new ArrayList<>();
        for (ResMedPartner partner : AppSession.getInstance().getResMedResponse().getPartners()) {
            if (partner.getIdentifierType() != ResMedTypeEnum.NETWORK)
                partners.add(partner);
        }
        return partners;
    }

    private void bindHeader(View rootView) {
        AppSession appSession = AppSession.getInstance();

        TextView ctvArea = rootView.findViewById(R.id.ctv_area);
        // Only the country label is used when the city is null. Otherwise both go into the
        // area string.
        String countryName = appSession.getCity() == null && appSession.getCountry() != null ? appSession.getCountry().getLabel() : getString(R.string.network_resmed_area, appSession.getCity(), appSession.getCountry().getLabel());
        ctvArea.setText(countryName);

        TextView ctvResultCount = rootView.findViewById(R.id.ctv_result);

        // Counts real entries only, skipping the separator and the data network, while a network
        // partner does count. For zero results the plural form for one is chosen, but the number
        // passed in stays 0.
        int count = 0;
        for (Object item : getListItems()) {
            if ((item instanceof InterMarker) || (item instanceof ResMedDataNetwork))
                continue;
            count++;
        }
        String text = getResources().getQuantityString(
            R.plurals.ctv_results_count, count==0 ? 1 : count, count);

        ctvResultCount.setText(text);

        CustomFontTextView lookingForText = rootView.findViewById(R.id.cftv_found_looking_for);
        LoaderButton googleMapButton = rootView.findViewById(R.id.lb_google_map);

        // The Google Maps prompt shows for fewer than three results, except when there is a data
        // network and no other partners; for example, a count of 2 with a data network and two
        // partners shows it.
        if (count < 3 && (AppSession.getInstance().getResMedResponse().getDataNetwork() == null || !getPartners().isEmpty())) {
            lookingForText.setVisibility(View.VISIBLE);
            googleMapButton.setVisibility(View.VISIBLE);
            googleMapButton.setOnClickListener(v -> onGoogleMapClick(v));
        }else{
            lookingForText.setVisibility(View.GONE);
            googleMapButton.setVisibility(View.GONE);
        }
    }

    private void onGoogleMapClick(View v) {
        ((MainActivity)getActivity()).showResMedGoogleMap();
    }
}
