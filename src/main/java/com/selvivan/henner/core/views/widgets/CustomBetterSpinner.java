/*
 * BetterSpinner dropdown with fixed input styling. Both constructors store the context, apply
 * padding, 16sp text and a dropdown background color, then apply the font from attributes, or from
 * none in the code-only constructor. A mandatory flag is stored and returned for callers.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.resources.AppDimens;
import app.resources.ColorIds;
import app.common.FontUtils;

import com.weiwangcn.betterspinner.library.BetterSpinner;

public class CustomBetterSpinner extends BetterSpinner {
    private boolean mandatory;

    private final Context context;

    public CustomBetterSpinner(final Context context) {
        super(context);
        this.context = context;
        applyDefaults();
        FontUtils.applyFontFromAttributes(this, context, null);
    }

    private void applyDefaults() {
        // The context field must be set before this runs; both constructors assign it first, and
        // calling earlier would hit a null context.
        Resources resources = this.context.getResources();
        int horizontalPadding = (int) resources.getDimension(AppDimens.input_padding_start);
        int verticalPadding = (int) resources.getDimension(AppDimens.input_padding);

        // Start padding uses input_padding_start, while top, end and bottom all use input_padding.
        setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding);

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

        final ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this.context, ColorIds.spinner_dropdown_background));
        this.setDropDownBackgroundDrawable(colorDrawable);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public CustomBetterSpinner(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyDefaults();
        FontUtils.applyFontFromAttributes(this, context, attrs);
    }
}
