/*
 * Picks one of three bundled Source Sans Pro typefaces (light, semibold or regular) for a TextView
 * and loads it through TypefaceCache. The style value is either passed in directly or read from
 * XML attributes. When read from XML, the custom textStyle attribute is checked first, then the
 * platform android:textStyle, and a null AttributeSet forces regular. getTypeface compares the
 * value against integer resources and falls back to regular for any value it does not match.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import app.resources.AttrIds;
import app.resources.StyleableIds;

public final class FontUtils {

    public static void applyFont(TextView textView, Context context, int textStyleValue) {
        Typeface typeface = getTypeface(context, textStyleValue);
        textView.setTypeface(typeface);
    }

    public static void applyFontFromAttributes(TextView textView, Context context, AttributeSet attributeSet) {
        // The custom attribute takes precedence, and -1 marks it as absent.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableIds.CustomFontTextView);
        // obtains textStyle custom value
        int textStyleValue = attributes.getInt(StyleableIds.CustomFontTextView_textStyle, -1);
        // attribute not specified? then check for textStyle
        if (textStyleValue == -1 && attributeSet != null)
            textStyleValue = attributeSet.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle",
                    Typeface.NORMAL);
            // default behavior, so regular font
        else if (attributeSet == null) {
            // A null attributeSet always lands here, even when the custom value was not -1, so the
            // font is then always regular.
            textStyleValue = context.getResources().getInteger(AttrIds.font_regular);
        }
        // A platform textStyle value is compared against the same font integers, so a value that
        // matches neither light nor semibold resolves to regular.
        Typeface typeface = getTypeface(context, textStyleValue);
        textView.setTypeface(typeface);

        // Recycling returns the TypedArray to the system pool, so it must not be read after this
        // line.
        attributes.recycle();
    }

    private static Typeface getTypeface(Context context, int textStyleValue) {
        if (textStyleValue == context.getResources().getInteger(AttrIds.font_light)) {
            return TypefaceCache.loadTypeface("fonts/SourceSansPro-Light.ttf", context);
        } else if (textStyleValue == context.getResources().getInteger(AttrIds.font_semibold)) {
            return TypefaceCache.loadTypeface("fonts/SourceSansPro-Semibold.ttf", context);
        } else {
            return TypefaceCache.loadTypeface("fonts/SourceSansPro-Regular.ttf", context);
        }
    }
}
