package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvivan.henner.core.activities.BaseActivity2;

import com.henner.R;
import app.common.AppPreferences;
import app.fragments.ReloadableFragment;

/**
 * The health tab (update number 3). Its view is the "home_content" container the health screens
 * are pushed into; it opens on the health hub.
 */
public class HealthHubContainerFragment extends ReloadableFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.home_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showHubIfEmpty();
    }

    /**
     * The hub opens only when no health screen already fills the container.
     */
    private void showHubIfEmpty() {
        if (getActivity() instanceof BaseActivity2
                && getParentFragmentManager().findFragmentById(R.id.home_content) == null) {
            AppPreferences.init(getActivity(), null);
            ((BaseActivity2) getActivity()).showHealthHub();
        }
    }

    @Override
    public void onFragmentUpdated(int fragmentNo) {
        if (getView() != null) {
            showHubIfEmpty();
        }
    }

    @Override
    public int getFragmentNo() {
        return 3;
    }
}
