/*
 * Fixed heading row that binds no data and only supplies its layout.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.TextView
import com.henner.R
import com.airbnb.epoxy.EpoxyModel

class ObradexQuestionTitleEpoxyModel : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int = R.layout.question_title
}
