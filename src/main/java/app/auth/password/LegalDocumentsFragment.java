/*
 * Lists fixed legal-document links in a ListView through LinksAdapter, and styles the toolbar when
 * the fragment is resumed inside an authentication activity. onCreateView initialises
 * AppPreferences before building the list, and getDocuments supplies the entries in display order.
 */
package app.auth.password;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseAuthentActivity;
import com.selvivan.henner.core.models.AppFeature;

import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ViewIds;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.BaseFragment;
import app.ui.adapters.LinksAdapter;

import java.util.ArrayList;
import java.util.List;

public class LegalDocumentsFragment extends BaseFragment {

    private void setupList(View view) {
        ListView listView = (ListView) view.findViewById(ViewIds.documentList);
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), ColorRes.listBackground)));
        // 8.3 dp is converted to pixels and truncated: at density 2.0 that is 16.6, giving 16 px.
        listView.setDividerHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.3f, getResources().getDisplayMetrics()));
        bindAdapter(listView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.legalDocumentsFragment, container, false);
        // AppPreferences is initialised with a null second argument each time the view is created,
        // before the list is built.
        AppPreferences.init(getContext(), null);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.listBackground));
        setupList(view);
        return view;
    }

    @Override
    public void onResume() {
        // The screen is logged before super.onResume. Title and toolbar colors are set only when
        // the host is a BaseAuthentActivity.
        AnalyticsTracker.logScreen(getActivity(), AppScreen.Dispatch.getLabel());
        super.onResume();
        if (getActivity() instanceof BaseAuthentActivity) {
            ((BaseAuthentActivity) getActivity()).setCookieLayoutVisible(true);
            ((BaseAuthentActivity) getActivity()).setTitle(getString(ResourceIds.legalDocumentsTitle));
            ((BaseAuthentActivity) getActivity()).setToolbarBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.toolbarBackground));
            ((BaseAuthentActivity) getActivity()).setToolbarTextColor(ContextCompat.getColor(getActivity(), ColorRes.toolbarText));
        }
    }

    /**
     * Returns a new list on each call, with four entries in fixed order. The method is public and
     * non-final, so a subclass may supply a different set.
     */
    public List<AppFeature> getDocuments() {
        List<AppFeature> features = new ArrayList<>();
        features.add(AppFeature.HENNER_SHOWCASE);
        features.add(AppFeature.HENNER_CGU_ADHERENT);
        features.add(AppFeature.HENNER_CGU_PUBLIC);
        features.add(AppFeature.POLICY_COOKIE);
        return features;
    }

    /**
     * Binds a fresh LinksAdapter built from getDocuments, as an empty anonymous subclass.
     */
    protected void bindAdapter(ListView view) {
        view.setAdapter(new LinksAdapter(getActivity(), getDocuments()) {

        });
    }

}
