/*
 * Shows the invoice form: it inflates obradex_form, wires an Epoxy controller to the presenter and
 * re-renders whenever the presenter calls showForm. The presenter is injected lazily, and the
 * overriding module binds this fragment as the ObradexFormView. Page events and list actions go to
 * the presenter, which answers through showForm and the message methods.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.form.presenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.PageNavigationListener
import app.resources.BaseMvpFragment
import com.henner.R
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.ObradexFormEpoxyController
import com.selvivan.henner.core.ui.obradex.create.form.epoxy.FormInvoiceModel
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference
import obradex.create.form.model.ObradexFormViewModel

@Suppress("TooManyFunctions")
class ObradexFormFragment :
    BaseMvpFragment<ObradexFormPresenter>(),
    ObradexFormView,
    PageNavigationListener {

    override val defaultLayout = R.layout.obradex_form

    /**
     * Resolved lazily from the injector on first access, keyed by PresenterTypeToken with no tag.
     */
    override val presenter: ObradexFormPresenter by injector.injector.Instance(PresenterTypeToken(), null)

    /**
     * Subclassing TypeReference keeps the generic type available at runtime, so these empty
     * classes serve as Kodein type keys.
     */
    internal class FormViewTypeToken : TypeReference<ObradexFormView>()
    internal class FormFragmentTypeToken : TypeReference<ObradexFormFragment>()
    internal class PresenterTypeToken : TypeReference<ObradexFormPresenter>()

    /**
     * Both page callbacks forward the position to selectOption and differ only in the constant
     * passed as the second argument.
     */
    override fun onPageSelected(position: Int) {
        presenter.selectOption(position, 2306)
    }

    override fun onPageRemoved(position: Int) {
        presenter.selectOption(position, 2305)
    }

    override fun showInvoiceAddedMessage() {
        showDialogRes(R.string.obradexInvoiceAdded)
    }

    override fun showInvoiceDeletedMessage() {
        showAlertRes(R.string.obradexInvoiceDeleted)
    }

    override fun showInvoiceUpdatedMessage() {
        showDialogRes(R.string.obradexInvoiceUpdated)
    }

    override fun showInvoiceRemovedMessage() {
        showAlertRes(R.string.obradexInvoiceRemoved)
    }

    override fun showInvoiceFormOpened() {
        showAlertRes(R.string.obradexInvoiceFormOpened)
    }

    /**
     * The error text is a format string filled with the added and updated labels as its two
     * arguments.
     */
    override fun showFormError() {
        showAlert(
            getString(
                R.string.obradexFormError,
                getString(R.string.obradexInvoiceAdded),
                getString(R.string.obradexInvoiceUpdated)
            )
        )
    }

    /**
     * Set only in onViewCreated; calling showForm before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var epoxyController: ObradexFormEpoxyController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.obradexFormTitle)

        // The same presenter fills three parameters; it implements ObradexFormActions,
        // AttachmentCallbacks and ValidationCallbacks.
        epoxyController = ObradexFormEpoxyController(
            this,
            presenter,
            presenter,
            presenter
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.setAdapter(epoxyController.adapter)
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)

        // Scrolls only when the first inserted model is an invoice: an insertion starting with an
        // invoice at position 4 calls scrollToPosition(4), while other insertions keep the scroll
        // position.
        epoxyController.adapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    val model = epoxyController.adapter.getModelAtPosition(positionStart)
                    if (model is FormInvoiceModel) {
                        view
                            .findViewById<RecyclerView>(R.id.recyclerView)
                            .layoutManager?.scrollToPosition(positionStart)
                    }
                }
            }
        )
    }

    override fun showForm(
        obradexFormViewModel: ObradexFormViewModel,
        showCountry: Boolean,
        validateButtonEnabled: Boolean
    ) {
        epoxyController.obradexFormViewModel = obradexFormViewModel
        epoxyController.showCountry = showCountry
        epoxyController.validateButtonEnabled = validateButtonEnabled
        epoxyController.requestModelBuild()
    }

    /**
     * Binds the ObradexFormView type to this fragment instance, so lookups for the view within
     * this module return the fragment.
     */
    override fun provideOverridingModule() = Kodein.Module {
        Bind(FormViewTypeToken(), null, null)
            .with(InstanceBinding(FormFragmentTypeToken(), this@ObradexFormFragment))
    }
}
