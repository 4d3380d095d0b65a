/*
 * Draws a RelativeLayout on a filled oval background whose color comes from the layout's color
 * attribute, from setColor with a color int, or from setResColor with a color resource. Every path
 * ends in applyBackground, which replaces the background with a fresh oval drawable, so the last
 * color set wins.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources.StyleableIds;

public class CircleRelativeLayout extends RelativeLayout {
    private int circleColor = Color.WHITE;

    public CircleRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void applyBackground() {
        ShapeDrawable shape1 = new ShapeDrawable(new OvalShape());
        shape1.getPaint().setColor(this.circleColor);
        setBackground(shape1);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CircleRelativeLayout, 0, 0);
            try {
                @Nullable final String circleColor = a.getString(StyleableIds.CircleRelativeLayout_color);
                // getString is non-null only when the attribute is set, so an absent attribute
                // keeps the white default.
                if (circleColor != null) {
                    this.circleColor = a.getColor(StyleableIds.CircleRelativeLayout_color, this.circleColor);
                }
            } finally {
                a.recycle();
            }
        }
        // Runs even when attrs is null, so a layout built without attributes still gets a white
        // circle.
        applyBackground();
    }

    public void setColor(int color) {
        this.circleColor = color;
        applyBackground();
    }

    public void setResColor(@ColorRes int resColor) {
        this.circleColor = ContextCompat.getColor(getContext(), resColor);
        applyBackground();
    }
}
