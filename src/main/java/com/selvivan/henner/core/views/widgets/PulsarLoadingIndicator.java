/*
 * Image view that starts pulsing as soon as it is inflated from XML and keeps pulsing.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

public class PulsarLoadingIndicator extends AppCompatImageView {

  public PulsarLoadingIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);

    startPulse();
  }

  private void startPulse() {
    // Scales from 100% to 120% around the view's centre, with both pivots at half of its own size.
    ScaleAnimation pulse = new ScaleAnimation(1F, 1.2F, 1F, 1.2F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    pulse.setDuration(500);
    // Reverse mode with infinite repeats makes it grow over 500 ms, then shrink over 500 ms, in a
    // loop.
    pulse.setRepeatMode(Animation.REVERSE);
    pulse.setRepeatCount(Animation.INFINITE);

    startAnimation(pulse);
  }
}
