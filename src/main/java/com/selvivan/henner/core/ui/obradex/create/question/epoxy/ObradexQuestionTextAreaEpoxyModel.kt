/*
 * Multi-line text row for a sub-question answer that shows the model's text and reports each edit
 * to the step listener with the question id. Each model keeps its own TextWatcher. Bind attaches
 * it after the text is set, while rebinding and unbind remove it, so a recycled view never reports
 * edits into another question.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.henner.R
import app.obradex.question.callback.QuestionStepListener
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.question_text_area.view.questionTextArea

class ObradexQuestionTextAreaEpoxyModel(
        private val questionId: Int,
        private val text: String?,
        private val stepListener: QuestionStepListener
) : EpoxyModel<EditText>() {

    /**
     * Holds the watcher this model attached, so that the same instance can be removed later.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Epoxy calls this when a new model replaces an old one on the same view. The old model's
     * watcher must come off first, because super then falls through to bind(view), which only
     * knows this model's watcher.
     */
    override fun bind(view: EditText, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? ObradexQuestionTextAreaEpoxyModel)?.textWatcher?.let {
            view.questionTextArea.removeTextChangedListener(it)
        }
        super.bind(view, previouslyBoundModel)
    }

    override fun bind(view: EditText) {
        super.bind(view)
        textWatcher?.let { view.questionTextArea.removeTextChangedListener(it) }
        // The text is set before the watcher is added, so restoring the stored value does not call
        // onLabelChanged.
        view.questionTextArea.setText(text)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                stepListener.onLabelChanged(questionId, editable.toString())
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // No-op
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // No-op
            }
        }
        textWatcher = watcher
        view.questionTextArea.addTextChangedListener(watcher)
    }

    /**
     * The watcher is removed and cleared so that a later bind of this model starts without a stale
     * reference.
     */
    override fun unbind(view: EditText) {
        super.unbind(view)
        textWatcher?.let { view.questionTextArea.removeTextChangedListener(it) }
        textWatcher = null
    }

    override fun getDefaultLayout(): Int = R.layout.question_text_area
}
