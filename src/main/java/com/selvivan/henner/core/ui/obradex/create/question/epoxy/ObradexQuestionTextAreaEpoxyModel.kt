package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.henner.R
import app.obradex.question.callback.QuestionStepListener
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.question_text_area.view.questionTextArea

/**
 * Free-text sub-question. Every edit is reported with the question id.
 */
class ObradexQuestionTextAreaEpoxyModel(
        private val questionId: Int,
        private val text: String?,
        private val stepListener: QuestionStepListener
) : EpoxyModel<EditText>() {

    override fun bind(view: EditText) {
        super.bind(view)
        // The text is set before this bind's watcher is attached, so restoring the value is not
        // reported back through it.
        view.questionTextArea.setText(text)
        view.questionTextArea.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Runs after every change, each keystroke included, and sends the whole current
                // text.
                stepListener.onLabelChanged(questionId, editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // No-op
            }
        })
    }

    override fun getDefaultLayout(): Int = R.layout.question_text_area
}
