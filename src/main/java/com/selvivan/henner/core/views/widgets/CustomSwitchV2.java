/*
 * Gives the same checked-state track coloring as CustomSwitch, but without font handling or
 * disabled styling, and with only the layout-inflation constructor. A listener set in initSwitch
 * calls updateTrackColor on each change, which tints the thumb white and picks the checked or
 * unchecked track color. The mandatory flag is only stored.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.resources.ColorIds;

public class CustomSwitchV2 extends SwitchCompat {
    private final CompoundButton.OnCheckedChangeListener checkedListener;
    private boolean mandatory;

    public CustomSwitchV2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.checkedListener = (button, isChecked) -> onCheckedChanged(button, isChecked);

        initSwitch();
    }

    private void initSwitch() {
        // The unchecked color is painted first, whatever the initial state. A listener set later
        // by a caller replaces this one and stops the recoloring.
        updateTrackColor(false);
        this.setOnCheckedChangeListener(this.checkedListener);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.updateTrackColor(isChecked);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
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
}
