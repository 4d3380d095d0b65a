/*
 * Shows a map of nearby places found by a Google nearby search around the device's last known
 * location, with a card giving details of a tapped place. Once the map is ready, the Play services
 * client connects and fine location permission is checked or requested. When it is granted, the
 * camera jumps to the current location and loadSearchResults fetches results, which addMarkers
 * turns into markers kept in the markers map. Tapping a marker fetches place details, fillDetails2
 * fills and shows the card, and tapping the card hands selectedDetails to MainActivity. onPause
 * disconnects the client and clears markers and card, and onStart reconnects.
 */
package com.selvivan.henner.inter.resmed;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.resMed.GoogleDetailsResult;
import com.selvivan.henner.core.models.resMed.GoogleSearchResult;
import com.selvivan.henner.core.network.GoogleMapsClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.response.GooglePlaceDetailsResponse;
import com.selvivan.henner.core.network.response.GoogleSearchResponse;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.inter.activities.MainActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.henner.R;

import app.pelvifen.AutocompleteBaseFragment;
import app.common.LocationServicesChecker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on map and googleApiClient from the base class; onMapReady assigns map, so methods that
 * touch it must run after the map is ready.
 */
public class GoogleMapFragment extends AutocompleteBaseFragment implements OnMapReadyCallback, View.OnClickListener {

    private View rootView;

    private CustomFontTextView nameText;
    private CustomFontTextView categoryText;
    private CustomFontTextView addressText;
    private CustomFontTextView distanceText;

    /**
     * Holds the latest OK results; onSuccess clears and refills this same list, then addMarkers
     * reads it.
     */
    private List<GoogleSearchResult> searchResults;
    /**
     * Place shown on the card, set by fillDetails2, reset to null whenever the card is hidden, and
     * read by the card click.
     */
    private GoogleDetailsResult selectedDetails;

    /**
     * Set once fine location is found granted; onPermissionGranted uses it to choose between
     * refreshing and checking again.
     */
    private boolean hasLocationPermission = false;
    /**
     * Keeps checkPermissions from being called again while a request is pending; both permission
     * callbacks reset it.
     */
    private boolean permissionRequested = false;

    /**
     * Links each marker on the map to the GoogleSearchResult it was built from, so a marker tap
     * can find its place id; created lazily by addMarkers.
     */
    private HashMap<Marker, Object> markers;

    /**
     * Must run after initViews, since it uses searchField from the base class; the card starts
     * hidden and the map is requested asynchronously, with onMapReady as the callback.
     */
    private void setupViews() {
        searchResults = new ArrayList<>();
        rootView.findViewById(R.id.button_position).setOnClickListener(this);
        rootView.findViewById(R.id.cb_favourite).setVisibility(View.GONE);
        nameText = rootView.findViewById(R.id.cftv_name_carte_ps_cardview);
        categoryText = rootView.findViewById(R.id.cftv_category_carte_ps_cardview);
        addressText = rootView.findViewById(R.id.cftv_address_carte_ps_cardview);
        distanceText = rootView.findViewById(R.id.cftv_distance_carte_ps_cardview);
        RelativeLayout rl = rootView.findViewById(R.id.rl_container_cardview);
        searchField.setVisibility(View.GONE);
        rl.setOnClickListener(this);
        setDetailsVisible(false);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected AutocompleteFilter getAutocompleteFilter() {
        return null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stores the map for all other methods; the permission check comes after it so
        // refreshFromCurrentLocation can move the camera.
        map = googleMap;
        googleApiClient.connect();

        requestLocationPermission();
    }

    /*
     * Adds a marker for each search result to the map.
     */
    private void addMarkers() {
        if (markers == null) {
            markers = new HashMap<>();
        }
        for (GoogleSearchResult result : searchResults) {
            LatLng position = new LatLng(result.getGeometry().getLocation().getLat(), result.getGeometry().getLocation().getLng());
            MarkerOptions markerOptions = new MarkerOptions()
                .position(position)
                .title(result.getName());
            Marker marker = map.addMarker(markerOptions);
            markers.put(marker, result);
        }

        // Returning false keeps the map's default tap behaviour, centring on the marker and
        // showing its title, while details load in the background.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                GoogleSearchResult googleSearchResult = (GoogleSearchResult) markers.get(marker);
                loadPlaceDetails(googleSearchResult.getPlaceId());
                return false;
            }
        });
    }

    private void clearMarkers() {
        // map.clear removes every marker on the map, and the lookup map is emptied too so old
        // markers can't resolve taps; nothing happens when there are no markers.
        if (map != null && markers != null && !markers.isEmpty()) {
            map.clear();
            markers.clear();
        }
    }

    private void moveCamera(boolean animate, LatLng position) {
        if (position == null) return;

        if (animate) {
            // Zoom 14 is one fixed close-up level used for both paths.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14));
        }
    }

    /**
     * Hides the previous card before redrawing, since its place may not be among the new results.
     */
    private void showSearchResults(LatLng center) {
        clearMarkers();
        setDetailsVisible(false);
        addMarkers();
        moveCamera(true, center);
    }

    private void fitMarkersToBounds() {
        // Assumes markers was created by addMarkers; with one marker the bounds shrink to a point,
        // and 50 pixels of padding keep markers off the edges.
        if (!markers.isEmpty()) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Map.Entry<Marker, Object> entry : markers.entrySet()) {
                builder.include(entry.getKey().getPosition());
            }
            LatLngBounds bounds = builder.build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        }
    }

    /**
     * Fills the card from a details response; if no last location is found, name and address are
     * set but the card stays hidden and the distance is not updated.
     */
    public void fillDetails2(GoogleDetailsResult googleDetailsResult) {
        selectedDetails = googleDetailsResult;
        nameText.setText(googleDetailsResult.getName());
        addressText.setText(googleDetailsResult.getAddress());

        Location lastLocation = getLastKnownLocation();
        if(lastLocation == null) {
            Log.e("henner.googlemaps", "Null lastLocation in fillDetails()");
            return ;
        }

        // The category label matches the search keyword chosen in loadSearchResults: the first
        // health item's label, or the doctor term when there are none.
        if (AppSession.getInstance().getHealthItems().isEmpty()) {
            categoryText.setText(getString(R.string.resmed_google_search_term_doctor));
        } else {
            categoryText.setText(AppSession.getInstance().getHealthItems().get(0).getLabel());
        }

        // distanceTo gives metres, divided by 1000 for kilometres, so 2345 m becomes 2.345, which
        // is shown through the distance format string and also stored on the result.
        float distance = lastLocation.distanceTo(googleDetailsResult.getLocation()) / 1000;
        BigDecimal bd = new BigDecimal(Float.toString(distance));
        bd = bd.setScale(1000, BigDecimal.ROUND_HALF_UP);
        distanceText.setText(String.format(getString(R.string.network_care_details_distance), bd.floatValue()));
        googleDetailsResult.setDistance(bd.floatValue());

        setDetailsVisible(true);
    }

    @Override
    public void onPause() {
        // Disconnecting here and reconnecting in onStart ties the client to the visible lifecycle;
        // markers and card are cleared so a new search redraws them.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        clearMarkers();
        setDetailsVisible(false);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    private void setDetailsVisible(boolean isVisible) {
        nameText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        addressText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Distance stays hidden while its text still equals the unformatted format string, that is
        // until fillDetails2 has written a value into it.
        distanceText.setVisibility(isVisible && !getString(R.string.network_care_details_distance).equals(distanceText.getText().toString()) ? View.VISIBLE : View.GONE);
        // Hiding the card drops the selection, so a later card click opens nothing.
        selectedDetails = isVisible ? selectedDetails : null;
    }

    /**
     * Moves without animation to the current location and then starts a search; does nothing when
     * no location is available.
     */
    private void refreshFromCurrentLocation(){
        LatLng location = getCurrentLatLng();
        if (location != null) {
            moveCamera(false, location);
            loadSearchResults();
        }
    }

    private void setLoading(boolean loading) {
        // Skipped when getActivity() returns null.
        if (getActivity() != null) {
            ((BaseActivity2) getActivity()).showLoading(loading);
        }
    }

    /**
     * Returns null without a context, when location is turned off, or when no last location is
     * found; when location is off it also clears the session's network cares, opens the settings
     * screen and shows a toast.
     */
    protected LatLng getCurrentLatLng() {
        if (getContext() != null) {
            LocationServicesChecker checker = new LocationServicesChecker(getContext());
            if (checker.isLocationEnabled()) {
                Location location = getLastKnownLocation();

                if(location==null){
                    return null;
                }
                return new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                AppSession.getInstance().clearNetworkCares();
                checker.openLocationSettings();
                Toast.makeText(getContext(), getString(R.string.network_care_error_gps), Toast.LENGTH_LONG).show();
                return null;
            }
        }
        return null;
    }

    /**
     * With coarse location granted, asks the fused provider for the last location and, if that is
     * null, retries up to three times 500 ms apart, blocking the calling thread for up to 1.5 s.
     * Without the permission it starts a permission request and returns null.
     */
    private Location getLastKnownLocation() {
        Location location = null;

        if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if(location==null){
                for(int i=0; i<3; i++){
                    SystemClock.sleep(500);

                    location = com.google.android.gms.location.LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    if(location!=null){
                        return location;
                    }
                }
            }
        }
        else {
            checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        return location;
    }

    protected void loadSearchResults() {
        // getCurrentLatLng is checked first so a disabled location service sends the user to
        // settings before any loading indicator shows.
        if (getCurrentLatLng() == null){
            return ;
        }

        ((BaseActivity2) getActivity()).showLoading(true);
        Location lastLocation = getLastKnownLocation();

        if(lastLocation==null){
            Log.e("henner.googlemaps", "Null lastLocation in loadData()");
            setLoading(false);
            return ;
        }

        // The search takes the position as "lat,lng", for example 45.5,4.25.
        String position = lastLocation.getLatitude() + "," + lastLocation.getLongitude();
        String keyword = "";
        // The keyword is the first health item's label, or the doctor search term when the session
        // has no health items.
        if (AppSession.getInstance().getHealthItems().isEmpty()){
            keyword = getString(R.string.resmed_google_search_term_doctor);
        } else {
            keyword += AppSession.getInstance().getHealthItems().get(0).getLabel();
        }

        ResponseCallback<GoogleSearchResponse<GoogleSearchResult>> callback = new ResponseCallback<GoogleSearchResponse<GoogleSearchResult>>() {
            @Override
            public void onError(int status, String msg) {
                // Skips all UI work once the fragment has no context; otherwise an error stops
                // loading and removes the old markers.
                if (getContext() == null) {
                    return;
                }

                setLoading(false);
                clearMarkers();

                Toast.makeText(getContext(), getString(R.string.resmed_google_search_no_result), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GoogleSearchResponse<GoogleSearchResult> response, String message) {
                if (getActivity() == null){
                    return ;
                }

                // Any status other than OK or ZERO_RESULTS leaves the map as it was and only stops
                // the loading indicator.
                if (response.getStatus() != null && "OK".equals(response.getStatus())){
                    searchResults.clear();
                    searchResults.addAll(response.getResults());
                    // showSearchResults centres on the current location, then fitMarkersToBounds
                    // starts a second animation to enclose all markers, which takes over from the
                    // first.
                    showSearchResults(getCurrentLatLng());
                    fitMarkersToBounds();
                } else if ("ZERO_RESULTS".equals(response.getStatus())) {
                    Toast.makeText(getContext(), getString(R.string.resmed_google_search_no_result), Toast.LENGTH_SHORT).show();
                }
                ((BaseActivity2) getActivity()).showLoading(false);
            }
        };

        GoogleMapsClient.getInstance(getContext())
            .nearbySearch(position, AppSession.getInstance().getLanguage(), keyword, callback);
    }

    /**
     * Called from a marker tap; an OK response fills and shows the card, and other statuses only
     * stop loading. On error the markers are cleared and the message from the client is shown.
     */
    public void loadPlaceDetails(String placeId) {
        ((BaseActivity2) getActivity()).showLoading(true);
        GoogleMapsClient.getInstance(getContext()).getPlaceDetails(placeId, AppSession.getInstance().getLanguage(),
            new ResponseCallback<GooglePlaceDetailsResponse<GoogleDetailsResult>>() {
                @Override
                public void onError(int status, String msg) {
                    if (getContext() == null) {
                        return;
                    }

                    setLoading(false);
                    clearMarkers();

                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GooglePlaceDetailsResponse<GoogleDetailsResult> response, String message) {
                if (getActivity() == null) {
                    return;
                }

                if (response.getStatus() != null && "OK".equals(response.getStatus())) {
                    fillDetails2(response.getResult());
                }
                ((BaseActivity2) getActivity()).showLoading(false);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before setupViews, which uses fields the base class sets up.
        rootView = inflater.inflate(R.layout.fragment_carte_ps, container, false);
        super.initViews(rootView);

        setupViews();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_position:
                // Searches again only when a location is available; getCurrentLatLng already
                // handles the case where location is turned off.
                if(getCurrentLatLng() != null) {
                    loadSearchResults();
                }
                break;
            case R.id.rl_container_cardview:
                // selectedDetails is non-null only while the card is visible.
                if(selectedDetails != null) {
                    ((MainActivity) getContext()).showResMedGoogleDetails(selectedDetails);
                }
                break;
            default :
                break;
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Refreshes the options menu and the toolbar title each time the fragment comes back.
        getActivity().invalidateOptionsMenu();
        ((MainActivity) getActivity()).setToolbarTitle(getString(R.string.resmed_google_map_title));
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // If the first check failed, hasLocationPermission is still false after the user grants,
        // so requestLocationPermission runs again, now finds the permission, and enables the
        // location layer and the search.
        permissionRequested = false;
        if( getContext() == null ) return;

        if(hasLocationPermission) {
            refreshFromCurrentLocation();
        } else {
            requestLocationPermission();
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        permissionRequested = false;
        if( getContext() != null ) {
            Toast.makeText(getContext(), R.string.location_permission, Toast.LENGTH_LONG).show();
        }
    }

    private void requestLocationPermission(){
        if (getContext() == null) return;

        // Only fine location is checked here, while getLastKnownLocation checks coarse; when
        // granted, the map's own location layer is turned on but its built-in button is hidden,
        // since button_position starts a search instead.
        int permission = ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permission == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            hasLocationPermission = true;
            refreshFromCurrentLocation();
        } else {
            if(!permissionRequested) {
                permissionRequested = true;
                checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // When the client connects, permissions are requested unless a request is already pending,
        // so requestLocationPermission and this callback don't open two dialogs.
        if(getContext() != null && !permissionRequested ) {
            permissionRequested = true;
            checkPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Suspended and failed connections are not handled.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
