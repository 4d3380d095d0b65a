/*
 * Holds the answers of the questionnaire step and turns them into the request that creates an
 * obraDex. All state lives in one immutable ObradexQuestionsStepViewModel, and each change
 * replaces it with a copy. The model is built on the first resume from the obradex manager's
 * questions, and later resumes only refresh the file answers from the attachment cache. Check,
 * label, date and validation callbacks edit that copy. onCleared fills the manager's request with
 * the answers and sends it on the io scheduler, handling the result on the main thread.
 */
package obradex.create.question.step

import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.ObradexAnswer
import com.selvivan.henner.core.models.obradex.FieldType
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.obradex.response.CreateObradexResponse
import app.resources.FlowNavigation
import app.obradex.ObradexManager2
import app.core.attachBreadcrumb
import app.core.logError
import app.tracking.RefundsTracker
import app.attachment.AttachmentCache
import app.obradex.question.model.ObradexQuestionStepViewModel
import app.obradex.question.model.ObradexQuestionsStepViewModel
import app.ui.util.DateFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class QuestionStepPresenterImpl(
    view: QuestionStepView,
    navigator: FlowNavigation,
    private val obradexManager: ObradexManager2,
    private val attachmentManager: AttachmentCache,
    private val reimbursementTagManager: RefundsTracker,
    private val dateFormatter: DateFormatter,
) : MvpPresenter<FlowNavigation, QuestionStepView>(view, navigator), QuestionStepPresenter {

    /**
     * Makes resume build the view model and track the screen only once, so later resumes keep the
     * answers already entered.
     */
    private var initialized = false

    /**
     * Set on the first resume. Any method that reads it before then fails on the lateinit access.
     */
    private lateinit var obradexQuestionsStepViewModel: ObradexQuestionsStepViewModel

    /**
     * Clear attachments from this flow.
     * Attachments of a question are stored under its id offset by 100.
     */
    private fun clearAttachments() {
        // For example, the question with id 7 has its category 107 cleared.
        obradexQuestionsStepViewModel.questionList.forEach { question ->
            attachmentManager.clearCategory(question.id + 100)
        }
        // This is reached only from onCreateResponse, after a successful create whose
        // facturesOriginales is null or empty.
        obradexManager.reset()
    }

    /**
     * Find a question by its id
     */
    private fun findQuestion(questionId: Int): ObradexQuestionStepViewModel? =
        obradexQuestionsStepViewModel.questionList.find { it.id == questionId }

    /**
     * Convert questions into view models
     */
    private fun createQuestions(): List<ObradexQuestionStepViewModel> =
        obradexManager.questions.map {
            // Every question starts unchecked with no sub-answer. Its precision becomes the
            // sub-question label, and its expected response type later chooses which request field
            // carries the answer.
            ObradexQuestionStepViewModel(
                id = it.identifier,
                questionLabel = it.label,
                questionChecked = false,
                subQuestionLabel = it.precision,
                subQuestionType = it.expectedResponseType,
                subQuestionValue = null
            )
        }

    /**
     * Called when we get a result for the create request
     * @param state The request state
     */
    private fun onCreateResponse(state: UiState<*>) {
        // The tab state key is the simple class name followed by " createNewObradex", and it
        // carries the current loading flag.
        view.updateTabState(QuestionStepPresenterImpl::class.java.simpleName + " createNewObradex", state.isLoading)
        when (state) {
            is SuccessState -> {
                val obradexResponse = state.data as CreateObradexResponse
                // A null or empty facturesOriginales leads to the cleanup and the info dialog. A
                // non-empty list shows the confirmation instead and leaves the attachments in
                // place.
                if (obradexResponse.facturesOriginales.isNullOrEmpty()) {
                    clearAttachments()
                    navigator.showInfoDialog()
                } else {
                    navigator.showObradexConfirmation()
                }
            }
            is ErrorState -> {
                view.showErrorMessage(state.error.userMessage)
            }
            else -> {}
        }
    }

    /**
     * Called when an error occurred creating an obraDex
     */
    private fun onCreateError(t: Throwable) {
        // Only logs the throwable and does not update the view.
        logError(t)
    }

    /**
     * Sets the file count to 1 for questions without a file count
     * that already have attachments.
     */
    private fun refreshFileAnswers() {
        // Only questions with a file count of zero and at least one attachment are raised to 1, so
        // a question with 3 attachments still reports 1.
        obradexQuestionsStepViewModel.questionList.forEach { question ->
            if (question.subQuestionFileCount == 0 && attachmentManager.getAttachments(question.id + 100).isNotEmpty()) {
                val index = obradexQuestionsStepViewModel.questionList.indexOf(question)
                val questionList = obradexQuestionsStepViewModel.questionList.toMutableList()
                questionList[index] = question.copy(
                    subQuestionFileCount = 1
                )
                // Each match replaces the whole view model, so the field always holds the newest
                // list.
                this.obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.copy(questionList = questionList)
            }
        }
    }

    /**
     * Ignores unknown ids and does not redraw the view. Callers that need a redraw, such as
     * onDateChanged, call showQuestions themselves.
     */
    private fun updateAnswer(questionId: Int, answer: String) {
        findQuestion(questionId)?.let { questionUpdated ->
            val index = obradexQuestionsStepViewModel.questionList.indexOf(questionUpdated)
            val questionList = obradexQuestionsStepViewModel.questionList.toMutableList()
            questionList[index] = questionUpdated.copy(
                subQuestionValue = answer
            )
            obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.copy(questionList = questionList)
        }
    }

    /**
     * Fills the request with the answers of every question
     */
    private fun fillRequestAnswers(request: CreateObradexRequest): CreateObradexRequest {
        val answerList = mutableListOf<ObradexAnswer>()
        // Every question yields exactly one answer, checked or not, so the answer list keeps the
        // question order and size.
        obradexQuestionsStepViewModel.questionList.forEach { question ->
            val answer = ObradexAnswer()
            answer.questionId = question.id
            // Checked questions send 1 and unchecked ones send 0. Only checked questions carry a
            // precision type and a typed value.
            answer.answerQuestionId = if (question.questionChecked) 1 else 0
            if (question.questionChecked) {
                answer.precisionType = question.subQuestionType?.value
                // A SWITCH value is the "true"/"false" string stored by onSubCheckedChanged. A
                // missing value is sent as false.
                if (question.subQuestionType == FieldType.SWITCH) {
                    answer.isAnswerYesNo = question.subQuestionValue?.toBoolean() ?: false
                } else if (question.subQuestionType == FieldType.DATE) {
                    // The stored text was written with dateFormatter.format in onDateChanged and
                    // is read back here with parse2.
                    answer.answerDate = dateFormatter.parse2(question.subQuestionValue)
                } else if (question.subQuestionType == FieldType.TEXT_AREA) {
                    answer.answerText = question.subQuestionValue
                } else if (question.subQuestionType == FieldType.FILE) {
                    // Only the first attachment in the question's category is sent (category 107
                    // for question 7), and an empty category gives null.
                    answer.answerFile = attachmentManager.getAttachments(question.id + 100).firstOrNull()
                }
            }
            answerList.add(answer)
        }
        // The request taken from the manager is changed in place and then returned.
        request.reponses = answerList
        return request
    }

    override fun onSubCheckedChanged(questionId: Int, isChecked: Boolean) {
        // Stored as the string "true" or "false", which fillRequestAnswers turns back into a
        // boolean.
        updateAnswer(questionId, isChecked.toString())
    }

    override fun onLabelChanged(questionId: Int, answer: String) {
        updateAnswer(questionId, answer)
    }

    override fun onDateChanged(questionId: Int, answer: LocalDate) {
        updateAnswer(questionId, dateFormatter.format(answer))
        // Unlike the text and switch answers, a date change redraws the list.
        view.showQuestions(obradexQuestionsStepViewModel)
    }

    override fun openAnswerPicker(questionId: Int, pickerType: Int) {
        // Passes the question id and picker type through unchanged, with a fixed 1 as the third
        // argument.
        navigator.displayAttachmentList(questionId, pickerType, 1)
    }

    override fun onCleared() {
        // Builds the request from the current answers, records the validation event, and then
        // sends the request.
        val request = fillRequestAnswers(obradexManager.createObradexRequest)

        reimbursementTagManager.trackObradexFormValidation()

        // The request runs on the io scheduler, and results are observed on the main thread, where
        // the view and navigator are used.
        val createSingle = obradexManager.setNewObradex(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Success and error states both arrive through onCreateResponse. Only a thrown error
        // reaches onCreateError.
        autoDispose(createSingle.attachBreadcrumb().subscribe({ onCreateResponse(it) }, { onCreateError(it) }))
    }

    override fun onValidateToggled(isValidated: Boolean) {
        this.obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.copy(
            areTermsChecked = isValidated
        )
        // Redraws so the list reflects the new terms flag.
        view.showQuestions(obradexQuestionsStepViewModel)
    }

    override fun onCheckedChanged(questionId: Int, isChecked: Boolean) {
        // Unknown ids are ignored. A known id gets its checked flag replaced, and the list is
        // redrawn.
        findQuestion(questionId)?.let { questionUpdated ->
            val index = obradexQuestionsStepViewModel.questionList.indexOf(questionUpdated)
            val questionList = obradexQuestionsStepViewModel.questionList.toMutableList()
            questionList[index] = questionUpdated.copy(
                questionChecked = isChecked
            )
            this.obradexQuestionsStepViewModel = obradexQuestionsStepViewModel.copy(questionList = questionList)
            view.showQuestions(obradexQuestionsStepViewModel)
        }
    }

    override fun resume() {
        super.resume()
        // On the first resume, the screen is tracked and fresh unchecked questions are built.
        // Later resumes keep the answers and only mark questions that have gained attachments.
        if (!initialized) {
            initialized = true
            reimbursementTagManager.trackObradexQuestionsScreen()
            obradexQuestionsStepViewModel = ObradexQuestionsStepViewModel(
                areTermsChecked = false,
                questionList = createQuestions()
            )
        } else {
            refreshFileAnswers()
        }
        view.showQuestions(obradexQuestionsStepViewModel)
    }

}
