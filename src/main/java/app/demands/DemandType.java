/*
 * Each of the 28 constants names a DemandCategory and a title string id, and its form asset path
 * is derived from the constant's own name, so renaming a constant changes which file is loaded.
 * DemandFormFragment compares jsonUri with these paths, for example with ADD_BENEFICIARY's, to
 * choose how to send the form.
 */
package app.demands;

import com.henner.R;

import java.util.Locale;

/**
 * The demands a member can send as a form: the form's JSON file in the assets
 * ("forms/&lt;name&gt;.json"), the category it belongs to and its title.
 */
public enum DemandType {
    /**
     * The lower-cased constant name must match an asset file exactly, e.g. this one needs
     * "forms/add_beneficiary.json".
     */
    ADD_BENEFICIARY(DemandCategory.MANAGE_CONTRACT, R.string.addBeneficiarySubject),
    EDIT_BENEFICIARY(DemandCategory.MANAGE_CONTRACT, R.string.demand_edit_beneficiary),
    REMOVE_BENEFICIARY(DemandCategory.MANAGE_CONTRACT, R.string.demand_remove_beneficiary),
    TELETRANSMISSION(DemandCategory.MANAGE_CONTRACT, R.string.form_enable_teletransmission),
    OBRADEX_TELETRANSMISSION(DemandCategory.OBRADEX, R.string.remoteTransmissionActivation),
    GUARANTEES(DemandCategory.MANAGE_CONTRACT, R.string.guarantee_offers),
    FOREIGN_COVER(DemandCategory.MANAGE_CONTRACT, R.string.demand_foreign_cover),
    BLANK_ESTIMATE(DemandCategory.ESTIMATE, R.string.demand_blank_estimate),
    FILLED_ESTIMATE(DemandCategory.ESTIMATE, R.string.demand_filled_estimate),
    /**
     * The only demand in the hospital-help category.
     */
    PEC(DemandCategory.HOSPITAL_HELP, R.string.main_toolbar_messaging_hospital_help),
    PEC_REPUBLISHING(DemandCategory.DOCUMENTS, R.string.demand_pec_republishing),
    REPUBLISHING_ESTIMATE(DemandCategory.DOCUMENTS, R.string.demand_republishing_estimate),
    /**
     * Uses the same title string as its category tile.
     */
    FREE_REQUEST(DemandCategory.FREE_REQUEST, R.string.my_demands_grid_free_request),
    HEALTH_CARD_PROOF(DemandCategory.DOCUMENTS, R.string.demand_health_card_proof),
    RIB(DemandCategory.DOCUMENTS, R.string.demand_rib),
    PROOF_OF_ATTENDANCE(DemandCategory.DOCUMENTS, R.string.demand_proof_of_attendance),
    BIRTH_CERTIFICATE(DemandCategory.DOCUMENTS, R.string.demand_birth_certificate),
    DELISTING_CERTIFICATE(DemandCategory.DOCUMENTS, R.string.demand_delisting_certificate),
    DOWNLOAD_AFFILIATE_CERTIFICATE(DemandCategory.DOCUMENTS, R.string.demand_download_affiliate_certificate),
    INFORMATIONS(DemandCategory.DOCUMENTS, R.string.informations),
    COMPLAINTS(DemandCategory.DOCUMENTS, R.string.demand_complaints),
    LEAVING_COMPANY(DemandCategory.DOCUMENTS, R.string.demand_leaving_company),
    SET_UP_OWN_BUSINESS(DemandCategory.DOCUMENTS, R.string.demand_set_up_own_business),
    SUBSCRIBE_NEW_CONTRACT(DemandCategory.DOCUMENTS, R.string.demand_subscribe_new_contract),
    SPONSOR(DemandCategory.DOCUMENTS, R.string.demand_sponsor),
    REFUND_COUNT(DemandCategory.DOCUMENTS, R.string.demand_refund_count),
    TP_CARD_RETURN(DemandCategory.DOCUMENTS, R.string.demand_tp_card_return),
    HENNER_PASS_RETURN(DemandCategory.DOCUMENTS, R.string.demand_henner_pass_return);

    private final DemandCategory category;
    private final int titleRes;

    DemandType(DemandCategory category, int titleRes) {
        this.category = category;
        this.titleRes = titleRes;
    }

    /**
     * The asset path of the demand's form, e.g. "forms/add_beneficiary.json".
     */
    public String getFileName() {
        // Locale.ROOT keeps the lower-casing independent of the device language; under a Turkish
        // default locale INFORMATIONS would otherwise lower-case to a dotless "ı" and miss
        // "forms/informations.json".
        return "forms/" + name().toLowerCase(Locale.ROOT) + ".json";
    }

    /**
     * The title of the demand's category, which the form screen shows as its category.
     */
    public int getCategoryId() {
        // Returns a string resource id taken from the category, e.g. BLANK_ESTIMATE and
        // FILLED_ESTIMATE both give the ESTIMATE tile's title.
        return category.getTitleRes();
    }

    public int getTitleRes() {
        return titleRes;
    }
}
