/*
 * Lists the partner network types, each holding a label string, an icon drawable and a color
 * resource for display. The four named partner networks share the partner icon and color, while
 * Other and ResMed use the default color with their own icons.
 */
package app.pelvifen;

import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.ResourceIds;

public enum PelviFenType {

    Other(ResourceIds.network_care_other, DrawableIds.ic_network_care_other, ColorRes.network_care_default),
    CarteBlanche(ResourceIds.network_care_carte_blanche, DrawableIds.ic_network_care_partner, ColorRes.network_care_partner),
    Kalixia(ResourceIds.network_care_kalixia, DrawableIds.ic_network_care_partner, ColorRes.network_care_partner),
    Itelis(ResourceIds.network_care_itelis, DrawableIds.ic_network_care_partner, ColorRes.network_care_partner),
    SanteClaire(ResourceIds.network_care_sante_claire, DrawableIds.ic_network_care_partner, ColorRes.network_care_partner),
    ResMed(ResourceIds.network_care_resmed, DrawableIds.ic_network_care_resmed, ColorRes.network_care_default);

    private final int labelRes;
    private final int colorRes;
    private final int iconRes;

    /**
     * The constructor takes label, icon and color in that order, which differs from the field
     * order, so each constant's arguments must follow this parameter order.
     */
    PelviFenType(int labelRes, int iconRes, int colorRes) {
        this.labelRes = labelRes;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getLabelRes() {
        return labelRes;
    }
}
