/*
 * Ties each section of the action list to a string resource id, which callers turn into text with
 * getString.
 */
package app.demands;

import com.henner.R;

/**
 * The section titles that group demand actions in the action list.
 */
public enum DemandFilter {
    TP_CARD(R.string.demand_filter_tp_card),
    SUPPORT_DOCUMENTS(R.string.demand_filter_support_documents),
    ASK_DOCUMENTS(R.string.demand_filter_ask_documents),
    INFOS_COMPLAINTS(R.string.demand_filter_infos_complaints),
    MORE_SERVICES(R.string.demand_filter_more_services),
    TP_CARD_HENNER_PASS(R.string.demand_filter_tp_card_henner_pass),
    HENNER_PASS(R.string.demand_filter_henner_pass);

    /**
     * A resource id, so it is valid only as a key into the app's resources.
     */
    private final int titleRes;

    DemandFilter(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
