/*
 * Re-exports the view attribute tables of com.henner.R.styleable for custom views. Each int[]
 * field is the attribute set a view passes to obtainStyledAttributes. Each int field named after
 * an array plus a suffix is a position in the TypedArray that call returns. An index is only
 * meaningful with the array whose name it carries.
 */
package app.resources;

/**
 * Styleable arrays and attribute indexes of com.henner.R, under the names the code uses.
 */
public final class StyleableIds {

    private StyleableIds() {
    }

    /**
     * Example: obtainStyledAttributes(attrs, CircleRelativeLayout) returns a TypedArray, and
     * getColor(CircleRelativeLayout_color, fallback) on it reads the colour attribute.
     */
    public static final int[] CircleRelativeLayout = com.henner.R.styleable.CircleRelativeLayout;
    public static final int CircleRelativeLayout_color = com.henner.R.styleable.CircleRelativeLayout_color;
    public static final int[] CustomFontTextView = com.henner.R.styleable.CustomFontTextView;
    public static final int CustomFontTextView_textStyle = com.henner.R.styleable.CustomFontTextView_textStyle;
    /**
     * The six indexes below are valid only against a TypedArray built from this array.
     */
    public static final int[] CustomTextViewAndLabel = com.henner.R.styleable.CustomTextViewAndLabel;
    public static final int CustomTextViewAndLabel_labelColor = com.henner.R.styleable.CustomTextViewAndLabel_labelColor;
    public static final int CustomTextViewAndLabel_labels = com.henner.R.styleable.CustomTextViewAndLabel_labels;
    public static final int CustomTextViewAndLabel_labelsStyle = com.henner.R.styleable.CustomTextViewAndLabel_labelsStyle;
    public static final int CustomTextViewAndLabel_text = com.henner.R.styleable.CustomTextViewAndLabel_text;
    public static final int CustomTextViewAndLabel_textColor = com.henner.R.styleable.CustomTextViewAndLabel_textColor;
    public static final int CustomTextViewAndLabel_textStyle = com.henner.R.styleable.CustomTextViewAndLabel_textStyle;
    /**
     * Its six indexes likewise pair only with this array.
     */
    public static final int[] LoaderButton = com.henner.R.styleable.LoaderButton;
    public static final int LoaderButton_background = com.henner.R.styleable.LoaderButton_background;
    public static final int LoaderButton_backgroundColor = com.henner.R.styleable.LoaderButton_backgroundColor;
    public static final int LoaderButton_icon = com.henner.R.styleable.LoaderButton_icon;
    public static final int LoaderButton_text = com.henner.R.styleable.LoaderButton_text;
    public static final int LoaderButton_textColor = com.henner.R.styleable.LoaderButton_textColor;
    public static final int LoaderButton_textSize = com.henner.R.styleable.LoaderButton_textSize;
}
