package app.resources;

/**
 * Integer ids of the font style codes and client id, and the textStyle attribute of com.henner.R, under the names the code uses.
 */
public final class AttrIds {

    private AttrIds() {
    }

    public static final int amountTextStyle = com.henner.R.integer.amountTextStyle;
    public static final int font_light = com.henner.R.integer.font_light;
    public static final int font_regular = com.henner.R.integer.font_regular;
    public static final int font_semibold = com.henner.R.integer.font_semibold;
    public static final int labelTextStyle = com.henner.R.integer.labelTextStyle;
    public static final int maxCount = com.henner.R.integer.maxCount;
    public static final int pendingTextStyle = com.henner.R.integer.pendingTextStyle;
    public static final int textStyle = com.henner.R.attr.textStyle;
}
