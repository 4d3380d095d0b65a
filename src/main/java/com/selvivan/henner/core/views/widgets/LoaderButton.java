/*
 * Button-like RelativeLayout built from an inflated layout that holds a container and a centred
 * label. initView reads optional text, size, color, background and icon attributes, falling back
 * to an unset label, white text and a blue container, then styles the label. Background calls on
 * this view are redirected to the container, and setLoading ties the enabled state to the hosting
 * activity's loading indicator.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.selvivan.henner.core.activities.BaseActivity2;

import app.resources.LayoutIds;
import app.resources.StyleableIds;
import app.resources.ViewIds;
import app.common.FontUtils;

/**
 * Button with a centred label, an optional start icon and a loading state.
 */
public class LoaderButton extends RelativeLayout {

    private final Context context;

    private CustomFontTextView label;
    private RelativeLayout container;
    private boolean mandatory;

    public LoaderButton(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        String labelValue = null;
        float textSize = 0;
        int textColor = Color.WHITE;
        int backgroundColor = Color.BLUE;
        Drawable icon = null;
        Drawable backgroundDrawable = null;
        // Inflation must precede the lookups below, and the setBackground override redirects to
        // the container only once it is found.
        inflate(getContext(), LayoutIds.view_loader_button, this);

        container = (RelativeLayout) findViewById(ViewIds.loader_button_container);
        label = (CustomFontTextView) findViewById(ViewIds.loader_button_label);

        if (attrs != null) {
            final TypedArray a = this.context.obtainStyledAttributes(attrs, StyleableIds.LoaderButton, 0, 0);
            try {
                // Each getString check is non-null only when the attribute is set, so absent
                // attributes keep the defaults above.
                if (a.getString(StyleableIds.LoaderButton_text) != null) {
                    labelValue = a.getString(StyleableIds.LoaderButton_text);
                }

                if (a.getString(StyleableIds.LoaderButton_textSize) != null) {
                    // The dimension is in pixels, matching the COMPLEX_UNIT_PX used when it is
                    // applied.
                    textSize = a.getDimension(StyleableIds.LoaderButton_textSize, 0);
                }

                if (a.getString(StyleableIds.LoaderButton_textColor) != null) {
                    textColor = a.getColor(StyleableIds.LoaderButton_textColor, textColor);
                }

                if (a.getString(StyleableIds.LoaderButton_backgroundColor) != null) {
                    backgroundColor = a.getColor(StyleableIds.LoaderButton_backgroundColor, backgroundColor);
                }

                if (a.getString(StyleableIds.LoaderButton_background) != null) {
                    backgroundDrawable = a.getDrawable(StyleableIds.LoaderButton_background);
                }

                if (a.getString(StyleableIds.LoaderButton_icon) != null) {
                    icon = a.getDrawable(StyleableIds.LoaderButton_icon);
                }
            } finally {
                // release the TypedArray so that it can be reused.
                a.recycle();
            }
        }

        label.setText(labelValue);

        // Zero means no size attribute was given, so the label keeps the size from the inflated
        // layout.
        if (textSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        label.setTextColor(textColor);
        FontUtils.applyFontFromAttributes(label, getContext(), attrs);
        // The background color is applied first; a background drawable, when given, replaces it on
        // the container.
        this.container.setBackgroundColor(backgroundColor);

        if (backgroundDrawable != null) {
            container.setBackground(backgroundDrawable);
        }

        // A copy of the inflated label params gains CENTER_IN_PARENT, which keeps the label's size
        // while centring it in the container.
        LayoutParams labelParam = new LayoutParams(label.getLayoutParams());
        labelParam.addRule(CENTER_IN_PARENT);

        label.setGravity(Gravity.CENTER);
        label.setLayoutParams(labelParam);
        if (icon != null) {
            // Icon spacing is a fixed 31 pixels, not scaled by density.
            label.setCompoundDrawablePadding(31);
        }
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }

    public void setLoading(boolean isLoading) {
        // The context must be a BaseActivity2, or the cast throws ClassCastException. The view
        // stays disabled for as long as loading is shown.
        this.setEnabled(!isLoading);

        ((BaseActivity2) this.context).showLoading(isLoading);
    }

    public void adjustPadding() {
        // The new params carry zero margins, so the container becomes full width with no
        // horizontal padding and 25 pixels above and below.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        container.setPadding(params.leftMargin, 25, params.rightMargin, 25);
    }

    /**
     * Backgrounds are redirected to the inner container once it exists; one set by the superclass
     * constructor goes to this layout.
     */
    @Override
    public void setBackground(Drawable background) {
        if (container == null) {
            super.setBackground(background);
            return;
        }
        container.setBackground(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Unlike setBackground, this has no null check, so it must not run before initView has
        // found the container.
        container.setBackgroundColor(color);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public void setTextColor(int color) {
        this.label.setTextColor(color);
    }

    public void setTextSize(int dimen) {
        // TextView.setTextSize with one argument takes scaled pixels, unlike the pixel size read
        // from the textSize attribute.
        this.label.setTextSize(dimen);
    }

    public LoaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }
}
