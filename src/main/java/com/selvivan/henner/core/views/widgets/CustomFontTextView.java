/*
 * Text view whose typeface FontUtils sets from layout attributes at construction; setTextStyle
 * reapplies a font for a given style at run time. The mandatory flag is only stored.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.FontUtils;

public class CustomFontTextView extends AppCompatTextView {
    private boolean mandatory;

    public CustomFontTextView(final Context context) {
        super(context);
        FontUtils.applyFontFromAttributes(this, context, null);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * CustomTextViewAndLabel calls this to style its label and text views.
     */
    public void setTextStyle(final int style) {
        FontUtils.applyFont(this, getContext(), style);
    }

    public CustomFontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFontFromAttributes(this, context, attrs);
    }
}
