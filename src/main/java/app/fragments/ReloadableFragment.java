package app.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This is the abstract implementation of a Reloadable fragment: a fragment that can be
 * updated through a "fragmentUpdater" broadcast.
 */
public abstract class ReloadableFragment extends BaseFragment {

    /**
     * Receiver that will invoke an update of this fragment: update broadcast {@link Intent}s
     * reach all fragments, but only the ones whose number is listed handle it.
     */
    private BroadcastReceiver updateReceiver;

    /**
     * RecyclerView scrolled to top on refresh; should be set by the fragment
     * implementing this class, if it is needed for the specific screen.
     */
    public RecyclerView recyclerView = null;

    /**
     * Called when the Fragment has to be refreshed
     */
    public abstract void onFragmentUpdated(int fragmentNo);

    /**
     * Returns the number identifying this fragment in update broadcasts.
     * @return the fragment number.
     */
    public abstract int getFragmentNo();

    /**
     * Scrolls recyclerView to top.
     */
    private void refreshList() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Overridable hook, empty by default.
     */
    protected void onRefreshHook() { /*For overriders to fill in*/ }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering the Receiver once by fragment is enough.
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter("fragmentUpdater");

        // The receiver is registered in onCreate and unregistered in onDestroy, so it lives while
        // the view is destroyed too. onFragmentUpdated may therefore run with no view.
        getActivity().registerReceiver(updateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistering the Receiver once by fragment is enough.
        getActivity().unregisterReceiver(updateReceiver);
        updateReceiver = null;

        super.onDestroy();
    }

    public void refresh() {
        if (recyclerView != null)
            recyclerView.post(this::refreshList);
    }

    /**
     * Inner subclass for updating fragments.
     */
    public class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Update the fragments listed inside the intent.
            for (int fragmentNo : intent.getIntArrayExtra("fragmentNo")) {
                if (fragmentNo == getFragmentNo()) {
                    // A number listed twice triggers the update twice.
                    onFragmentUpdated(fragmentNo);
                }
            }

        }
    }
}
