/*
 * Defines the tiles of the demands screen. Each constant ties together a title string, an icon
 * drawable and a colour resource, and exposes them through plain getters. The values are fixed at
 * compile time and never change.
 */
package com.selvivan.henner.inter.demands;

import com.henner.R;

public enum DemandType {
    MANAGE_CONTRACT(R.string.my_demands_grid_my_contract, R.drawable.ic_icon_form_orange,
            R.color.demands_primary_one),
    FORMS(R.string.my_demands_grid_forms, R.drawable.ic_form, R.color.demands_primary_three),
    OBRADEX(R.string.my_demands_grid_obradex, R.drawable.ic_mes_demandes_efactu,
            R.color.demands_primary_six),
    HOSPITAL_HELP(R.string.my_demands_grid_hospital_help, R.drawable.ic_mes_demandes_assistance,
            R.color.demands_primary_three),
    OTHER_DEMANDS(R.string.my_demands_grid_other_demands, R.drawable.ic_mes_demandes_autres,
            R.color.demands_primary_two),
    NEW_MESSAGE(R.string.my_demands_grid_new_message, R.drawable.ic_mes_demandes_message,
            R.color.demands_primary_one),
    /**
     * FREE_REQUEST has a title only. Its icon and colour are 0, which is not a valid resource id,
     * so code reading them must check before resolving them.
     */
    FREE_REQUEST(R.string.my_demands_grid_free_request, 0, 0),
    ;

    private final int titleRes;
    private final int iconRes;
    private final int colorRes;

    DemandType(int titleRes, int iconRes, int colorRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }


    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
