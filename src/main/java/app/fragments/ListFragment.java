package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseActivity2;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import app.ui.adapters.LanguageAdapter;

/**
 * Shows a LanguageAdapter list under a header whose colours depend on isAuthenticationLayout.
 */
public class ListFragment extends BaseFragment {

    /**
     * Root view: used to access inner views.
     */
    protected View rootView;

    /**
     * Flag that indicates if the authentication layout has to be shown.
     */
    protected boolean isAuthenticationLayout = false;

    /**
     * Restores the layout type from the saved state, if any.
     * @param savedInstanceState the saved {@link Bundle} state, if any.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the layout type.
        if (savedInstanceState != null) {
            // The flag survives recreation; the default is false when nothing was saved.
            this.isAuthenticationLayout = savedInstanceState.getBoolean("isAuthenticationLayout", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Create the root view.
        rootView = inflater.inflate(LayoutIds.fragmentList, container, false);

        // Setup shared preferences.
        AppPreferences.init(getContext(), null);

        // Setup views.
        setupViews();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar is styled only when getActivity() is a BaseActivity2.
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setupLabelDrawable();
            ((BaseActivity2) getActivity()).setTitle(getString(ResourceIds.listTitle));
            ((BaseActivity2) getActivity()).setToolbarBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.toolbarBackground));
            ((BaseActivity2) getActivity()).setToolbarTextColor(ContextCompat.getColor(getActivity(), ColorRes.lightColor));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Store the current layout type.
        outState.putBoolean("isAuthenticationLayout", this.isAuthenticationLayout);

        super.onSaveInstanceState(outState);
    }

    /**
     * Configure views and set dynamic colors.
     */
    protected void setupViews() {
        styleHeader();

        // The adapter receives the flag once, so later changes to it update neither the adapter
        // nor the header.
        setupLinearRecyclerView((RecyclerView) rootView.findViewById(ViewIds.recyclerView), new LanguageAdapter(getContext(), this.isAuthenticationLayout));
    }

    /**
     * Configure header colours.
     */
    protected void styleHeader() {
        RelativeLayout header   = (RelativeLayout) rootView.findViewById(ViewIds.header);
        TextView title   = (CustomFontTextView) rootView.findViewById(ViewIds.title);
        View subHeader = rootView.findViewById(ViewIds.subHeader);

        // In the authentication layout the header background is left as inflated.
        if (this.isAuthenticationLayout) {
            subHeader.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.lightColor));
            title.setTextColor(ContextCompat.getColor(getContext(), ColorRes.lightColor));
        }
        else {
            header.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.lightColor));
            title.setTextColor(ContextCompat.getColor(getContext(), ColorRes.headerTitle));
            subHeader.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.subHeaderBackground));
        }
    }

    /**
     * Used to notify the layout type (i.e. for authentication).
     * @param isAuthenticationLayout whether the authentication layout is shown or not.
     */
    public void setAuthenticationLayout(boolean isAuthenticationLayout) {
        // The flag is read only when the view is set up, so it must be set before onCreateView to
        // have effect.
        this.isAuthenticationLayout = isAuthenticationLayout;
    }

}
