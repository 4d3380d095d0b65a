/*
 * Mirrors a set of colour resource ids from the app's R class as static int fields of the same
 * names. A value is an id, so it must go through a lookup such as ContextCompat.getColor or
 * getColorStateList before it can be applied as a colour. The constructor is private, so the class
 * is never instantiated.
 */
package app.resources;

/**
 * Colour resource ids of com.henner.R, under the names the code uses.
 */
public final class ColorIds {

    private ColorIds() {
    }

    public static final int button_background_color = com.henner.R.color.button_background_color;
    public static final int divider_color = com.henner.R.color.divider_color;
    public static final int field_background_color = com.henner.R.color.field_background_color;
    public static final int first_item_color = com.henner.R.color.first_item_color;
    public static final int hint_color = com.henner.R.color.hint_color;
    public static final int indexer_text = com.henner.R.color.indexer_text;
    public static final int label_text_default = com.henner.R.color.label_text_default;
    public static final int section_background_color = com.henner.R.color.section_background_color;
    public static final int settings_item = com.henner.R.color.settings_item;
    public static final int settings_logout = com.henner.R.color.settings_logout;
    public static final int spinner_dropdown_background = com.henner.R.color.spinner_dropdown_background;
    /**
     * The three switch_track ids are separate resources, one per track state named in each field.
     */
    public static final int switch_track_checked = com.henner.R.color.switch_track_checked;
    public static final int switch_track_disabled = com.henner.R.color.switch_track_disabled;
    public static final int switch_track_unchecked = com.henner.R.color.switch_track_unchecked;
    public static final int text_color = com.henner.R.color.text_color;
}
