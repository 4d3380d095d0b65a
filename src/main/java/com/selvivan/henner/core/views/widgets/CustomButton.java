/*
 * Button whose typeface FontUtils applies from the same layout attributes used to build it.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import app.common.FontUtils;

public class CustomButton extends Button {
    public CustomButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FontUtils.applyFontFromAttributes(this, context, attrs);
    }
}
