package app.resources;

/**
 * Integer ids of com.henner.R, under the names the code uses.
 */
public final class IntegerIds {

    private IntegerIds() {
    }

    public static final int dropdown_font_style = com.henner.R.integer.dropdown_font_style;
    public static final int text_font_style = com.henner.R.integer.text_font_style;
}
