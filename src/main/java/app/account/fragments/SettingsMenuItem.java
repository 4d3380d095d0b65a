/*
 * Fixed list of settings menu entries, each pairing a French label with a string resource for its
 * title and a color resource. Every entry uses the settings_item color except LOGOUT, which uses
 * settings_logout.
 */
package app.account.fragments;

import app.resources.ColorIds;
import app.resources.ResourceIds;

public enum SettingsMenuItem {
    PASSWORD_CHANGE("Modifier le mot de passe", ResourceIds.change_password, ColorIds.settings_item),
    ALERT("Paramétrer alerte", ResourceIds.alert_settings,  ColorIds.settings_item),
    CHANGE_USER("Changer utilisateur", ResourceIds.change_user, ColorIds.settings_item),
    FINGERPRINT("Fingerprint", ResourceIds.fingerprint, ColorIds.settings_item),
    MEDICAL_DETAILS("Modifier accès carnet de santé", ResourceIds.medical_record_access, ColorIds.settings_item),
    LANGUAGE("Changer de langue", ResourceIds.change_language,  ColorIds.settings_item),
    TOOLS_SHORTCUTS("Modifier accès carte tiers-payants depuis les raccourcis", ResourceIds.shortcuts_card_access,  ColorIds.settings_item),
    COOKIE_MANAGEMENT("Gestion cookies", ResourceIds.cookie_management,  ColorIds.settings_item),
    LOGOUT("Me déconnecter", ResourceIds.logout, ColorIds.settings_logout);

    private final int titleRes;
    private final String label;

    /**
     * Holds the ColorIds value given as the third constructor argument, not a grouping number.
     */
    private final int category;

    SettingsMenuItem(String text, int titleRes, int category) {
        this.label =  text;
        this.category = category;
        this.titleRes = titleRes;
    }

    /**
     * Returns the color resource ID, e.g. ColorIds.settings_logout for LOGOUT.
     */
    public int getCategory() {
        return category;
    }

    /**
     * Returns the string resource ID, not the label text.
     */
    public int getTitle() {
        return titleRes;
    }
}
