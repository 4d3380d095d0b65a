/*
 * Lists the app's features, each with a title string, an icon, a color resource and a fixed index,
 * and resolves those resource ids into displayable values through a Context. MenuCategory builds
 * its menu from these constants.
 */
package com.selvivan.henner.core.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.henner.R;

public enum AppFeature {
    HENNER_PASS(R.string.feature_pass, R.drawable.ic_card, R.color.feature_card, 0),
    TP_CARD(R.string.feature_tp_card, R.drawable.ic_card, R.color.feature_card, 1),
    NETWORK_CARE(R.string.feature_network_care, R.drawable.ic_network_care, R.color.feature_network_care, 2),
    HEALTH_BOOK(R.string.feature_health_book, R.drawable.ic_health_book, R.color.feature_health_book, 3),
    HENNER_SHOWCASE(R.string.feature_showcase, R.drawable.ic_showcase, R.color.feature_showcase, 4),
    HENNER_CGU_ADHERENT(R.string.feature_cgu_adherent, R.drawable.ic_document, R.color.feature_cgu_adherent, 5),
    HENNER_CGU_PUBLIC(R.string.feature_cgu_public, R.drawable.ic_document, R.color.feature_cgu_public, 6),
    /**
     * LOGIN has icon id 0, so getIcon returns null for it.
     */
    LOGIN(R.string.feature_login, 0, R.color.neutral_light, 7),
    POLICY_COOKIE(R.string.feature_policy_cookie, R.drawable.ic_document, R.color.feature_policy_cookie, 8),
    CHARTER_GDPR(R.string.feature_charter_gdpr, R.drawable.ic_document, R.color.feature_showcase, 9),
    ;

    private final int titleResId;

    @DrawableRes
    private final int iconResId;

    @ColorRes
    private final int colorResId;

    /**
     * A number from 0 to 9, given in the same order the constants are declared.
     */
    private final int index;

    AppFeature(@StringRes int titleResId, @DrawableRes int iconResId, @ColorRes int colorResId, int index) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
        this.index = index;
    }

    /**
     * Resolved through the given context each call; nothing is cached in the enum.
     */
    public int getColor(Context c) {
        return ContextCompat.getColor(c, colorResId);
    }

    // An icon id of 0 means the feature has no icon.
    public Drawable getIcon(Context c) {
        return iconResId == 0 ? null : ContextCompat.getDrawable(c, iconResId);
    }

    /**
     * Read from the given context's resources, so the title follows that context's locale.
     */
    public String getTitle(Context c) {
        return c.getString(titleResId);
    }
}
