/*
 * Gives each tile of the demands grid its Android string, colour and drawable resource ids, which
 * callers resolve against their own context; DemandType points each form at one of these constants
 * and reads the tile title through getTitleRes.
 */
package app.demands;

import com.henner.R;

/**
 * The tiles of the demands grid, in grid order: title, colour and icon of each category.
 */
public enum DemandCategory {
    /**
     * Colours repeat: this tile and FREE_REQUEST share one colour, ESTIMATE and DOCUMENTS share
     * another, so a colour does not identify a tile.
     */
    MANAGE_CONTRACT(R.string.my_demands_grid_my_contract, R.color.demands_primary_one, R.drawable.ic_icon_form_orange),
    ESTIMATE(R.string.demand_category_estimate, R.color.demands_primary_two, R.drawable.ic_form),
    HOSPITAL_HELP(R.string.my_demands_grid_hospital_help, R.color.demands_primary_three, R.drawable.ic_mes_demandes_assistance),
    DOCUMENTS(R.string.my_demands_grid_other_demands, R.color.demands_primary_two, R.drawable.ic_mes_demandes_autres),
    FREE_REQUEST(R.string.my_demands_grid_free_request, R.color.demands_primary_one, R.drawable.ic_mes_demandes_message),
    OBRADEX(R.string.my_demands_grid_obradex, R.color.demands_primary_six, R.drawable.ic_mes_demandes_efactu);

    /**
     * These are resource ids, not text or colour values.
     */
    private final int titleRes;
    private final int colorRes;
    private final int iconRes;

    DemandCategory(int titleRes, int colorRes, int iconRes) {
        this.titleRes = titleRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
