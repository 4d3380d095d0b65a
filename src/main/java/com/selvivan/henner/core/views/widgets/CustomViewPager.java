/*
 * ViewPager that, when its height is wrap_content, sizes itself to its tallest attached page;
 * other heights measure as a normal ViewPager.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets the pager wrap its content height: the tallest page, measured without a bound,
        // gives the exact height.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                // Each page is measured with the pager's own width spec. Example: pages of 300 and
                // 450 pixels give an exact height of 450; with no children the height is 0.
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, getChildAt(i).getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
