/*
 * Shows care providers for one selected category on a Google map, with an info card for the tapped
 * marker. onCreateView binds the card views and requests the map asynchronously. onMapReady
 * connects the location client and calls requestLocationAccess, which places any held markers and
 * recenters through moveToCurrentLocation. loadPelviFen then picks a fetch by category type, and
 * the callback stores the results in AppSession, redraws the markers through showResults and fits
 * the camera to them. A marker tap fills the card and sets selectedItem, which the favorite
 * checkbox and the details area then act on. The markers map is the single link between map
 * markers and their items, so map.clear() and markers.clear() are kept together.
 */
package app.pelvifen;

import org.apache.commons.lang3.StringUtils;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Checkable;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.compat.AutocompleteFilter;

import com.henner.R;
import app.common.LocationServicesChecker;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.PlaceSuggestionAdapter;

import retrofit2.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own map-ready callback and the clicks on the refresh button, favorite checkbox and
 * details area.
 */
public class PelviFenMapFragment extends AutocompleteBaseFragment implements OnMapReadyCallback, View.OnClickListener {
    /**
     * Set once requestLocationAccess has done its setup; after that a permission grant only
     * recenters instead of repeating the setup.
     */
    private boolean locationRequested = false;

    /**
     * Prevents several permission prompts at once. It is set before asking and reset in both the
     * grant and deny callbacks.
     */
    private boolean permissionRequested = false;

    private View rootView;

    /**
     * Maps each marker to the PelviFen or ResMedPartner it stands for, or to the string "er"
     * for the current-location marker.
     */
    private HashMap<Marker, Object> markers;

    /**
     * The item behind the last tapped marker. The favorite and details clicks use it, and hiding
     * the card clears it.
     */
    private Checkable selectedItem;

    /**
     * The fetch in flight, kept so that loadPelviFen can cancel it before starting a new one.
     */
    private Call<HennerNetListResponse<PelviFen>> pelviFenCall;

    private CustomFontTextView nameView;

    private CustomFontTextView specialtyView;

    private CustomFontTextView addressView;

    private CustomFontTextView distanceView;

    private CheckBox favoriteCheckBox;

    /**
     * The listener reads the given map on each tap, so markers added later are found as long as
     * they go into the same map. Returning false lets the map also run its default marker
     * handling.
     */
    private void bindMarkerInfo(final HashMap<Marker, Object> markers) {
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker pOI) {

                PelviFen pelviFen = null;
                ResMedPartner partner = null;
                String distanceText = "";
                String name = "";
                String group = "";
                String address = "";
                String speciality = "";

                if (markers.get(pOI) instanceof PelviFen) {
                    pelviFen = (PelviFen) markers.get(pOI);
                    name = pelviFen.getName();
                    address = pelviFen.getCoordinatesAddress();
                    // For PelviFen the specialty line comes from the selected category, not
                    // from the item.
                    speciality = category.getSearchKey();

                    group = pelviFen.getCategoryGroupLabel();

                    // The distance text starts as the name. It becomes the distance, formatted with
                    // pelvifen_marker_price_label, only when the distance is non-zero.
                    distanceText = pelviFen.getName();
                    if (pelviFen.getCoordinates().getDistance() != 0) {
                        distanceText = pelviFen.getCoordinates().getDistance() == 0 ? "" : String.format(getString(R.string.pelvifen_marker_price_label), pelviFen.getCoordinates().getDistance());
                    }

                    selectedItem = pelviFen;

                } else if (markers.get(pOI) instanceof ResMedPartner) {
                    partner = (ResMedPartner) markers.get(pOI);
                    name = partner.getName();

                    if (!TextUtils.isEmpty(partner.getTitle())) {
                        name = partner.getTitle() + " " + name;
                    }

                    address = partner.getCoordinates().getAddress();
                    // Specialties are joined with a comma and a space, for example ["A", "B"]
                    // becomes "A, B".
                    speciality = TextUtils.join(", ", partner.getSpecialties());

                    distanceText = partner.getName();
                    if (partner.getCoordinates().getDistance() != 0) {
                        distanceText = partner.getCoordinates().getDistance() == 0 ? "" : String.format(getString(R.string.pelvifen_marker_price_label), partner.getCoordinates().getDistance());
                    }

                    selectedItem = partner;

                } else {
                    // The current-location marker and any other value leave the card unchanged.
                    return false;
                }

                nameView.setText(name);
                // For speciality "S" and group "G" the line reads "S: G"; a null or empty group
                // leaves just "S".
                group = group != null && !group.equals("") ? ": " + group : "";
                specialtyView.setText(speciality + group);
                addressView.setText(address);
                distanceView.setText(distanceText);

                // The checkbox state is refreshed only for a logged-in user; otherwise it stays
                // hidden.
                if (AppSession.getInstance().getUser() != null) {
                    // pelviFen is null here only when the marker held a ResMedPartner, because
                    // any other type returned earlier.
                    favoriteCheckBox.setChecked(pelviFen == null ? AppSession.getInstance().containsSavedPartner(partner) :
                            AppSession.getInstance().containsSavedPartner(pelviFen));
                }

                // Showing the card keeps the selectedItem just set, because setCardVisible clears
                // it only when hiding.
                setCardVisible(true);

                return false;
            }
        });
    }

    /**
     * With a null latLng the coordinates object is sent without a latitude or longitude being set.
     * The category type is passed along with the category id.
     */
    private PelviFenRequest buildRequest(String categoryId, LatLng latLng) {
        PelviFenRequest request = new PelviFenRequest();
        PelviFenCoordinates coordinates = new PelviFenCoordinates();
        if (latLng != null) {
            coordinates.setLatitude(latLng.F0);
            coordinates.setLongitude(latLng.G0);
        }
        request.buildCareNetwork(categoriesType, categoryId, coordinates);
        return request;
    }

    /**
     * When zoom is true, showResults adds a current-location marker at latLng and animates the
     * camera there; when it is false it gets null and does neither.
     */
    private ResponseCallback<List<PelviFen>> createCallback(final LatLng latLng, final boolean zoom) {
        return new ResponseCallback<List<PelviFen>>() {
            @Override
            public void onError(int code, String message) {
                // Skips all UI work if the fragment is no longer attached when the response
                // arrives.
                if (getContext() != null) {
                    setLoading(false);
                    clearMarkers();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(List<PelviFen> result, String message) {
                if (getActivity() != null) {
                    // The session list is replaced, not appended to, so it holds only the latest
                    // search.
                    AppSession.getInstance().getNetworkCares().clear();
                    AppSession.getInstance().addNetworkCares(result);
                    showResults(result, zoom ? latLng : null);
                    // Runs after showResults has placed the markers, and frames all of them,
                    // including the location marker when one was added.
                    zoomToMarkers();

                    ((BaseActivity2) getActivity()).showLoading(false);
                }
            }
        };
    }

    public Checkable getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map must be assigned before requestLocationAccess, which adds markers to it.
        map = googleMap;
        googleApiClient.connect();
        requestLocationAccess();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps this fragment instance across configuration changes, so fields such as markers and
        // selectedItem survive them.
        setRetainInstance(true);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.refresh_button) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                    UserAction.Click.getLabel(), "Repositionner la map");
            // Clearing selectedLatLng means later recentering uses the device location again
            // instead of the last searched place.
            searchField.setText("");
            selectedLatLng = null;
            LatLng latLng = getCurrentLatLng();
            if (latLng != null) {
                // Nothing is loaded if no device location is available.
                loadPelviFen(latLng, false);
            }

        } else if (viewId == R.id.favourite_check_box) {
            CheckBox checkBox = (CheckBox) view;

            // Fills the group label before the item is saved, so a saved PelviFen always has a
            // label.
            updateSelectedCareName();

            if (checkBox.isChecked()) {
                AppSession.getInstance().addPartner(selectedItem);
            } else {
                AppSession.getInstance().removeSavedPartner(selectedItem);
            }

            ((BaseActivity) getActivity().getApplication()).getChangeNotifier().notifyChanged();

        } else if (viewId == R.id.details_layout) {

            // The details area does nothing until a marker has been tapped.
            if (selectedItem != null) {

                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                        UserAction.Click.getLabel(), AppScreen.PelviFenProDetails.getLabel());

                // showPelviFenDetails takes a PelviFen, while type 3 markers carry
                // resMedPartners entries, so details open only for the other types.
                if (categoriesType != 3) {
                    updateSelectedCareName();
                    ((BaseActivity2) getContext()).showPelviFenDetails((PelviFen) selectedItem);
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (getContext() != null) {
            if (!permissionRequested) {
                permissionRequested = true;
                checkPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
            }
        }
    }

    /**
     * Connection failures and suspensions are ignored.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {}

    @Override
    public void onConnectionSuspended(int i) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the search item that onOptionsItemSelected turns into a switch to the list
        // fragment.
        inflater.inflate(R.menu.toolbar_search_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs before bindViews, which then reads views from rootView and uses
        // searchField.
        rootView = inflater.inflate(R.layout.fragment_full_network_care_map, container, false);
        initViews(rootView);
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the search text when the fragment is destroyed.
        searchField.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the list view for the same category and type.
        if (item.getItemId() == R.id.menu_search) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                    UserAction.Click.getLabel(), AppScreen.PelviFenList.getLabel());
            ((BaseActivity2) getActivity()).showPelviFenFragment("pelviFenListFragment",
                    category, categoriesType);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The location client is disconnected here and connected again in onStart.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        // The info card does not survive a pause, nor do markers except for type 3, which never
        // refetches them. setCardVisible(false) also drops selectedItem.
        if (3 != categoriesType) {
            clearMarkers();
        }
        setCardVisible(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the toolbar menu so the search item is shown for this fragment.
        getActivity().invalidateOptionsMenu();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.PelviFenMap.getLabel());
    }

    @Override
    public void onStart() {
        super.onStart();

        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    protected AutocompleteFilter getAutocompleteFilter() {
        // Returns no filter for place suggestions.
        return null;
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // Resetting the flag lets a later onConnected or requestLocationAccess ask for permission
        // again.
        permissionRequested = false;
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.location_permission_hint, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {

        permissionRequested = false;

        // The grant may arrive after the fragment has been detached.
        if (getContext() == null) {
            return;
        }

        // If the map setup has already run, it only needs to recenter; otherwise the full setup
        // runs now that permission is held.
        if (locationRequested) {
            moveToCurrentLocation();
        } else {
            requestLocationAccess();
        }
    }

    /**
     * Builds bounds over every marker, including the current-location one, and animates to them
     * with 50 pixels of padding.
     */
    private void zoomToMarkers() {

        // LatLngBounds.Builder.build() throws when no point was included, so an empty marker set
        // returns early.
        if (markers.isEmpty()) {
            return;
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Map.Entry<Marker, Object> entry : markers.entrySet()) {
            builder.include(entry.getKey().getPosition());
        }
        LatLngBounds bounds = builder.build();
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }

    /**
     * map.clear() removes every marker from the map, so markers is emptied with it to keep its
     * keys matching what is drawn.
     */
    private void clearMarkers() {
        if (map == null || markers == null || markers.isEmpty()) {
            return;
        }
        map.clear();
        markers.clear();
    }

    /**
     * Adds one marker per PelviFen or ResMedPartner that has coordinates; other items are
     * skipped. An optional current-location marker is added last. The click listener is rebound
     * each time with the same map.
     */
    private void addMarkers(List<? extends Checkable> listMarkers, LatLng currentLocation) {

        // Created on first use, so clearMarkers and zoomToMarkers can see null before any markers
        // exist.
        if (markers == null) {
            markers = new HashMap<>();
        }

        for (Object objectMarker : listMarkers) {
            MarkerOptions markerOptions = null;

            PelviFenCoordinates pelviFenCoordinates = null;
            PelviFen pelviFen = null;
            ResMedPartner resMedPartner = null;

            if (objectMarker instanceof PelviFen) {
                pelviFen = (PelviFen) objectMarker;
                pelviFenCoordinates = pelviFen.getCoordinates();
            } else if (objectMarker instanceof ResMedPartner) {
                resMedPartner = (ResMedPartner) objectMarker;
                pelviFenCoordinates = resMedPartner.getCoordinates();
            }

            // Null items and items without coordinates get no marker.
            if (objectMarker != null && pelviFenCoordinates != null) {
                String title;

                if (pelviFen == null) {
                    title = resMedPartner.getName();
                    if (!TextUtils.isEmpty(resMedPartner.getTitle())) {
                        title = resMedPartner.getTitle() + " " + title;
                    }
                } else {
                    title = pelviFen.getName();
                }

                LatLng position = new LatLng(pelviFenCoordinates.getLatitude(),
                        pelviFenCoordinates.getLongitude());
                markerOptions = new MarkerOptions()
                        .position(position)
                        .title(title);

                // The value stored is the item itself, which bindMarkerInfo later reads back to
                // fill the card.
                markers.put(map.addMarker(markerOptions), pelviFen == null ? resMedPartner : pelviFen);
            }
        }

        //Current location marker
        if (currentLocation != null) {
            // The anchor (0.5, 0.5) centers the location icon on the point instead of placing its
            // bottom edge there.
            MarkerOptions markerOptions = new MarkerOptions().position(currentLocation).anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_current_location));
            markers.put(map.addMarker(markerOptions), "er");
        }

        // The listener is rebound after every batch with the same map object.
        bindMarkerInfo(markers);
    }

    /**
     * Shows or hides the card's text lines and, for logged-in users, the favorite checkbox. Hiding
     * it also clears selectedItem.
     */
    private void setCardVisible(boolean visible) {
        nameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        addressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The distance line stays hidden when its text equals the raw, unformatted
        // pelvifen_marker_price_label string.
        distanceView.setVisibility(visible && !getString(R.string.pelvifen_marker_price_label).equals(distanceView.getText().toString()) ? View.VISIBLE : View.GONE);

        // For logged-out users the checkbox visibility is left as set in bindViews.
        if (AppSession.getInstance().getUser() != null) {
            favoriteCheckBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        selectedItem = visible ? selectedItem : null;
    }

    /**
     * A searched place in selectedLatLng takes priority over the device location. If neither is
     * available, nothing moves and nothing loads.
     */
    private void moveToCurrentLocation() {
        if (selectedLatLng == null) {
            LatLng currentLatLng = getCurrentLatLng();
            if (currentLatLng != null) {
                moveCamera(false, currentLatLng);
                loadPelviFen(currentLatLng, false);
            }
        } else {
            moveCamera(false, selectedLatLng);
            loadPelviFen(selectedLatLng, false);
        }
    }

    /**
     * Skips the loader call when the fragment is detached.
     */
    private void setLoading(boolean isLoading) {
        if (getActivity() != null) {
            ((BaseActivity2) getActivity()).showLoading(isLoading);
        }
    }

    /**
     * With coarse permission, it reads the last location and, if that is null, retries up to 3
     * more times with a 500 ms sleep each, blocking the calling thread for up to 1.5 s. Without
     * permission it asks for it and returns null.
     */
    private Location getLastKnownLocation() {
        Location loc;
        if (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (loc == null) {
                // The location may not be available yet, retry a few times
                for (int tries = 0; tries < 3; tries++) {
                    SystemClock.sleep(500);
                    loc = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    if (loc != null) {
                        break;
                    }
                }
            }
        } else {
            loc = null;
            checkPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        }

        return loc;
    }

    /**
     * Both branches add the held markers, mark location as requested and recenter. Without
     * fine-location permission the same setup runs with map.setMyLocationEnabled(false), followed by one permission
     * request. If a request is already pending, nothing happens.
     */
    private void requestLocationAccess() {
        if (getContext() == null) {
            return;
        }
        // This check uses fine location, while getLastKnownLocation checks coarse location.
        if (ContextCompat.checkSelfPermission(getContext(), permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            // Type 3 shows resMedPartners; every other type shows networkCares.
            addMarkers(3 == categoriesType ? resMedPartners : networkCares, null);
            locationRequested = true;
            moveToCurrentLocation();
        } else if (!permissionRequested) {
            permissionRequested = true;
            map.setMyLocationEnabled(false);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            addMarkers(3 == categoriesType ? resMedPartners : networkCares, null);
            locationRequested = true;
            moveToCurrentLocation();
            checkPermissions(permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION);
        }
    }

    private void bindViews() {
        // Binds the card views and listeners, resets session results, hides the card, and finally
        // requests the map, whose readiness leads to onMapReady.
        final View refreshButton = rootView.findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(this);
        favoriteCheckBox = (CheckBox) rootView.findViewById(R.id.favourite_check_box);
        nameView = (CustomFontTextView) rootView.findViewById(R.id.partner_name_text_view);
        specialtyView = (CustomFontTextView) rootView.findViewById(R.id.partner_specialty_text_view);
        addressView = (CustomFontTextView) rootView.findViewById(R.id.partner_address_text_view);
        distanceView = (CustomFontTextView) rootView.findViewById(R.id.partner_price_text_view);
        final RelativeLayout detailsLayout = (RelativeLayout) rootView.findViewById(R.id.details_layout);

        // Logged-out users get a disabled, hidden checkbox with no click listener.
        if (AppSession.getInstance().getUser() == null) {
            favoriteCheckBox.setEnabled(false);
            favoriteCheckBox.setVisibility(View.GONE);
        } else {
            favoriteCheckBox.setOnClickListener(this);
        }

        // The specialty line starts with the category label before any marker is tapped.
        if (category != null) {
            specialtyView.setText(category.getSearchKey());
        }

        // Type 3 has no place search; other types load providers around the chosen suggestion.
        if (3 == categoriesType) {
            searchField.setVisibility(View.GONE);
        } else {
            searchField.setOnItemClickListener(createItemClickListener());
        }

        // Clears any stored results so the map does not start with data from an earlier search.
        AppSession.getInstance().clearNetworkCares();

        setCardVisible(false);

        detailsLayout.setOnClickListener(this);
        SupportMapFragment mapFragment =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // The map is requested last, after all the views that the callbacks use are bound.
        mapFragment.getMapAsync(this);
    }

    /**
     * centerMap is passed to createCallback as its zoom flag, so only searches started from a
     * picked place add a location marker and center on it.
     */
    private void loadPelviFen(LatLng port, boolean centerMap) {
        setLoading(true);

        // Cancels the previous fetch so only the latest request is left running.
        if (pelviFenCall != null && !pelviFenCall.isCanceled()) {
            pelviFenCall.cancel();
        }

        HennerNetClient client = HennerNetClient.getInstance(getContext());


        // Type 1 (CarteBlanche) calls fetchPartnerCare, type 2 (Itelis) fetchItelisCare, and type 3
        // only fits the camera to existing markers. Any other value calls fetchProviderCare.
        switch (categoriesType) {
            case 1:
                pelviFenCall = client.fetchPartnerCare(buildRequest(category.getCode(), port),
                        createCallback(port, centerMap));
                break;
            case 2:
                pelviFenCall = client.fetchItelisCare(buildRequest(category.getCode(), port),
                        createCallback(port, centerMap));
                break;
            case 3:
                // Type 3 makes no request, so the loader is hidden here rather than by a callback.
                setLoading(false);
                zoomToMarkers();
                break;
            default:
                pelviFenCall = client.fetchProviderCare(buildRequest(category.getCode(), port),
                        createCallback(port, centerMap));
                break;
        }
    }

    /**
     * Moves or animates to zoom level 14 and ignores a null point. If no results are stored in the
     * session, it also starts a load around the device location.
     */
    private void moveCamera(boolean animate, LatLng latLng) {
        if (latLng == null) {
            return;
        }
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
        }
        if (AppSession.getInstance().getNetworkCares() == null) {
            loadPelviFen(getCurrentLatLng(), false);
        }
    }

    /**
     * A picked suggestion is geocoded to a point, stored in selectedLatLng and loaded with
     * centering; if geocoding gives null, nothing happens.
     */
    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                        UserAction.Send.getLabel(), "Recherche de professionnel");

                dismissSearch();

                String suggestionText = ((PlaceSuggestionAdapter) searchField.getAdapter()).getSuggestionText(i);
                LatLng latLng = ((PlaceSuggestionAdapter) searchField.getAdapter()).geocodeAddress(getContext(), suggestionText);

                if (latLng != null) {
                    selectedLatLng = latLng;
                    loadPelviFen(selectedLatLng, true);
                }
            }
        };
    }

    /**
     * Replaces all markers and hides the card before drawing the new results, then animates to
     * currentLocation when one is given.
     */
    private void showResults(List<PelviFen> networkCares, LatLng currentLocation) {
        clearMarkers();
        setCardVisible(false);
        // For type 3 the fetched list is ignored and the held resMedPartners are drawn instead.
        addMarkers(3 == categoriesType ? resMedPartners : networkCares, currentLocation);
        moveCamera(true, currentLocation);
    }

    /**
     * Returns null when the fragment is detached, location services are off, or no location fix is
     * found. When location is off it also clears session results, shows the enable-location dialog
     * and a toast.
     */
    protected LatLng getCurrentLatLng() {
        if (getContext() != null) {
            LocationServicesChecker locationServicesChecker = new LocationServicesChecker(getContext());
            if (locationServicesChecker.isLocationEnabled()) {
                Location loc = getLastKnownLocation();

                if (loc == null) {
                    return null;
                }

                return new LatLng(loc.getLatitude(), loc.getLongitude());

            } else {

                AppSession.getInstance().clearNetworkCares();
                locationServicesChecker.showEnableLocationDialog();
                Toast.makeText(getContext(), getString(R.string.warning_location_permission_message), Toast.LENGTH_LONG).show();
            }
        }
        return null;
    }

    /**
     * Only a PelviFen selection is changed; an empty group label is replaced by the category's
     * search key.
     */
    private void updateSelectedCareName() {
        if (selectedItem instanceof PelviFen) {
            // Falls back to the category label when the group label is empty
            ((PelviFen) selectedItem).setCategoryGroupLabel(
                    StringUtils.isEmpty(((PelviFen) selectedItem).getCategoryGroupLabel())
                            ? category.getSearchKey()
                            : ((PelviFen) selectedItem).getCategoryGroupLabel()
            );
        }
    }
}
