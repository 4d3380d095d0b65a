/*
 * Account screen that asks for storage permission before one of two actions. Each request method
 * stores a mode, 0 or 1, and then calls checkPermissions. When permission is granted,
 * onPermissionGranted reads the mode to open either the pass from the contract or the third-party
 * card. The menu list is built once a beneficiary exists and is reloaded afterwards through its
 * adapter.
 */
package com.selvivan.henner.inter.settings;

import android.widget.Toast;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.inter.activities.MainActivity;
import com.selvivan.henner.inter.network.adapter.AccountHeaderAdapter;
import com.selvivan.henner.inter.pass.nav.PassNavigator;
import com.henner.R;

import app.account.fragments.AccountBaseFragment;
import app.common.AppPreferences;
import d.e.a.a.tracking.AnalyticsTracker;
import d.e.a.a.tracking.NavScreen;
import d.e.a.a.tracking.UserAction;

public class StorageAccessFragment extends AccountBaseFragment {

    /**
     * Selects the action taken after a grant: 0 opens the pass, 1 opens the third-party card, and
     * any other value does nothing.
     */
    private int mode;


    @Override
    public void logout() {
        AnalyticsTracker.logEvent(getContext(), NavScreen.Account.getLabel(), UserAction.Click.getLabel(), "Validation premier accès");

        ((MainActivity) getActivity()).showUserProfile(true, false);

        AppPreferences.clearFirstAccess();
    }

    @Override
    public void prepareMenuContainer() {
        if (AppSession.getInstance().getCurrentBeneficiary() != null) {
            AccountHeaderAdapter adapter = new AccountHeaderAdapter(getContext(), this);
            setupLinearRecyclerView(recyclerView, adapter);

            refresh();
        }
    }

    @Override
    public void loadContent() {
        // The first call builds the adapter, and later calls only reload it. With no beneficiary
        // the adapter stays null, so the next call tries to build it again.
        if (recyclerView.getAdapter() == null) {
            prepareMenuContainer();
        }
        else {
            ((AccountHeaderAdapter) recyclerView.getAdapter()).reload();
        }
    }

    public void requestStoragePermission() {
        setMode(0);

        checkPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestStoragePermissions() {
        setMode(1);

        checkPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        if (getContext() != null) {
            // Only the last stored mode is read here, which is why each request method sets the
            // mode before checking permissions.
            if (getMode() == 0) {
                PassNavigator.openFromContract(getContext());
            }
            else if (getMode() == 1) {
                openCarteTp();
            }
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.storage_permission, Toast.LENGTH_LONG).show();
        }
    }

}
