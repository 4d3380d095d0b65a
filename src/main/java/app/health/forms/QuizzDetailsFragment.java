/*
 * Shows quiz content in a web view with JavaScript turned on. Each time it resumes inside
 * MainActivity2, it logs the screen view and sets the toolbar title.
 */
package app.health.forms;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivan.henner.core.activities.MainActivity2;

import com.henner.R;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.WebViewFragment;

public class QuizzDetailsFragment extends WebViewFragment {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView so that the parent class has already created the web view.
        getWebView().getSettings().setJavaScriptEnabled(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Under any other host, neither the screen view is logged nor the title changed.
        if (getActivity() instanceof MainActivity2) {
            AnalyticsTracker.logScreen(getActivity(), AppScreen.QuizzDetails.getLabel());
            ((MainActivity2) getActivity()).setTitle(getString(R.string.quizz_title));
        }
    }

}
