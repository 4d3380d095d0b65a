/*
 * Row that shows a sub-question's date text and, when tapped, hands the question id and the tapped
 * TextView to the binder so it can fill in the date.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.view.View
import android.widget.TextView
import com.henner.R
import app.obradex.question.callback.QuestionSubViewBinder
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.question_date.view.tv_eclaiming_question_date

class ObradexQuestionDateEpoxyModel(
        private val questionId: Int,
        private val text: String?,
        private val dateListener: QuestionSubViewBinder
) : EpoxyModel<TextView>() {

    override fun getDefaultLayout(): Int = R.layout.question_date

    override fun bind(view: TextView) {
        super.bind(view)
        view.tv_eclaiming_question_date.text = text
        // A null text leaves the row blank until the binder sets it.
        view.tv_eclaiming_question_date.setOnClickListener { onDateClick(this,it) }
    }

    /**
     * It reads the id and binder from the model passed in, not from the view, so it uses whichever
     * model bound this listener.
     */
    private fun onDateClick(model: ObradexQuestionDateEpoxyModel,
            view: View) {
        model.dateListener.bindSubQuestionView(model.questionId, view.tv_eclaiming_question_date)
    }
}
