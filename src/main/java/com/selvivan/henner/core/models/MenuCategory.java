/*
 * Defines the menu as an ordered list of AppFeature constants and hands out copies with some
 * features removed.
 */
package com.selvivan.henner.core.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MenuCategory {

    MENU(
            AppFeature.HENNER_PASS,
            AppFeature.TP_CARD,
            AppFeature.NETWORK_CARE,
            AppFeature.HEALTH_BOOK,
            AppFeature.LOGIN
    );

    private final List<AppFeature> items;

    MenuCategory(AppFeature... args) {
        this.items = new ArrayList<>(Arrays.asList(args));
    }

    /**
     * Works on a copy, so the menu's own list never changes; features not in the menu are ignored.
     * Example: excluding LOGIN and TP_CARD leaves the other three in their declared order.
     */
    public List<AppFeature> excluding(List<AppFeature> list) {
        List<AppFeature> result = new ArrayList(this.items);
        for (AppFeature af : list) {
            result.remove(af);
        }
        return result;
    }

}
