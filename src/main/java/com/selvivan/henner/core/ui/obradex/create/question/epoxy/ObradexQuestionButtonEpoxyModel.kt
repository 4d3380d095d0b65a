/*
 * Single action button for the question step, which is enabled or disabled by the flag passed in
 * and reports a click to the step listener.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.Button
import com.henner.R
import app.obradex.question.callback.QuestionStepListener
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.question_button.view.questionButton

class ObradexQuestionButtonEpoxyModel(
        private val enabled: Boolean,
        private val stepListener: QuestionStepListener
) : EpoxyModel<Button>() {

    override fun getDefaultLayout(): Int = R.layout.question_button

    override fun bind(view: Button) {
        super.bind(view)
        view.questionButton.text = view.resources.getString(R.string.obradex_question_button_text)
        // The listener checks enabled as well as the view state, so a disabled model never calls
        // onCleared.
        view.questionButton.setOnClickListener {
            if (enabled) stepListener.onCleared()
        }
        view.questionButton.isEnabled = enabled
    }

}
