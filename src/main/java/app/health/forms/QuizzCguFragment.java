/*
 * Fills a quiz terms screen's title, subtitle, body text, hint and icon from resources once the
 * view exists. Pressing the button stores the quiz authorization flag, logs an activation event
 * and then asks the host activity to show the quiz. A screen view is logged on every resume.
 */
package app.health.forms;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.AppScreen;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;
import app.fragments.SwitchFieldFragment;

public class QuizzCguFragment extends SwitchFieldFragment {

    private void startQuizz() {
        // The quiz opens only under a BaseActivity2 host; under any other host the press still
        // records the authorization but nothing opens.
        if (getContext() instanceof BaseActivity2) {
            ((BaseActivity2) getContext()).showQuizzFragment();
        }
    }

    @Override
    public void onButtonClick(View view) {
        // Nothing is stored, logged or opened once the fragment has no context.
        if (getContext() != null) {
            AppPreferences.setQuizzAuthorized(true);
            AnalyticsTracker.logEvent(getContext(), NavScreen.CGUCompt.getLabel(), UserAction.Activate.getLabel(), "Quizz");
            startQuizz();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), AppScreen.QuizzReportCGU.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(getString(R.string.quizz_cgu_title));
        getSubtitleView().setText(getString(R.string.quizz_cgu_title));
        getValueView().setText(getString(R.string.quizz_cgu_text));
        getHintView().setText(getString(R.string.quizz_cgu_hint));
        getIconView().setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_quizz_cgu));
    }
}
