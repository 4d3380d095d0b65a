/*
 * Shows the care categories for one category type as a tappable list, or, for type 5, a web page
 * built from the fragment arguments. onCreateView reads the type, inflates the matching layout,
 * sets the host title and calls loadContent. For list types with no reference table in AppSession
 * yet, loadContent starts a chain that loads the table, then countries, then secondary countries,
 * and then calls loadContent again to build the list. Tapping a category logs an analytics event
 * and asks the host activity to open the map fragment for that item and type. The code casts its
 * host to BaseActivity2 in several places, so it expects to live in such an activity.
 */
package app.pelvifen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.HennerNetClient;
import com.selvivan.henner.core.network.ResponseCallback;
import com.selvivan.henner.core.network.referenceTable.ReferenceTableLoader;
import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader;

import com.henner.R;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.PelviFenLabels;
import d.e.a.a.tracking.UserAction;
import app.fragments.BaseFragment;
import app.ui.adapters.GenericKeyValueAdapter;
import app.listeners.ItemSelectListener;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fragment used to load network care categories
 */
public class PelviFenCategoriesFragment extends BaseFragment implements ItemSelectListener {

    /**
     * Read from the "pelviFenCategoriesType" argument. Value 5 selects the web view, 1 and 2 pick
     * their own reference-table sets, and any other value falls to the default set.
     */
    private int categoriesType;

    /**
     * Assigned only for types other than 5, so it stays null in the web-view layout.
     */
    private RecyclerView categoriesList;

    /**
     * Assigned only for type 5, so it stays null in the list layout.
     */
    private WebView kalixiaWebView;

    /**
     * Injected loader whose register() is called right after a reference-table load is started in
     * loadContent.
     */
    @Inject
    SpecialityReferenceLoader referenceTableService;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        // getArguments() must be non-null here, or the fragment fails on creation.
        categoriesType = getArguments().getInt("pelviFenCategoriesType");

        // Type 5 inflates the web-view layout and every other type the category-list layout, so
        // the lookups below must match this choice.
        final View view = inflater
                .inflate(categoriesType != 5 ? R.layout.fragment_network_care_categories : R.layout.fragment_kalixia_webview, container, false);

        if (categoriesType != 5) {
            categoriesList = (RecyclerView) view.findViewById(R.id.categories_list);
        } else {
            kalixiaWebView = (WebView) view.findViewById(R.id.kalixia_web_view);
        }

        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).setTitle(getTitleForType(categoriesType));
        }

        // Runs after both view fields are assigned, because loadContent dereferences whichever one
        // matches the type.
        loadContent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Passing false re-enables the list and hides the activity's loading indicator, so leaving
        // this view does not leave the loader showing.
        setListEnabled(false);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen on every resume, with a label chosen by the category type.
        AnalyticsTracker.logScreen(getActivity(), PelviFenLabels.labelFor(categoriesType));

        // The toolbar is restyled on every resume, not only at creation, and only for list types
        // shown inside a BaseAuthentActivity; type 5 inside MainActivity2 instead turns navigation
        // back on.
        if (categoriesType != 5 && getActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) getActivity()).setCookieLayoutVisible(true);
            ((BaseActivity2) getActivity()).setTitle(getTitleForType(categoriesType));
            ((BaseActivity2) getActivity()).setupLabelDrawable();
            ((BaseAuthentActivity) getActivity()).setToolbarBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
            ((BaseAuthentActivity) getActivity()).setToolbarTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else if (categoriesType == 5 && getActivity() instanceof MainActivity2){
            ((MainActivity2) getActivity()).setNavigationEnabled(true);
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.location_permission_hint, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * true locks the list (disabled, not focusable in touch mode) and shows the loader; false does
     * the reverse. It does nothing for type 5, where categoriesList is null.
     */
    private void setListEnabled(boolean isEnable) {
        if (categoriesType != 5) {
            categoriesList.setEnabled(!isEnable);
            categoriesList.setFocusableInTouchMode(!isEnable);
            ((BaseActivity2) getActivity()).showLoading(isEnable);
        }
    }

    /**
     * Requires the reference table to be loaded; it is only called from loadContent's branch that
     * has checked this. The set is copied into a new list, so the order follows the set's
     * iteration order.
     */
    private List<GenericKeyValueItem> getCategoryItems() {
        ReferenceTable table = AppSession.getInstance().getReferenceTable();
        Set<GenericKeyValueItem> items;

        switch (categoriesType) {
            case 1:
                items = table.getCategoriesPartenairesReseauCarteBlanche();
                break;
            case 2:
                items = table.getCategoriesPartenairesReseauItelis();
                break;
            default:
                items = table.getCategoriesPrestatairesHorsReseau();
                break;
        }

        // A null set for the chosen type would make this constructor throw.
        return new ArrayList(items);
    }

    @Override
    public void onItemSelected(GenericKeyValueItem item) {

        // Locks the list and shows the loader before handing off to the map fragment, so a second
        // tap is not taken during the switch.
        setListEnabled(true);

        // The analytics category depends on the host activity: one label inside
        // BaseAuthentActivity and another elsewhere.
        String categoryLabel = getActivity() instanceof BaseAuthentActivity ? NavScreen.ServicesUtiles.getLabel() : NavScreen.PelviFenPartners.getLabel();

        AnalyticsTracker.logEvent(getContext(), categoryLabel,
                UserAction.Click.getLabel(), "Recherche PS - " + item.getLabel());

        ((BaseActivity2) getContext()).showPelviFenFragment(
                "pelviFenMapFragment", item, categoriesType);
    }

    /**
     * Types 1, 2 and 5 have their own titles, and any other type gets the generic network-care
     * title.
     */
    private String getTitleForType(int categoriesType) {
        switch (categoriesType) {
            case 1:
                return getString(R.string.title_activity_partner_categories);
            case 2:
                return getString(R.string.title_activity_itelis_categories);
            case 5:
                return getString(R.string.title_activity_kalixiaweb_view);
            default:
                return getString(R.string.title_activity_netwokcare_categories);
        }
    }

    /**
     * For list types there are two paths. With no reference table it shows the loader and starts
     * the chained load, whose success ends by calling this method again. With a table it hides the
     * loader and fills the list. Type 5 only configures and loads the web view.
     */
    private void loadContent() {
        if (categoriesType != 5) {
            if (AppSession.getInstance().getReferenceTable() == null) {
                ((BaseActivity2) getActivity()).showLoading(true);
                loadReferenceTable();
                // The loader is registered after the chained load has been started.
                referenceTableService.register();

            } else {
                ((BaseActivity2) getActivity()).showLoading(false);
                // The fragment is passed as the listener, so taps on the list reach
                // onItemSelected.
                GenericKeyValueAdapter adapter = new GenericKeyValueAdapter(getCategoryItems(), this);
                setupLinearRecyclerView(categoriesList, adapter);
            }
        } else {
            // Setting a plain WebViewClient keeps link navigation inside this view rather than
            // handing it to another app.
            kalixiaWebView.getSettings().setJavaScriptEnabled(true);
            kalixiaWebView.setWebViewClient(new WebViewClient());

            // The page is loaded only when both arguments are present and non-empty; otherwise the
            // web view stays blank.
            if (getArguments().getString("kalixiaUrl") != null && !getArguments().getString("kalixiaUrl").equals("")
                    && getArguments().getString("kalixiaApiKey") != null && !getArguments().getString("kalixiaApiKey").equals("")) {
                String apiKey = getArguments().getString("kalixiaApiKey");
                // For a URL argument U and key K, the loaded address is U + "?API_KEY=" + K.
                String url = getArguments().getString("kalixiaUrl") + "?API_KEY=" + apiKey;

                kalixiaWebView.loadUrl(url);
            }
        }
    }

    /**
     * Each step starts only after the previous one succeeds: reference table, then countries, then
     * secondary countries, then loadContent.
     */
    private void loadReferenceTable() {
        new ReferenceTableLoader(getActivity()) {
            @Override
            public void onSuccess(ReferenceTable result, String message) {

                // A null table is not stored, yet the chain continues. If the table is still null
                // at the end, loadContent takes the loading branch and starts this load again.
                if (result != null) {
                    AppSession.getInstance().setReferenceTable(result);
                }

                HennerNetClient.getInstance(getActivity()).fetchCountries(new ResponseCallback<List<Country>>() {
                    @Override
                    public void onError(int code, String message) {
                        showErrorDialog();
                    }

                    @Override
                    public void onSuccess(List<Country> result, String message) {
                        // A null country list stops the chain here, so loadContent is not called
                        // again.
                        if (result != null) {
                            AppSession.getInstance().setCountries(result);

                            //Load the secondary countries
                            HennerNetClient.getInstance(getActivity()).fetchCitiesByCountry(new ResponseCallback<List<Country>>() {
                                @Override
                                public void onError(int code, String message) {
                                    showErrorDialog();
                                }

                                @Override
                                public void onSuccess(List<Country> result, String message) {

                                    // Stored even when the result is null.
                                    AppSession.getInstance().setSecondaryCountries(result);
                                    // The fragment may have been detached while the requests ran,
                                    // and loadContent needs its activity.
                                    if (getActivity() != null) {
                                        loadContent();
                                    }
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onDialogDismissed() {
                if (getActivity() instanceof BaseAuthentActivity) {
                    ((BaseAuthentActivity) getActivity()).showLoading(false);
                } else if (getActivity() instanceof MainActivity2) {
                    ((MainActivity2) getActivity()).showLoading(false);
                }

                if(getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        }.subscribe();
    }

}
