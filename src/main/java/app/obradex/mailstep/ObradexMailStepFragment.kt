/*
 * Shows the e-mail step: a field, a validate button, a skip button, an optional hint and a
 * threshold block. Clicks go to the presenter, which answers through the view methods here. The
 * text watcher enables the validate button only while the field holds non-blank text. The watcher
 * is added in onViewCreated, removed and added again in onStart so it is never attached twice, and
 * removed in onStop.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.mailstep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference

class ObradexMailStepFragment : BaseMvpFragment<ObradexMailStepPresenter>(), ObradexMailStepView {

    private val presenterDelegate = injector.injector.Instance(PresenterTypeToken(), null)
    override val presenter: ObradexMailStepPresenter by presenterDelegate

    override val defaultLayout = LayoutIds.fragmentObradexMailStep

    private fun onSubmitClicked(view: View) {
        // Reads the field from the fragment's view rather than the clicked button. The raw text is
        // passed on unchecked, and the presenter decides whether it is valid.
        val email = requireView().findViewById<EditText>(ViewIds.emailEditText).text.toString()
        presenter.onEmailSubmitted(email)
    }

    private fun onSkipClicked(view: View) {
        presenter.onSkipClicked()
    }

    override fun hideEmailHint() {
        requireView().findViewById<TextView>(ViewIds.emailHintText).visibility = View.GONE
    }

    override fun showEmailError() {
        // Setting error makes the EditText show its error indicator with the invalid-email
        // message.
        requireView().findViewById<EditText>(ViewIds.emailEditText).error = getString(ResourceIds.invalidEmailError)
    }

    /**
     * A null email is handed straight to setText.
     */
    override fun setEmail(email: String?) {
        requireView().findViewById<EditText>(ViewIds.emailEditText).setText(email)
    }

    override fun onStart() {
        super.onStart()
        val emailEditText = requireView().findViewById<EditText>(ViewIds.emailEditText)
        // On the first start, onViewCreated has already added the watcher. Removing it first keeps
        // a single registration, so afterTextChanged runs once per edit.
        emailEditText.removeTextChangedListener(emailTextWatcher)
        emailEditText.addTextChangedListener(emailTextWatcher)
    }

    override fun onStop() {
        super.onStop()
        // Removes the watcher added in onViewCreated and onStart, so afterTextChanged cannot call
        // requireView() once the view is gone.
        requireView().findViewById<EditText>(ViewIds.emailEditText).removeTextChangedListener(emailTextWatcher)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackNavigationEnabled(true)
        setToolbarTitleRes(ResourceIds.obradexMailStepToolbarTitle)
        // Registered here so that text set before onStart, such as a restored value, already
        // updates the button.
        view.findViewById<EditText>(ViewIds.emailEditText).addTextChangedListener(emailTextWatcher)
        view.findViewById<Button>(ViewIds.validateButton).setOnClickListener {
            onSubmitClicked(it)
        }
        view.findViewById<ImageButton>(ViewIds.skipButton).setOnClickListener {
            onSkipClicked(it)
        }
    }

    // Binds this fragment as the view the presenter is injected with
    override fun provideOverridingModule() = Kodein.Module(false) {
        Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@ObradexMailStepFragment))
    }

    /**
     * GONE removes the whole block from the layout. The title and message are still filled in even
     * when the block is hidden.
     */
    override fun showObradexThreshold(isThresholdVisible: Boolean, obradexThreshold: String, showThresholdHint: Boolean) {
        requireView().findViewById<View>(ViewIds.thresholdLayout).visibility = if (isThresholdVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(ViewIds.thresholdTitleText).text = getString(ResourceIds.obradexThresholdTitle)
        // A blank threshold shows the no-amount text. Any other string is passed as the format
        // argument of the amount message.
        if (obradexThreshold.isBlank()) {
            requireView().findViewById<TextView>(ViewIds.thresholdMessageText).text = getString(ResourceIds.obradexThresholdNoAmount)
        } else {
            requireView().findViewById<TextView>(ViewIds.thresholdMessageText).text = getString(ResourceIds.obradexThresholdAmount, obradexThreshold)
        }
    }

    private class PresenterTypeToken : TypeReference<ObradexMailStepPresenter>()

    private class ViewTypeToken : TypeReference<ObradexMailStepView>()

    private class FragmentTypeToken : TypeReference<ObradexMailStepFragment>()

    /**
     * Created along with the fragment, so the same instance can be removed and added again across
     * starts and stops.
     */
    private val emailTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable) {
            // Only an empty or whitespace-only field disables the button. Real validation waits
            // until the user submits.
            requireView().findViewById<Button>(ViewIds.validateButton).isEnabled = s.toString().isNotBlank()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
