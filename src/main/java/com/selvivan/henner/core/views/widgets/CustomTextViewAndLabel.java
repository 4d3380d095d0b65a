/*
 * Compound view that pairs a label with a value text; both are CustomFontTextView instances
 * inflated from one layout into this LinearLayout. The inflating constructor reads label, text,
 * their colors and their font styles from attributes, then pushes them through the public setters,
 * which forward to the two child views. setVisible switches between VISIBLE and GONE, so a hidden
 * pair takes no space.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StyleableIds;
import app.resources.ViewIds;

public class CustomTextViewAndLabel extends LinearLayout {
    TypedArray attributes;
    CustomFontTextView labelView;
    CustomFontTextView textView;

    public CustomTextViewAndLabel(final Context context) {
        super(context);

        initViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // Inflation must come first, because every setter below uses the child views it finds.
        initViews();

        this.attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.CustomTextViewAndLabel);
        @Nullable final String labels = this.attributes.getString(StyleableIds.CustomTextViewAndLabel_labels);
        @Nullable final String text = this.attributes.getString(StyleableIds.CustomTextViewAndLabel_text);
        // Both colors fall back to label_text_default when the attribute is absent.
        @ColorInt final int labelColor = this.attributes.getColor(StyleableIds.CustomTextViewAndLabel_labelColor, ContextCompat.getColor(getContext(), ColorIds.label_text_default));
        @ColorInt final int textColor = this.attributes.getColor(StyleableIds.CustomTextViewAndLabel_textColor, ContextCompat.getColor(getContext(), ColorIds.label_text_default));
        // A style of -1 means the attribute was absent; it is still passed on to FontUtils through
        // setTextStyle.
        final int labelsStyle = this.attributes.getInt(StyleableIds.CustomTextViewAndLabel_labelsStyle, -1);
        final int textStyle = this.attributes.getInt(StyleableIds.CustomTextViewAndLabel_textStyle, -1);
        // All values are read into locals before recycling, since the array must not be used after
        // recycle.
        this.attributes.recycle();

        setLabels(labels);
        setText(text);

        setLabelColor(labelColor);
        setTextColor(textColor);

        setLabelsStyle(labelsStyle);
        setTextStyle(textStyle);
    }

    private void initViews() {
        // Attaches the inflated layout to this view. The label and text ids must exist in it, or
        // the setters fail on a null view.
        inflate(getContext(), LayoutIds.view_text_and_label, this);

        labelView = (CustomFontTextView) findViewById(ViewIds.label);
        this.textView = (CustomFontTextView) findViewById(ViewIds.text);
    }

    public void setVisible(final boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLabelColor(@ColorInt final int color) {
        this.labelView.setTextColor(color);
    }

    public void setLabels(final String labels) {
        this.labelView.setText(labels);
    }

    public void setLabelsStyle(int style) {
        this.labelView.setTextStyle(style);
    }

    public void setText(final String text) {
        this.textView.setText(text);
    }

    public void setTextColor(@ColorInt final int textColor) {
        this.textView.setTextColor(textColor);
    }

    public void setTextStyle(final int style) {
        this.textView.setTextStyle(style);
    }

    public CustomTextViewAndLabel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }
}
