/*
 * Shows one place from a map search, with a map marker at its location. onViewCreated reads the
 * GoogleDetailsResult from the arguments into detailsResult, which onClick, onPermissionGranted
 * and onMapReady all read later. The go row opens the location. The call row and the phone text
 * both request CALL_PHONE, and a grant places the call directly.
 */
package com.selvivan.henner.inter.resmed;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.resMed.GoogleDetailsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.henner.R;

import app.common.IntentHelper;
import app.fragments.BaseFragment;

public class GoogleDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {

    private GoogleDetailsResult detailsResult;

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the go row, the call row and the phone text are routed here; any other id does
        // nothing.
        if (vId == R.id.rl_google_detail_go)
            openLocation(detailsResult.getLocation().getLatitude(),
                    detailsResult.getLocation().getLongitude());
        else if (vId == R.id.rl_google_detail_call || vId == R.id.cftv_google_detail_phone)
            checkPermissions(Manifest.permission.CALL_PHONE);
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // ACTION_CALL dials without asking the user to confirm, which is why CALL_PHONE is checked
        // first. The number is formatted into the tel string resource.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(getString(R.string.tel, detailsResult.getFormattedPhoneNumber())));
        startActivity(intent);
    }

    /**
     * A denial does nothing: no call is placed and no message is shown.
     */
    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_google_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null){
            TextView name = getView().findViewById(R.id.cftv_google_detail_name);
            TextView specialty = getView().findViewById(R.id.cftv_google_detail_speciality);
            TextView address = getView().findViewById(R.id.cftv_google_detail_address);
            TextView distance = getView().findViewById(R.id.cftv_google_detail_distance);
            TextView phone = getView().findViewById(R.id.cftv_google_detail_phone);
            TextView website = getView().findViewById(R.id.cftv_google_website);
            TextView type = getView().findViewById(R.id.cftv_google_type);
            TextView openCloseTxt = getView().findViewById(R.id.cftv_google_open_close);
            getView().findViewById(R.id.rl_google_detail_go).setOnClickListener(this);
            getView().findViewById(R.id.rl_google_detail_call).setOnClickListener(this);
            // The map fragment is looked up in the child fragment manager, so it must be present
            // there for getMapAsync to be reached.
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.map_fragment_details);
            // The map callback arrives later and reads detailsResult, so the arguments must carry
            // a result that has a location.
            mapFragment.getMapAsync(this);
            Bundle bundle = getArguments();
            if (bundle != null)
                detailsResult = bundle.getParcelable("ResMedGoogleDetailsFragment");
            // The fields are filled only when a result was passed; otherwise the layout's defaults
            // stay.
            if (detailsResult != null){
                name.setText(detailsResult.getName());
                // The specialty line shows the label of the first session health item, or the
                // doctor search term when there are no health items.
                if (AppSession.getInstance().getHealthItems().isEmpty())
                    specialty.setText(getString(R.string.resmed_google_search_term_doctor));
                else
                    specialty.setText(((GenericKeyValueItem) AppSession.getInstance().getHealthItems().get(0)).getLabel());
                // An empty category hides the type. Otherwise its first letter is uppercased, so
                // "hospital" becomes "Hospital".
                if ("".equals(detailsResult.getCategory()))
                    type.setVisibility(View.GONE);
                else
                    type.setText(detailsResult.getCategory().substring(0, 1).toUpperCase() + detailsResult.getCategory().substring(1));
                // A null website hides the field. A tap on the shown URL opens it through
                // IntentHelper.
                if (detailsResult.getWebsite() == null)
                    website.setVisibility(View.GONE);
                else{
                    website.setText(detailsResult.getWebsite());
                    website.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(IntentHelper.viewIntent(detailsResult.getWebsite()));
                        }
                    });
                }
                // Missing opening hours hide the status. Closed places get the closed text in the
                // accent colour, while open places keep the layout's colour.
                if (detailsResult.getOpeningHours() == null)
                    openCloseTxt.setVisibility(View.GONE);
                else if (detailsResult.getOpeningHours().getOpenNow()){
                    openCloseTxt.setText(getString(R.string.resmed_google_details_open));
                } else {
                    openCloseTxt.setText(getString(R.string.resmed_google_details_closed));
                    openCloseTxt.setTextColor(ContextCompat.getColor(getContext(),R.color.text_accent));
                }
                address.setText(detailsResult.getFormattedAddress());
                // The distance value is formatted into the network care distance string.
                distance.setText(String.format(getString(R.string.network_care_details_distance), detailsResult.getDistance()));
                if (detailsResult.getFormattedPhoneNumber() == null)
                    phone.setVisibility(View.GONE);
                else {
                    phone.setText(detailsResult.getFormattedPhoneNumber());
                    // The phone text shares onClick with the call row, so tapping it also asks for
                    // CALL_PHONE.
                    phone.setOnClickListener(this);
                    phone.setTextIsSelectable(true);
                }
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        LatLng latLng = new LatLng(detailsResult.getLocation().getLatitude(), detailsResult.getLocation().getLongitude());
        googleMap.addMarker(new MarkerOptions().position(latLng));
        // The camera centres on the marker at zoom level 16.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        googleMap.getUiSettings().a(false);
    }
}
