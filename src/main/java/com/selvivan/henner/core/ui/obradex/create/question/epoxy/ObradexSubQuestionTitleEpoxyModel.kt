/*
 * Heading for a sub-question that shows the given label. A null label leaves the heading empty.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.TextView
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.sub_question_title.view.subQuestionTitle

class ObradexSubQuestionTitleEpoxyModel(
        private val label: String?
) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int = R.layout.sub_question_title

    override fun bind(view: TextView) {
        super.bind(view)
        view.subQuestionTitle.text = label
    }

}
