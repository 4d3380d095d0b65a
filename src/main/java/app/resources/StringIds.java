/*
 * Mirrors string resource ids from the app's R class as static int fields of the same names; the
 * private constructor blocks instances. Each value resolves to text through getString, and a
 * string with format placeholders needs its arguments passed to getString as well.
 */
package app.resources;

/**
 * String ids of com.henner.R, under the names the code uses.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int attachment = com.henner.R.string.attachment;
    public static final int badfile = com.henner.R.string.badfile;
    public static final int birth_date_format = com.henner.R.string.birth_date_format;
    public static final int button_downloading = com.henner.R.string.button_downloading;
    public static final int button_teletransmission_maj = com.henner.R.string.button_teletransmission_maj;
    public static final int button_teletransmission_o = com.henner.R.string.button_teletransmission_o;
    public static final int button_teletransmission_t = com.henner.R.string.button_teletransmission_t;
    /**
     * contract_hint_type ids exist for 21 to 25, 27 and 28 only. There is no field for 26, so code
     * that picks one of these from a number must handle 26 and any other value itself.
     */
    public static final int contract_hint_type_21 = com.henner.R.string.contract_hint_type_21;
    public static final int contract_hint_type_22 = com.henner.R.string.contract_hint_type_22;
    public static final int contract_hint_type_23 = com.henner.R.string.contract_hint_type_23;
    public static final int contract_hint_type_24 = com.henner.R.string.contract_hint_type_24;
    public static final int contract_hint_type_25 = com.henner.R.string.contract_hint_type_25;
    public static final int contract_hint_type_27 = com.henner.R.string.contract_hint_type_27;
    public static final int contract_hint_type_28 = com.henner.R.string.contract_hint_type_28;
    public static final int error_no_viewer_app = com.henner.R.string.error_no_viewer_app;
    public static final int form_date_format = com.henner.R.string.form_date_format;
    public static final int obradex_status_missing = com.henner.R.string.obradex_status_missing;
    public static final int obradex_status_progress = com.henner.R.string.obradex_status_progress;
    public static final int quota_exceeded = com.henner.R.string.quota_exceeded;
    /**
     * The four refund_item ids are separate strings. refund_item_text_id_tiers is its own
     * resource, not a variant resolved from refund_item_text_id.
     */
    public static final int refund_item_count_id = com.henner.R.string.refund_item_count_id;
    public static final int refund_item_inversed_text_id = com.henner.R.string.refund_item_inversed_text_id;
    public static final int refund_item_text_id = com.henner.R.string.refund_item_text_id;
    public static final int refund_item_text_id_tiers = com.henner.R.string.refund_item_text_id_tiers;
}
