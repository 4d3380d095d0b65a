/*
 * Declares the question step view, which redraws the whole questionnaire from the view model it is
 * given.
 */
package obradex.create.question.step

import app.resources.StateAndMessagesView
import app.obradex.question.model.ObradexQuestionsStepViewModel

interface QuestionStepView : StateAndMessagesView<QuestionStepPresenter> {

    /**
     * Shows the questions
     */
    fun showQuestions(questionsViewModel: ObradexQuestionsStepViewModel)
}
