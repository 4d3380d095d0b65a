/*
 * Connects a shared search field to place autocomplete predictions and loads partner lists from
 * the session for fragments that show partners. The search field is looked up from the hosting
 * activity rather than the fragment's own view. initViews reads the fragment arguments, loads
 * partners, sets up the search field and gives focus to the container. Each text change goes to
 * searchPlaces, which fetches predictions on an IO thread when the location client is connected
 * and otherwise only starts a connection. The client connects in onResume and disconnects in
 * onPause, and subclasses supply the prediction filter and the connection callbacks.
 */
package app.pelvifen;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomAutoCompleteTextView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.data.DataBufferUtils;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Places;

import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.fragments.BaseFragment;
import app.ui.adapters.PlaceSuggestionAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Subclasses must implement getAutocompleteFilter and the client's connection callbacks, because
 * the client is built with this fragment as its listener.
 */
public abstract class AutocompleteBaseFragment extends BaseFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    // Bias area passed to the autocomplete predictions request
    private static final LatLngBounds BOUNDS = new LatLngBounds(new LatLng(48.8587741, 2.2074741), new LatLng
            (48.8587741, 2.2074741));

    /**
     * Filled by loadPartners when categoriesType is anything other than 3; otherwise it keeps its
     * previous value.
     */
    List<PelviFen> networkCares;
    /**
     * Filled by loadPartners only when categoriesType is 3.
     */
    List<ResMedPartner> resMedPartners;
    protected GoogleApiClient googleApiClient;
    protected CustomAutoCompleteTextView searchField;
    protected PlaceSuggestionAdapter predictionAdapter;
    protected LatLng selectedLatLng;
    protected GenericKeyValueItem category;
    /**
     * Read from the "pelviFenCategoriesType" argument in initViews, which replaces any value given
     * through setCategoriesType when arguments exist.
     */
    protected int categoriesType;
    protected com.google.android.gms.maps.GoogleMap map;
    private FrameLayout container;
    private TextWatcher searchWatcher;

    protected abstract AutocompleteFilter getAutocompleteFilter();

    private void createGoogleApiClient() {
        // Building and assigning the client under the fragment's monitor means another thread
        // locking the fragment never sees a half-assigned client.
        synchronized (this) {
            googleApiClient = new GoogleApiClient.Builder(getContext()).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    private void setupAutocomplete() {
        if (searchField != null) {
            Beneficiary beneficiary = AppSession.getInstance().getCurrentBeneficiary();
            // The adapter gets the current beneficiary's postal and mobile value, or null when no
            // beneficiary is selected.
            predictionAdapter = new PlaceSuggestionAdapter(beneficiary == null ? null : beneficiary.getPostalAndMobile());
            searchField.setVisibility(View.VISIBLE);
            searchWatcher = createTextWatcher();
            searchField.addTextChangedListener(searchWatcher);
            searchField.setOnTouchListener(createClearListener());
            // A threshold of 0 lets the drop-down open on empty text, which the clear listener
            // relies on when it calls showDropDown.
            searchField.setThreshold(0);
            searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchField.setAdapter(predictionAdapter);
        }
    }

    private void setupContainerFocus() {
        container.requestFocus();
        container.setOnTouchListener(this::onTouchOutside);
    }

    // Drops the search focus when the user touches outside the search field
    private boolean onTouchOutside(View v, MotionEvent event) {
        // Only an initial press counts, and only while the search field holds focus, so later move
        // or up events of the same gesture do nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && searchField != null && searchField.isFocused()) {
            Rect outRect = new Rect();
            searchField.getGlobalVisibleRect(outRect);
            // Raw coordinates are screen coordinates, which matches the global rectangle, so a
            // press at (10, 900) outside a field spanning y 0 to 120 dismisses the search.
            if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                searchField.clearFocus();
                dismissSearch();
            }
        }
        // Returning false leaves the touch unconsumed, so the container's children still receive
        // it.
        return false;
    }

    // Loads the predictions in the background and shows them in the search field's drop-down
    private void fetchPredictions(Context context, String query) {
        io.reactivex.Observable
                .fromCallable(new Callable<ArrayList<AutocompletePrediction>>() {
                    @Override
                    public ArrayList<AutocompletePrediction> call() {
                        ArrayList<AutocompletePrediction> autocompletePredictions = null;
                        try {
                            // Tasks.await blocks until the prediction task finishes, which is why
                            // this runs on the IO scheduler, and freezeAndClose copies the results
                            // into a list before releasing the buffer.
                            autocompletePredictions = DataBufferUtils.freezeAndClose((AutocompletePredictionBufferResponse) com.google.android.gms.tasks.Tasks.await(Places.getGeoDataClient((Context) context).getAutocompletePredictions(query, BOUNDS, getAutocompleteFilter())));
                        } catch (Exception e) {
                            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
                        }
                        // After a caught exception this returns null; RxJava delivers a null from
                        // fromCallable as an error, and onError ignores it, so the drop-down keeps
                        // its earlier predictions.
                        return autocompletePredictions;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ArrayList<AutocompletePrediction>>() {
                    @Override
                    public void onNext(ArrayList<AutocompletePrediction> predictions) {
                        // A detached fragment or an empty result leaves the adapter untouched, so
                        // old suggestions stay visible when a query matches nothing.
                        if (getActivity() != null && predictions != null && !predictions.isEmpty()) {
                            ((PlaceSuggestionAdapter) searchField.getAdapter()).setPredictions(predictions);
                            ((PlaceSuggestionAdapter) searchField.getAdapter()).notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private View.OnTouchListener createClearListener() {
        return new View.OnTouchListener() {
            // Every touch on the field clears the predictions, the text and the selected position
            // before the drop-down opens, so a new search always starts empty.
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ((PlaceSuggestionAdapter) searchField.getAdapter()).setPredictions(null);
                // Clearing the text fires the text watcher, but its length check stops an empty
                // query from being sent.
                searchField.setText("");
                selectedLatLng = null;
                searchField.showDropDown();
                // Returning false lets the field handle the touch normally, for example placing
                // the cursor and showing the keyboard.
                return false;
            }
        };
    }

    private void searchPlaces(CustomAutoCompleteTextView searchField, Context context) {
        String query = searchField.getText().toString();
        if (googleApiClient != null) {
            if (googleApiClient.isConnected() && context != null) {
                fetchPredictions(context, query);
            } else {
                // While the client is not connected the current query is dropped after connect is
                // started; only a later text change fetches predictions.
                googleApiClient.connect();
            }
        }
    }

    private TextWatcher createTextWatcher() {
        return new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // Empty text, such as after the clear listener runs, starts no search.
                if (editable.length() > 0 && getContext() != null) {
                    searchPlaces(searchField, getContext());
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        };
    }

    protected void loadPartners() {
        if (3 == categoriesType) {
            resMedPartners = AppSession.getInstance().getResMedResponse().getPartners();
        } else {
            networkCares = AppSession.getInstance().getNetworkCares();
        }
    }

    /**
     * The steps run in order: the client must exist before onResume connects it, arguments must be
     * read before loadPartners checks categoriesType, and searchField must be set before
     * setupAutocomplete configures it.
     */
    protected void initViews(View view) {
        container = (FrameLayout) view.findViewById(ViewIds.container);
        // The field belongs to the activity's layout, so it is shared with other screens, which is
        // why onDestroyView hides it and removes this fragment's watcher.
        searchField = (CustomAutoCompleteTextView) getActivity().findViewById(ViewIds.searchField);
        searchField.setHint(ResourceIds.searchHint);
        if (googleApiClient == null) {
            createGoogleApiClient();
        }
        final Bundle args = getArguments();
        if (args != null) {
            categoriesType = args.getInt("pelviFenCategoriesType");
            category = args.getParcelable("pelviFenCategory");
        }
        loadPartners();
        setupAutocomplete();
        setupContainerFocus();
    }

    public void setCategoriesType(int categoriesType) {
        this.categoriesType = categoriesType;
    }

    @Override
    public void onDestroyView() {
        // Removing the watcher stops the activity-owned field from sending searches to this
        // fragment after its view is gone.
        if (searchField != null) {
            searchField.setVisibility(View.GONE);
            searchField.clearFocus();
            searchField.removeTextChangedListener(searchWatcher);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Disconnecting here pairs with the connect in onResume, so predictions are only fetched
        // while the fragment is in the foreground.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
        super.onResume();
        // The screen title becomes the category's search key when a category was passed in the
        // arguments.
        if (category != null) {
            ((BaseActivity2) getContext()).setTitle(category.getSearchKey());
        }
    }

    public CustomAutoCompleteTextView getSearchField() {
        return searchField;
    }

    public void dismissSearch() {
        // Moving focus to the container takes it away from the search field before the keyboard is
        // hidden.
        this.container.requestFocus();
        ((BaseActivity2) getActivity()).hideKeyboard();
    }
}
