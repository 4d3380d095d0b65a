/*
 * A GridView that measures itself tall enough for every row, so it shows all its items at once
 * instead of scrolling them inside a fixed height.
 */
package com.selvivan.henner.core.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class FullHeightGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measure with the largest possible height so every row is laid out
        val expandSpec =
            View.MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, View.MeasureSpec.AT_MOST)
        // MEASURED_SIZE_MASK is the largest size a MeasureSpec can hold, so AT_MOST lets the grid
        // grow to the full height of its content.
        super.onMeasure(widthMeasureSpec, expandSpec)
        // Storing the measured height in the layout params keeps later layout passes at that full
        // height.
        layoutParams.height = measuredHeight
    }
}
