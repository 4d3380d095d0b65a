/*
 * availableNetworks decides which of these tiles the session's authorizations allow. The constants
 * themselves only carry the resource ids used to draw each tile.
 */
package com.selvivan.henner.inter.resmed;

import com.selvivan.henner.core.models.AppSession;
import com.henner.R;

import app.pelvifen.PelviFenType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Network kinds offered to the user. Each has a title, icon, background colour and text colour
 * resource, and the titles come from PelviFenType.
 */
public enum ResMedNetwork {
    CarteBlanche(PelviFenType.CarteBlanche.getLabelRes(), R.drawable.ic_icon_sp_cialistes,
        R.color.primary_one, R.color.white),
    ResMed(PelviFenType.ResMed.getLabelRes(), R.drawable.ic_icon_world, R.color.turquoise_blue, R.color.white),

    Other(PelviFenType.Other.getLabelRes(), R.drawable.ic_icon_france, R.color.turquoise_blue, R.color.white),

    ;

    private final int titleRes;
    private final int iconRes;
    private final int colorRes;
    private final int textColorRes;

    ResMedNetwork(int titleRes, int iconRes, int colorRes, int textColorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.textColorRes = textColorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextColorRes() {
        return textColorRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Starts from all three networks in declaration order and removes them by authorization:
     * lacking D drops CarteBlanche and Other, and lacking K drops ResMed. With D but not K the
     * result is [CarteBlanche, Other], and with neither it is empty. A new list is built on each
     * call.
     */
    public static List<ResMedNetwork> availableNetworks() {
        List<ResMedNetwork> networks = new ArrayList<>(Arrays.asList(CarteBlanche,ResMed,Other));
        if (!AppSession.getInstance().hasAuthorizationD()){
            networks.remove(Other);
            networks.remove(CarteBlanche);
        }
        if (!AppSession.getInstance().hasAuthorizationK()){
            networks.remove(ResMed);
        }
        return networks;
    }
}
