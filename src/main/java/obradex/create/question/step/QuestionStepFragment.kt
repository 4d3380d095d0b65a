/*
 * Shows the questionnaire step as an Epoxy list and passes user actions to its presenter. The
 * fragment binds itself as the QuestionStepView in an overriding Kodein module, so dependencies
 * that ask for that view get this instance. onViewCreated then builds the Epoxy controller and
 * attaches it to the RecyclerView. Each showQuestions call from the presenter hands the new view
 * model to the controller and asks for a model rebuild. Page navigation callbacks and date
 * sub-questions are turned into presenter calls.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package obradex.create.question.step

import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.henner.core.ui.obradex.create.question.epoxy.ObradexQuestionStepEpoxyController
import app.resources.BaseMvpFragment
import com.henner.R
import app.attachment.PageNavigationListener
import app.obradex.question.callback.QuestionSubViewBinder
import app.obradex.question.model.ObradexQuestionsStepViewModel
import app.ui.util.showDatePickerWithRange
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import org.joda.time.LocalDate

class QuestionStepFragment : BaseMvpFragment<QuestionStepPresenter>(),
    QuestionStepView, PageNavigationListener, QuestionSubViewBinder {

    override val defaultLayout = R.layout.fragment_question_step

    override val presenter by injector.injector.Instance(PresenterTypeToken(), null)

    private lateinit var epoxyController: ObradexQuestionStepEpoxyController

    /**
     * Binds the QuestionStepView type to this very fragment, so anything that asks the injector
     * for a QuestionStepView receives this instance.
     */
    override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@QuestionStepFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.obradex_questionnaire_title)

        // The presenter and this fragment are each passed twice, and each of them implements two
        // of the callback interfaces the list uses.
        epoxyController = ObradexQuestionStepEpoxyController(
            presenter,
            presenter,
            this,
            this
        )

        view.findViewById<RecyclerView>(R.id.rvQuestions).adapter = epoxyController.adapter
        view.findViewById<RecyclerView>(R.id.rvQuestions).layoutManager = LinearLayoutManager(context)
    }

    override fun showQuestions(questionsViewModel: ObradexQuestionsStepViewModel) {
        // The controller reads this field when it builds models, so it has to be set before
        // requestModelBuild is called.
        epoxyController.obradexQuestionsStepViewModel = questionsViewModel
        epoxyController.requestModelBuild()
    }

    override fun onPageSelected(questionId: Int) {
        // Both page callbacks open the answer picker through the presenter and differ only in the
        // picker type they pass.
        presenter.openAnswerPicker(questionId, 2306)
    }

    override fun onPageRemoved(questionId: Int) {
        presenter.openAnswerPicker(questionId, 2305)
    }

    override fun bindSubQuestionView(questionId: Int, textView: TextView) {
        // DatePicker months start at 0, so one is added: a picked month of 0 with day 5 becomes a
        // LocalDate in January, on the 5th. The dialog is shown only when the helper returns one.
        showDatePickerWithRange(textView, { _: DatePicker, year: Int, month: Int, day: Int ->
            presenter.onDateChanged(questionId, LocalDate(year, month + 1, day))
        })?.show()
    }

    /**
     * Type token used to look up the presenter in the application dependencies.
     */
    internal class PresenterTypeToken : TypeReference<QuestionStepPresenter>()

    /**
     * Class used to retrieve this fragment instance in application dependencies.
     */
    internal class FragmentTypeToken : TypeReference<QuestionStepFragment>()

    /**
     * Class used to retrieve common view instance in application dependencies.
     */
    internal class ViewTypeToken : TypeReference<QuestionStepView>()
}
