/*
 * Screen state pairing the terms checkbox with the ordered question rows.
 */
package app.obradex.question.model

data class ObradexQuestionsStepViewModel(
    val areTermsChecked: Boolean,
    val questionList: List<ObradexQuestionStepViewModel>
)
