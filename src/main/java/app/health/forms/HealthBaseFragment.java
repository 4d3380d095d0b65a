package app.health.forms;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.fragments.BaseFragment;

/**
 * Base of the health book, news, quiz and health settings screens: once the view exists,
 * initViews binds it.
 */
public abstract class HealthBaseFragment extends BaseFragment {

    /**
     * Finds the views of the inflated layout and fills them. Runs from onViewCreated.
     */
    public abstract void initViews();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * The activity hosting this screen.
     */
    protected FragmentActivity getHostActivity() {
        return getActivity();
    }
}
