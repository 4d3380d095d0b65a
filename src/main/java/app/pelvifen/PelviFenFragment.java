/*
 * Shows the session's network-care partners in a swipeable list with sticky headers, and opens a
 * partner's details when a row is clicked. Swipe actions either open the partner's location or
 * start a phone call. A call first stores the number, then asks for the call permission, and
 * onPermissionGranted dials it. The options menu switches to the map fragment with the same
 * category and categories type. The inherited search field is hidden, no prediction filter is set,
 * and the connection callbacks do nothing.
 */
package app.pelvifen;

import org.apache.commons.lang3.StringUtils;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;
import com.selvivan.henner.core.models.resMed.ResMedDataNetwork;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.resMed.ResMedTypeEnum;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.libraries.places.compat.AutocompleteFilter;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.IntentHelper;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.ui.adapters.StickyHeaderAdapter;
import app.ui.adapters.PelviFenAdapter;
import app.adapters.ListHolder;
import app.adapters.PelviFenCountHolder;
import app.adapters.PelviFenHolder;

public class PelviFenFragment extends AutocompleteBaseFragment {

    private String phoneNumber;

    /**
     * Only "mapGo" and "phoneCall" are handled; any other action string throws, so new swipe
     * actions need a case here.
     */
    protected void onAction(final String action, PelviFenCoordinates pelviFen) {
        UserAction userAction;

        switch (action) {
            case "mapGo":
                userAction = UserAction.Go;
                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                        userAction.getLabel(),
                        "Aller chez le professionel");
                openLocation(pelviFen.getLatitude(), pelviFen.getLongitude());
                break;
            case "phoneCall":
                userAction = UserAction.Call;
                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                        userAction.getLabel(),
                        "Appeler le professionel");

                // The number is kept in a field because the permission result arrives later
                // through a callback that has no arguments; onPermissionGranted reads it from
                // here.
                phoneNumber = pelviFen.getPhone();
                checkPermissions(Manifest.permission.CALL_PHONE);
                break;
            default:
                throw new UnsupportedOperationException("event listener is not implemented for action: " + action);
        }
    }

    /**
     * Returns the first session partner whose identifier type is NETWORK, or null when no partner
     * has that type.
     */
    protected ResMedPartner findNetworkPartner() {
        for (ResMedPartner partner : AppSession.getInstance().getResMedResponse().getPartners()) {
            if (partner.getIdentifierType() == ResMedTypeEnum.NETWORK) {
                return partner;
            }
        }
        return null;
    }

    /**
     * The network data is returned only if at least one of its six contact fields is set; for
     * example, with address, phone, email, website, fax and mobile all null the result is null.
     */
    protected ResMedDataNetwork getNetworkData() {
        ResMedDataNetwork resMedDataNetwork = AppSession.getInstance().getResMedResponse().getDataNetwork();
        if (resMedDataNetwork != null &&
                (resMedDataNetwork.getAddress() != null || resMedDataNetwork.getPhone() != null || resMedDataNetwork
                        .getEmail() != null
                        || resMedDataNetwork.getWebsite() != null
                        || resMedDataNetwork.getFax() != null
                        || resMedDataNetwork.getMobile() != null
                )) {
            return resMedDataNetwork;
        }
        return null;
    }

    protected RecyclerView.Adapter createAdapter() {
        // The adapter and the listener below both use networkCares, so the positions the listener
        // receives index directly into that list.
        final StickyHeaderAdapter<PelviFen, PelviFenCountHolder, PelviFenHolder> adapter =
                new PelviFenAdapter(getContext(), networkCares);
        adapter.setSwipeListener(new ListHolder.ActionListener() {

            @Override
            public void onAction(int position, View view, String action) {
                // Partners without coordinates ignore swipe actions, because both actions need the
                // coordinates object.
                if (networkCares.get(position).getCoordinates() != null) {
                    PelviFenFragment.this.onAction(action, networkCares.get(position).getCoordinates());
                }
            }

            @Override
            public void onItemRemove(int position) {

            }

            @Override
            public void onItemClick(int position, View view) {
                AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                        UserAction.Click.getLabel(), AppScreen.PelviFenProDetails
                                .getLabel());
                PelviFen pelviFen = networkCares.get(position);
                ((BaseActivity2) getContext()).showPelviFenDetails(pelviFen);
            }
        });

        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.pelviFen, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentPelviFen, container, false);
        // initViews must run first because it loads networkCares and category, which the loop
        // below reads.
        super.initViews(rootView);
        // This screen does not search, so the shared field that initViews showed is hidden again.
        searchField.setVisibility(View.GONE);
        // Partners with an empty group label get the category's search key, so every row falls
        // under a labelled header; this expects category to be non-null whenever such a partner
        // exists.
        for (PelviFen pelviFen : networkCares) {
            if (StringUtils.isEmpty(pelviFen.getCategoryGroupLabel())) {
                pelviFen.setCategoryGroupLabel(category.getSearchKey());
            }
        }
        // Without this call onCreateOptionsMenu is not invoked and the map action never appears.
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (ViewIds.actionMap == item.getItemId()) {
            AnalyticsTracker.logEvent(getContext(), NavScreen.PelviFenPartners.getLabel(),
                    UserAction.Click.getLabel(), AppScreen.PelviFenMap.getLabel());
            ((BaseActivity2) getActivity()).showPelviFenFragment("pelviFenMapFragment",
                    category, categoriesType);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.PelviFenList.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final RecyclerView listView = (RecyclerView) getView().findViewById(ViewIds.pelviFenList);
        listView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        final com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager itemExpandHelper = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        // While an animation runs, the touch guard intercepts vertical scrolling, so a swipe that
        // is still animating is not interrupted by a scroll.
        itemExpandHelper.setInterceptVerticalScrollingWhileAnimationRunning(true);
        itemExpandHelper.setEnabled(true);

        final com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager expandableAdapterWrapper = new com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager();
        RecyclerView.Adapter adapter = createAdapter();
        // The list must get the wrapped adapter, because the swipe manager handles swipes through
        // the wrapper.
        adapter = expandableAdapterWrapper.createWrappedAdapter(adapter);
        SimpleItemAnimator itemAnimator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();

        // Change animations are turned off so updated rows are redrawn in place rather than
        // cross-faded during swipe animations.
        itemAnimator.setSupportsChangeAnimations(false);

        listView.setLayoutManager(manager);
        listView.setAdapter(adapter);
        listView.setItemAnimator(itemAnimator);

        // The touch guard is attached before the swipe manager, so it gets touch events first and
        // can block them during animations.
        itemExpandHelper.attachRecyclerView(listView);
        expandableAdapterWrapper.attachRecyclerView(listView);
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // The number stored by onAction is inserted into the phone URI resource, and the resulting
        // dial intent is started.
        startActivity(IntentHelper.dialIntent(getString(ResourceIds.phoneUri, phoneNumber)));
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        // The fragment may already be detached when the permission result arrives, so the toast is
        // only shown when a context exists.
        if (getContext() != null) {
            Toast.makeText(getContext(), ResourceIds.callPermissionDenied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected AutocompleteFilter getAutocompleteFilter() {
        // A null filter places no type restriction on predictions.
        return null;
    }

    /**
     * The base class still connects and disconnects the client, but this screen does nothing when
     * the connection state changes.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }
}
