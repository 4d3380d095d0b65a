/*
 * Map view of ResMed partners, with category type 3 set in onCreate. Its click handler centres on
 * the current location, opens ResMed details for a selected partner when the type is 3, and
 * otherwise defers to the base map fragment. The list menu item switches back to the list through
 * MainActivity.
 */
package com.selvivan.henner.inter.resmed;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.inter.activities.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.henner.R;

import app.pelvifen.PelviFenMapFragment;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public class ResMedMapFragment extends PelviFenMapFragment {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_position:
                // Animates to the current location at zoom 14, the same level the Google map uses.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(getCurrentLatLng(), 14));
                break;
            case R.id.rl_container_cardview:
                if(getSelectedItem() != null) {
                    AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Click.getLabel(), AppScreen.PelviFenProDetails.getLabel());
                    // Only with type 3 is the selection cast to ResMedPartner; other types and an
                    // empty selection go to the base handler.
                    if( categoriesType == 3){
                        ((MainActivity) getContext()).showResMedDetails((ResMedPartner) getSelectedItem());
                    }else {
                        super.onClick(view);
                    }
                } else {
                    super.onClick(view);
                }
                break;
            default :
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCategoriesType(3);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.list) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Click.getLabel(), AppScreen.PelviFenList.getLabel());
            ((MainActivity) getActivity()).showResMedList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
