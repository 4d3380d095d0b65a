package app.health.forms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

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
     * The hub opens only when its tab is the one shown and no health screen already fills the
     * container (the pager creates every tab at once).
     */
    private void showHubIfEmpty() {
        ViewPager pager = getActivity() == null ? null : getActivity().findViewById(R.id.viewPager);
        if (getActivity() instanceof BaseActivity2 && pager != null && pager.getCurrentItem() == getFragmentNo()
                && getParentFragmentManager().findFragmentById(R.id.home_content) == null) {
            AppPreferences.init(getActivity(), null);
            ((BaseActivity2) getActivity()).showHealthHub();
        }
    }

    /**
     * Another tab shown: the hub, shown over the pager for this tab only, goes.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (!menuVisible && isAdded() && getParentFragmentManager().findFragmentByTag("healthHubFragment") != null) {
            getParentFragmentManager().popBackStack("healthHubFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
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
