/*
 * SwitchCompat that repaints its track whenever the checked state changes. A listener registered
 * at construction calls updateTrackColor, which tints the thumb white and the track with the
 * checked or unchecked color. applyDisabledStyle and setTrackColor apply one-off tints that last
 * until the next state change repaints the track. Both constructors apply the font from attributes
 * before this setup.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;
import app.common.FontUtils;

public class CustomSwitch extends SwitchCompat {
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private boolean mandatory;

    public CustomSwitch(final Context context) {
        super(context);
        this.checkedListener = (button, isChecked) -> onCheckedChanged(button, isChecked);
        FontUtils.applyFontFromAttributes(this, context, null);
        initSwitch();
    }

    private void initSwitch() {
        // The track starts in the unchecked color and follows the checked state from the first
        // change onward. Calling setOnCheckedChangeListener elsewhere replaces this listener and
        // stops the recoloring.
        updateTrackColor(false);
        this.setOnCheckedChangeListener(this.checkedListener);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.updateTrackColor(isChecked);
    }

    public void applyDisabledStyle() {
        setClickable(false);
        // Gray multiplied over the thumb darkens it. Clicks are blocked, but a checked change made
        // from code still fires the listener and repaints the thumb white.
        getThumbDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        getTrackDrawable().setColorFilter(ContextCompat.getColor(getContext(), ColorIds.switch_track_disabled), PorterDuff.Mode.MULTIPLY);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setTrackColor(@ColorRes final int colorRes) {
        // Takes a color resource, not a color int; the next checked change replaces this tint.
        @ColorInt final int resolvedColorRes = ContextCompat.getColor(getContext(), colorRes);

        getTrackDrawable().setColorFilter(resolvedColorRes, PorterDuff.Mode.MULTIPLY);
    }

    public void updateTrackColor(boolean isChecked) {
        getThumbDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        @ColorInt int resolvedColorDrawable;
        if (isChecked) {
            resolvedColorDrawable = ContextCompat.getColor(getContext(), ColorIds.switch_track_checked);
        } else {
            resolvedColorDrawable = ContextCompat.getColor(getContext(), ColorIds.switch_track_unchecked);
        }

        getTrackDrawable().setColorFilter(resolvedColorDrawable, PorterDuff.Mode.MULTIPLY);
    }

    public CustomSwitch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.checkedListener = (button, isChecked) -> onCheckedChanged(button, isChecked);
        FontUtils.applyFontFromAttributes(this, context, attrs);
        initSwitch();
    }
}
