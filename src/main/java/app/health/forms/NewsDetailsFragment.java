/*
 * Shows news details in the inherited web view. Each time it resumes inside MainActivity2, it logs
 * the news-details screen to analytics and sets the title to the news string.
 */
package app.health.forms;

import com.henner.R;
import app.fragments.WebViewFragment;
import com.selvivan.henner.core.activities.MainActivity2;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;

public class NewsDetailsFragment extends WebViewFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logScreen((MainActivity2) getContext(), AppScreen.NewsDetails.getLabel());
            ((MainActivity2) getContext()).setTitle(getString(R.string.news));
        }
    }
}
