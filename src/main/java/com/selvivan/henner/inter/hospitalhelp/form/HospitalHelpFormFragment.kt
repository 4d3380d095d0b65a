/*
 * Shows the hospital-help request form: it relays taps to the presenter, shows the attachment
 * count and opens the selected PDF document. The presenter comes from the injector, and the
 * overriding module binds this fragment as its view, so each holds the other. The presenter pushes
 * a view model through setViewModel. That replaces the local copy and refreshes the count label,
 * and the click handlers then read this model. Opening the document needs storage permission
 * first; if the check fails, the fragment requests it and resumes through
 * onRequestPermissionsResult.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.inter.hospitalhelp.form

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.models.contract.Document
import com.selvivan.henner.core.views.widgets.LoaderButton
import com.selvivan.henner.inter.DashboardIds
import com.selvivan.henner.inter.ui.messaging.hospitalhelp.form.model.HospitalHelpFormViewModel
import com.henner.R
import app.resources.BaseMvpFragment
import app.common.FileUtils
import app.common.IntentHelper
import app.attachment.PageNavigationListener
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference

class HospitalHelpFormFragment : BaseMvpFragment<HospitalHelpFormPresenter>(), HospitalHelpFormView, PageNavigationListener {
    override val defaultLayout: Int = R.layout.fragment_messaging_hospital_help_form

    /**
     * Resolved from the injector by the presenter type key; the presenter takes this fragment as
     * its view through the binding in provideOverridingModule.
     */
    override val presenter: HospitalHelpFormPresenter by injector.injector.Instance(HelpFormPresenterKey(), null)

    override val description: String
        get() = requireView().findViewById<AppCompatEditText>(DashboardIds.descriptionInput).text.toString()

    /**
     * Request code that ties the permission result back to openDocument.
     */
    private val storagePermissionRequestCode: Int = 291

    /**
     * Placeholder with an empty document until the presenter calls setViewModel, so click handlers
     * always have a model to read.
     */
    private var viewModel: HospitalHelpFormViewModel = HospitalHelpFormViewModel(Document())

    override fun onPageSelected(index: Int) {
        // Passes the page index to the presenter's attachment-list navigation with its own fixed
        // request code; onPageRemoved uses a different one.
        presenter.openScreen(index, 2306)
    }

    override fun onPageRemoved(index: Int) {
        presenter.openScreen(index, 2305)
    }

    fun openPortal() {
        try {
            // The portal address comes from a string resource and is opened as a view intent; if
            // no app can handle it, an error is shown instead.
            startActivity(IntentHelper.viewIntent(getString(R.string.messaging_hospital_help_form_portal)))
        } catch (e: ActivityNotFoundException) {
            showErrorMessage("No application available to open this link")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, vararg grantResults: Int) {
        // Only a single granted result for this request code retries opening; a denial or any
        // other code does nothing.
        if (requestCode == storagePermissionRequestCode
                && grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            openDocument()
        }
    }

    // Binds this fragment as the form view for the presenter's injection
    override fun provideOverridingModule() = Kodein.Module {
        // Exposes this instance under the view key, so resolving the presenter hands it this
        // fragment.
        Bind(HelpFormViewKey(), null, null).with(InstanceBinding(HelpFormFragmentKey(), this@HospitalHelpFormFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackNavigationEnabled(true)
        setToolbarTitleRes(R.string.main_toolbar_messaging_hospital_help)

        // Each control forwards to a private handler; the call and message buttons both open the
        // attachment list with the document identifier.
        view.findViewById<ConstraintLayout>(DashboardIds.documentLayout).setOnClickListener(::onFileClick)
        view.findViewById<View>(DashboardIds.callButton).setOnClickListener(::onCallClick)
        view.findViewById<View>(DashboardIds.messageButton).setOnClickListener(::onMessageClick)
        view.findViewById<LoaderButton>(DashboardIds.sendButton).setOnClickListener(::onSendClick)
        view.findViewById<AppCompatTextView>(DashboardIds.portalLink).setOnClickListener(::onPortalClick)
    }

    override fun setViewModel(viewModel: HospitalHelpFormViewModel) {
        this.viewModel = viewModel
        // The label depends on the model's attachments, so it is refreshed whenever a new model
        // arrives.
        updateAttachmentCount()
    }

    override fun openDocument() {
        val activity: Activity = getActivity()!!
        val permission: Int = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (permission == PackageManager.PERMISSION_GRANTED) {
            try {
                // Builds a PDF intent from the document's base64 content and file name; when
                // onFileClick finds no content, the presenter loads it first.
                startActivity(FileUtils.pdfIntentFromFile(context as BaseActivity2?, viewModel.document.fluxBase64,
                        viewModel.document.fileName))
            } catch (e: ActivityNotFoundException) {
                showErrorMessage("No application available to view this file type")
            }
        } else {
            // Asks for the permission; onRequestPermissionsResult calls openDocument again once it
            // is granted.
            requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    storagePermissionRequestCode
            )
        }
    }

    private fun updateAttachmentCount() {
        if (viewModel.attachments.isEmpty()) {
            requireView().findViewById<TextView>(DashboardIds.attachmentsCount).visibility = View.GONE
        } else {
            val attachmentsLabel = requireView().findViewById<TextView>(DashboardIds.attachmentsCount)
            attachmentsLabel.visibility = View.VISIBLE
            // The size both picks the plural form and fills in the number, e.g. with 3 attachments
            // both arguments are 3.
            attachmentsLabel.text = attachmentsLabel.context.resources.getQuantityString(
                    R.plurals.messaging_attachments,
                    viewModel.attachments.size,
                    viewModel.attachments.size
            )
        }
    }

    private fun onFileClick(view: View) {
        // Content already present opens directly; otherwise the presenter fetches it and calls
        // openDocument on success.
        if (viewModel.document.fluxBase64 != null) {
            openDocument()
        } else {
            presenter.loadData()
        }
    }

    private fun onCallClick(view: View) {
        onPageSelected(viewModel.document.identifier)
    }

    private fun onMessageClick(view: View) {
        onPageRemoved(viewModel.document.identifier)
    }

    private fun onSendClick(view: View) {
        presenter.onSendClick()
    }

    private fun onPortalClick(view: View) {
        openPortal()
    }

    // Type keys used to bind and look up the form's view, fragment and presenter
    internal class HelpFormViewKey : TypeReference<HospitalHelpFormView>()

    internal class HelpFormFragmentKey : TypeReference<HospitalHelpFormFragment>()

    internal class HelpFormPresenterKey : TypeReference<HospitalHelpFormPresenter>()
}
