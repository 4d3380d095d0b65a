/*
 * Styles a BetterSpinner drop-down as soon as it is built: the init block calls initStyle, which
 * sets 14sp text, puts a drop-down arrow at the end edge and gives the popup a solid background
 * color. setMandatory records a flag in the private mandatory field.
 */
package com.selvivan.henner.core.views.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.DrawableIds
import com.weiwangcn.betterspinner.library.BetterSpinner

class CustomBetterSpinnerV2(context: Context, attrs: AttributeSet) : BetterSpinner(context, attrs) {
    companion object {
        private const val DEFAULT_TEXT_SIZE = 14f
    }

    private var mandatory: Boolean = false

    private val viewContext: Context = context

    init {
        initStyle()
    }

    private fun initStyle() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE)
        // The relative form puts the arrow at the end edge, so on the right in left-to-right
        // layouts and on the left in right-to-left ones, sized by the drawable's own bounds.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, DrawableIds.dropDownArrow), null)
        setDropDownBackgroundDrawable( ColorDrawable( ContextCompat.getColor(viewContext, ColorRes.dropDownBackground)))
    }

    fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory
    }
}
