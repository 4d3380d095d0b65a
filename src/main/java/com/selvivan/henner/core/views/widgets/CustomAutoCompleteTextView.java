/*
 * AutoCompleteTextView that takes its typeface from the font settings in its layout attributes,
 * through FontUtils, right after the framework constructor.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import app.common.FontUtils;

public class CustomAutoCompleteTextView extends AutoCompleteTextView {
    public CustomAutoCompleteTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFontFromAttributes(this, context, attrs);
    }
}
