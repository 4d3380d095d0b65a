/*
 * Declares the question step presenter, which joins the question and validation callbacks with a
 * way to open the answer picker.
 */
package obradex.create.question.step

import com.selvivan.android.mvp.BasePresenter
import obradex.create.form.contract.ValidationCallbacks
import app.obradex.question.callback.QuestionStepListener

interface QuestionStepPresenter : BasePresenter, QuestionStepListener, ValidationCallbacks {

    fun openAnswerPicker(questionId: Int, pickerType: Int)
}
