/*
 * Builds the settings menu from a new copy of SettingsMenu.LIST. It drops the fingerprint entry
 * when the device runs below Android M or reports no fingerprint available. After the parent sets
 * up the list, it shows the user info.
 */
package com.selvivan.henner.inter.settings;

import android.os.Build;

import app.account.fragments.AccountSettingsFragment;
import app.account.fragments.SettingsMenuItem;
import app.common.FingerprintCipher;

import java.util.List;

public class SettingsFragment extends AccountSettingsFragment {

    @Override
    protected List<SettingsMenuItem> buildItems() {
        List<SettingsMenuItem> items = SettingsMenu.LIST.getItems();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                !FingerprintCipher.isFingerprintAvailable(getContext().getApplicationContext())) {
            // We need to disable fingerprint if none is available.
            items.remove(SettingsMenuItem.FINGERPRINT);
        }

        return items;
    }

    @Override
    protected void setupList() {
        super.setupList();

        showUserInfo("3.1.1", 30013117);
    }

}
