/*
 * ViewPager whose height follows the measured height of one chosen child rather than the parent's
 * spec.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {

  private int currentChildIndex = 0;

  public WrapContentViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setChildIndex(int childIndex) {
    currentChildIndex = childIndex;
    // requestLayout makes onMeasure run again, so the height follows the newly chosen child.
    requestLayout();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    try {
      View page = getChildAt(currentChildIndex);
      if (null != page) {
        // UNSPECIFIED lets the page report its natural height, which then becomes an EXACTLY
        // height for the pager.
        page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = page.getMeasuredHeight();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
      }
    } catch (Exception e) {
      // On any failure the pager measures with the original height spec.
      Log.e("henner.wrapcontent", "Exception in onMeasure: " + e.getMessage());
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
