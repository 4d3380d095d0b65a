/*
 * Holds the ordered settings entries as a single enum constant, LIST.
 */
package com.selvivan.henner.inter.settings;

import app.account.fragments.SettingsMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SettingsMenu {

    LIST(SettingsMenuItem.PASSWORD_CHANGE,
            SettingsMenuItem.CHANGE_USER,
            SettingsMenuItem.FINGERPRINT,
            SettingsMenuItem.MEDICAL_DETAILS,
            SettingsMenuItem.LANGUAGE,
            SettingsMenuItem.TOOLS_SHORTCUTS,
            SettingsMenuItem.COOKIE_MANAGEMENT,
            SettingsMenuItem.LOGOUT);

    private final List<SettingsMenuItem> items;

    SettingsMenu(SettingsMenuItem... items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public List<SettingsMenuItem> getItems() {
        // Returns a new list on each call, so callers such as SettingsFragment can remove entries
        // without changing the stored list.
        return new ArrayList<>(items);
    }

}
