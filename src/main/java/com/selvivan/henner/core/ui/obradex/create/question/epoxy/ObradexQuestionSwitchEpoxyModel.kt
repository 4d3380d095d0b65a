/*
 * Switch row for a question or a sub-question that shows the model's label and checked state. It
 * colours the track to match and reports user toggles to the step listener. The isSubQuestion flag
 * picks which listener method gets the change, and both receive the same question id and the new
 * state.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import android.widget.CompoundButton
import com.henner.R
import app.obradex.question.callback.QuestionStepListener
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.views.widgets.CustomSwitchV2
import kotlinx.android.synthetic.main.question_switch.view.questionSwitch

class ObradexQuestionSwitchEpoxyModel(
        private val questionId: Int,
        private val label: String,
        private val checked: Boolean,
        private val isSubQuestion: Boolean,
        private val stepListener: QuestionStepListener
) : EpoxyModel<CustomSwitchV2>() {

    override fun getDefaultLayout(): Int = R.layout.question_switch

    override fun bind(view: CustomSwitchV2) {
        super.bind(view)
        // Clearing the listener first stops the isChecked assignment below from firing a change
        // for a recycled view as if the user had toggled it.
        view.questionSwitch.setOnCheckedChangeListener(null)
        view.questionSwitch.isChecked = checked
        view.questionSwitch.updateTrackColor(checked)
        view.questionSwitch.text = label
        view.questionSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(view,this, buttonView, isChecked) }
    }

    private fun onCheckedChanged(view: CustomSwitchV2,
            model: ObradexQuestionSwitchEpoxyModel,
            buttonView: CompoundButton?,
            isChecked: Boolean) {
        // The track colour is refreshed on every toggle, because only bind sets it otherwise.
        view.questionSwitch.updateTrackColor(view.questionSwitch.isChecked)
        // The sub-question path sends onSubCheckedChanged, and the top-level path sends
        // onCheckedChanged.
        if (model.isSubQuestion) {
            model.stepListener.onSubCheckedChanged(model.questionId, view.questionSwitch.isChecked)
        } else {
            model.stepListener.onCheckedChanged(model.questionId, view.questionSwitch.isChecked)
        }
    }
}
