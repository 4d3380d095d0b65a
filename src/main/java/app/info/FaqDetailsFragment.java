/*
 * Web view screen for one FAQ entry. On resume, when hosted by a MainActivity2, it sets the FAQ
 * details title and logs that screen to analytics; other hosts get neither.
 */
package app.info;

import com.selvivan.henner.core.activities.MainActivity2;

import app.resources.ResourceIds;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import app.fragments.WebViewFragment;

public class FaqDetailsFragment extends WebViewFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setTitle(getString(ResourceIds.faqDetailsTitle));
            AnalyticsTracker.logScreen(getActivity(), AppScreen.FAQDetails.getLabel());
        }
    }
}
