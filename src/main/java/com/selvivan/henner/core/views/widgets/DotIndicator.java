/*
 * Draws one dot view per page into a LinearLayout and marks the dot for the ViewPager's selected
 * page. The owner calls setCount and then refresh, which rebuilds the dots, registers this object
 * as the pager's page listener and reselects the last known position. After that, onPageSelected
 * maps each page position onto a dot with a modulo, so positions past the dot count wrap around.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class DotIndicator implements ViewPager.OnPageChangeListener {

  private final Context context;
  private final LinearLayout container;

  private final ViewPager pager;

  /**
   * Number of dots; buildDots draws nothing unless it is above zero, and onPageSelected takes
   * positions modulo it, so it must be positive before pages are selected.
   */
  private int count;

  private int currentPosition = 0;

  /**
   * Zero means buildDots uses a 12 dp default; any other value is read as a dimension resource.
   */
  private int dotSizeRes;

  private int dotDrawableRes;

  /**
   * Zero means a 12 dp gap between dots; any other value is read as a dimension resource.
   */
  private int dotMarginRes;

  public DotIndicator(Context context, LinearLayout container, ViewPager pager, int dotDrawableRes) {
    if (pager.getAdapter() == null)
      throw new IllegalArgumentException("ViewPager does not have an adapter set on it.");

    this.context = context;
    this.container = container;
    this.dotDrawableRes = dotDrawableRes;
    this.pager = pager;
  }

  @Override
  public void onPageSelected(int position) {
    // With count 3, page 4 maps to dot 1.
    currentPosition = position % count;
    this.selectDot(currentPosition);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public void setCount(int count) {
    this.count = count;
  }

  private void buildDots() {
    if (container == null || count <= 0)
      return;

    // Removing before adding means repeated refresh calls leave this listener registered only
    // once.
    pager.removeOnPageChangeListener(this);
    pager.addOnPageChangeListener(this);

    Resources resources = context.getResources();

    // Clears dots from an earlier build so repeated refreshes don't pile up extra dots.
    container.removeAllViews();

    for (int index = 0; index < count; index++) {
      View dot = new View(context);

      int size;
      int startMargin;

      // Density is multiplied before the cast to int: at 2.75 this is 12 × 2.75 = 33 px.
      if (dotSizeRes == 0)
        size = (int) (12 * resources.getDisplayMetrics().density);
      else
        size = resources.getDimensionPixelSize(dotSizeRes);

      if (dotMarginRes == 0)
        startMargin = (int) (12 * resources.getDisplayMetrics().density);
      else
        startMargin = resources.getDimensionPixelSize(dotMarginRes);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);

      // The first dot gets no leading margin, so spacing falls only between dots.
      if (index == 0)
        startMargin = 0;

      params.setMargins(startMargin, 0, 0, 0);
      dot.setLayoutParams(params);

      dot.setBackgroundResource(dotDrawableRes);

      // Dot 0 starts selected; refresh then calls selectDot with the current position to correct
      // this.
      if (index == 0) {
        dot.setSelected(true);
      } else {
        dot.setSelected(false);
      }

      container.addView(dot);
    }
  }

  private void selectDot(int position) {
    if (container == null)
      return;

    for (int childIndex = 0; childIndex < container.getChildCount(); childIndex++) {
      View child = container.getChildAt(childIndex);
      // Exactly one child ends up selected, or none when position is outside the child range.
      child.setSelected(childIndex == position);
    }
  }

  public void refresh() {
    buildDots();
    selectDot(currentPosition);
  }
}
