/*
 * Shows the detail screen for one healthcare partner, which arrives in the arguments bundle as
 * either a PelviFen or a ResMedPartner. onViewCreated fills the name, type, address, distance and
 * phone from whichever model is present, sets the favorite checkbox from AppSession and requests
 * the map. onMapReady then places a marker at the same coordinates. Clicks open directions, start
 * a permission-gated phone call, or add or remove the partner in AppSession's saved list and send
 * a change notification. Every handler uses the PelviFen when it is set and the ResMedPartner
 * otherwise, so one of them must be non-null.
 */
package app.pelvifen;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Coordinates;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.fragments.BaseFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public class PelviFenDetailsFragment extends BaseFragment implements View.OnClickListener, OnMapReadyCallback {
    private CustomFontTextView favoriteHint;
    /**
     * onViewCreated sets at most one of these two fields from the arguments.
     */
    private PelviFen pelviFen = null;
    private ResMedPartner resMedPartner = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_network_care_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() == null) return;

        TextView name = this.getView().findViewById(ViewIds.name_text);
        TextView address = this.getView().findViewById(ViewIds.address_text);
        TextView distance = this.getView().findViewById(ViewIds.distance_text);
        TextView phone = this.getView().findViewById(ViewIds.phone_text);
        TextView type = this.getView().findViewById(ViewIds.type_text);
        favoriteHint = this.getView().findViewById(ViewIds.favorite_hint_text);
        CheckBox favorite = this.getView().findViewById(ViewIds.favorite_checkbox);

        this.getView().findViewById(ViewIds.go_to_button).setOnClickListener(this);
        this.getView().findViewById(ViewIds.call_button).setOnClickListener(this);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(ViewIds.map_fragment);

        // onMapReady reads the partner fields that are assigned further down in this method.
        mapFragment.getMapAsync(this);

        Bundle args = getArguments();

        if (args != null) {
            // The same key can hold either model, and the instanceof checks decide which field
            // receives it; any other type leaves both fields null and skips filling the views.
            if (args.getParcelable("pelviFenDetailsFragment") instanceof PelviFen) {
                pelviFen = args.getParcelable("pelviFenDetailsFragment");
            } else if (args.getParcelable("pelviFenDetailsFragment") instanceof ResMedPartner) {
                resMedPartner = args.getParcelable("pelviFenDetailsFragment");
            }
        }


        if (pelviFen != null || resMedPartner != null) {

            boolean isFavorite;
            // Only a PelviFen supplies a category, so for a ResMedPartner this stays empty and no
            // suffix is added.
            String categoryLabelStr = "";
            String picto;
            String pictoLabel;
            PelviFenCoordinates coordinates;

            if (pelviFen == null) {
                // For a ResMedPartner the name gets its title as a prefix when one exists; for
                // example, title "T" and name "N" give "T N".
                picto = resMedPartner.getName();
                if (!TextUtils.isEmpty(resMedPartner.getTitle()))
                    picto = resMedPartner.getTitle() + " " + picto;
                pictoLabel = resMedPartner.getTypeLabel();
                coordinates = resMedPartner.getCoordinates();

            } else {
                picto = pelviFen.getName();
                pictoLabel = pelviFen.getCategoryGroupLabel();
                coordinates = pelviFen.getCoordinates();
                categoryLabelStr = pelviFen.getCategoryLabel();
            }

            //check if current PelviFen is a favorite
            isFavorite = pelviFen == null
                    ? AppSession.getInstance().containsSavedPartner(resMedPartner)
                    : AppSession.getInstance().containsSavedPartner(pelviFen);

            name.setText(picto);
            // The type line is either the label alone or "label: category"; for example, group
            // "Therapist" with category "Pelvic" gives "Therapist: Pelvic".
            type.setText(pictoLabel + (categoryLabelStr != null && !categoryLabelStr.equals("")
                    ? ": " + categoryLabelStr : ""));
            address.setText(coordinates.getAddress());
            // A distance of 0 is shown as blank, and any other value is formatted with the
            // distance_format resource.
            distance.setText(coordinates.getDistance() != 0 ? String.format(getString(ResourceIds.distance_format), coordinates
                    .getDistance()) : "");
            phone.setText(coordinates.getPhone());
            // Tapping the phone number goes through the same call path as the call button.
            phone.setOnClickListener(this);
            phone.setTextIsSelectable(true);
            favorite.setChecked(isFavorite);
            // The hint invites the user to save the partner, so it shows only while the partner is
            // not yet a favorite.
            favoriteHint.setVisibility(isFavorite ? View.GONE : View.VISIBLE);
        }

        // With no user in the session, the checkbox and hint are hidden and no favorite click
        // listener is attached.
        if (AppSession.getInstance().getUser() == null) {
            favorite.setEnabled(false);
            favorite.setVisibility(View.GONE);
            favoriteHint.setVisibility(View.GONE);
        } else {
            favorite.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

        final int id = view.getId();

        if (id == ViewIds.go_to_button) {
            trackButtonClick(id);

            PelviFenCoordinates coordinates = pelviFen == null
                    ? resMedPartner.getCoordinates()
                    : pelviFen.getCoordinates();


            openLocation(coordinates.getLatitude(), coordinates
                    .getLongitude());
        } else if (id == ViewIds.call_button || id == ViewIds.phone_text) {
            trackButtonClick(id);
            // onPermissionGranted below places the call, and onPermissionDenied does nothing.
            checkPermissions(Manifest.permission.CALL_PHONE);
        } else if (id == ViewIds.favorite_checkbox) {
            CheckBox checkBox = (CheckBox) view;
            // A CheckBox has already toggled by the time onClick runs, so isChecked gives the new
            // state. After adding or removing the partner, the change notifier is told the saved
            // list changed.
            if (checkBox.isChecked()) {
                trackButtonClick(id);

                favoriteHint.setVisibility(View.GONE);
                AppSession.getInstance().addPartner(pelviFen == null
                        ? resMedPartner
                        : pelviFen);

            } else {
                favoriteHint.setVisibility(View.VISIBLE);
                AppSession.getInstance().removeSavedPartner(pelviFen == null
                        ? resMedPartner
                        : pelviFen);

            }

            ((BaseActivity) this.getActivity().getApplication()).getChangeNotifier().notifyChanged();
        }
    }

    /**
     * Logs an event only for the directions and call buttons and ignores any other id, such as the
     * phone text or the favorite checkbox.
     */
    protected void trackButtonClick(int id) {
        if (id == ViewIds.go_to_button) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Go.getLabel(),
                    "Aller chez le professionnel");
        } else if (id == ViewIds.call_button) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(), UserAction.Call.getLabel(),
                    "Appeler le professionnel");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is logged on every resume, not only on first creation.
        AnalyticsTracker.logScreen(getActivity(), AppScreen.PelviFenProDetails.getLabel());
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        Intent intent = new Intent(Intent.ACTION_CALL);

        Coordinates coordinates = pelviFen == null
                ? resMedPartner.getCoordinates()
                : pelviFen.getCoordinates();

        // The number is inserted into the phone_call_uri format resource to build the data URI of
        // the ACTION_CALL intent.
        intent.setData(Uri.parse(getString(ResourceIds.phone_call_uri, coordinates.getPhone())));
        startActivity(intent);
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {

    }

    @Override
    public void onMapReady(GoogleMap map) {
        PelviFenCoordinates coordinates = pelviFen == null
                ? resMedPartner.getCoordinates()
                : pelviFen.getCoordinates();

        LatLng latLng = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
        map.addMarker(new MarkerOptions().position(latLng));
        // Zoom level 16 centers the camera close in on the single marker.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.a(false);
    }

    public ResMedPartner getResMedPartner() {
        return resMedPartner;
    }

    /**
     * This only replaces the field, so views already filled in onViewCreated are not refreshed.
     */
    public void setResMedPartner(ResMedPartner resMedPartner) {
        this.resMedPartner = resMedPartner;
    }
}
