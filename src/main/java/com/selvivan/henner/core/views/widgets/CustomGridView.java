/*
 * GridView whose wrap_content height is measured against a very large upper bound, so its height
 * grows with its rows; other heights measure normally. A mandatory flag is stored and returned.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView extends GridView {
    private boolean mandatory;

    public CustomGridView(Context context) {
        super(context);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Shifting right by two keeps the size within the bits a MeasureSpec reserves for
            // size, since its top two bits hold the mode.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
