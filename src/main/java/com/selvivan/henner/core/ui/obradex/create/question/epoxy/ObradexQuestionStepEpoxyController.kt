/*
 * Turns the question step view model into rows. The rows are a fixed title, then one switch per
 * question, each followed by sub-question rows for checked questions, then the terms row and the
 * submit button. Each sub-question may add a title and at most one input row, chosen by
 * subQuestionType (DATE, TEXT_AREA, FILE or SWITCH). Switch toggles, text edits, date taps and
 * attachment picks go back through the listeners passed to the constructor. Assign the view model
 * and request a build so that the rows reflect the new state.
 */
package com.selvivan.henner.core.ui.obradex.create.question.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.obradex.FieldType
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.FormTermsModel
import com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy.PickAttachmentWithCommentEpoxyModel
import app.attachment.PageNavigationListener
import app.obradex.question.callback.QuestionStepListener
import app.obradex.question.callback.QuestionSubViewBinder
import app.obradex.question.model.ObradexQuestionsStepViewModel
import obradex.create.form.contract.ValidationCallbacks

class ObradexQuestionStepEpoxyController(
        private val obradexQuestionStepListener: QuestionStepListener,
        private val obradexTermsListener: ValidationCallbacks,
        private val obradexQuestionDateListener: QuestionSubViewBinder,
        private val attachmentPickerService: PageNavigationListener
) : EpoxyController() {

    var obradexQuestionsStepViewModel: ObradexQuestionsStepViewModel? = null

    override fun buildModels() {
        // With no view model, nothing is added, not even the title or the button.
        with(this.obradexQuestionsStepViewModel ?: return) {
            ObradexQuestionTitleEpoxyModel().id("ObradexQuestionTitleEpoxyModel").addTo(this@ObradexQuestionStepEpoxyController)
            questionList.forEach { item ->

                ObradexQuestionSwitchEpoxyModel(item.id, item.questionLabel, item.questionChecked, false, obradexQuestionStepListener).id(item.id.toLong()).addTo(this@ObradexQuestionStepEpoxyController)

                // A null subQuestionType means the question has no sub-question rows at all,
                // whether checked or not.
                if(item.subQuestionType != null) {
                    // The title is skipped for SWITCH because that switch shows subQuestionLabel
                    // as its own text.
                    ObradexSubQuestionTitleEpoxyModel(item.subQuestionLabel)
                            .id("ObradexSubQuestionTitleEpoxyModel" + item.id)
                            .addIf(item.questionChecked && item.subQuestionType != FieldType.SWITCH,
                                    this@ObradexQuestionStepEpoxyController)


                    // Every sub-question view shares this id; only the one matching the type is added
                    val identifier = "ObradexSubQuestionTitleEpoxyModel" + item.id + (item.subQuestionValue?.hashCode() ?: 0)

                    // A different subQuestionValue gives a different identifier, so Epoxy treats
                    // the row as a new item. For example, question 5 with a null value gets the
                    // suffix 50.
                    ObradexQuestionDateEpoxyModel(item.id, item.subQuestionValue, obradexQuestionDateListener)
                            .id(identifier)
                            .addIf(item.questionChecked && (item.subQuestionType == FieldType.DATE),
                            this@ObradexQuestionStepEpoxyController)

                    ObradexQuestionTextAreaEpoxyModel(item.id, item.subQuestionValue, obradexQuestionStepListener)
                            .id(identifier)
                            .addIf(item.questionChecked && (item.subQuestionType == FieldType.TEXT_AREA),
                            this@ObradexQuestionStepEpoxyController)

                    // The last two arguments are the question id plus 100 (question 3 passes 103)
                    // and the picker service that receives the navigation.
                    PickAttachmentWithCommentEpoxyModel(item.subQuestionValue, item.subQuestionFileCount, item.id + 100, attachmentPickerService)
                            .id(identifier)
                            .addIf(item.questionChecked && (item.subQuestionType == FieldType.FILE),
                            this@ObradexQuestionStepEpoxyController)

                    // The value is read as a boolean: "true" in any case gives checked, while null
                    // or any other text gives unchecked. The true flag routes toggles to
                    // onSubCheckedChanged.
                    ObradexQuestionSwitchEpoxyModel(item.id, item.subQuestionLabel ?: "", item.subQuestionValue?.toBoolean() ?: false, true,
                            obradexQuestionStepListener).id(identifier).addIf(item.questionChecked && (item.subQuestionType == FieldType.SWITCH), this@ObradexQuestionStepEpoxyController)
                }

            }

            FormTermsModel(areTermsChecked, obradexTermsListener)
                    .id("ObradexFormTermsEpoxyModel").addTo(this@ObradexQuestionStepEpoxyController)

            // The button is enabled only while the terms are checked. Its id comes from that flag,
            // so toggling the terms gives the button a new id.
            ObradexQuestionButtonEpoxyModel(areTermsChecked,
                    obradexQuestionStepListener).id(areTermsChecked.hashCode().toLong()).addTo(this@ObradexQuestionStepEpoxyController)

        }
    }

}
