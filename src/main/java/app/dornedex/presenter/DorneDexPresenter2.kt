/*
 * Sends the supporting documents for one beneficiary. sendRequest reads the beneficiary picked in
 * the fragment's spinner and looks up that beneficiary's attachments in the shared
 * AttachmentCache, keyed by the beneficiary's code parsed as an Int. If there are attachments, it
 * wraps them as proofs in a request and sends it through HennerNetClient. On success, release
 * clears the cached attachments for every beneficiary in the session, then the count label is
 * refreshed and the screen navigates back. The view must be a DorneDexFragment whose view exists,
 * and the context must be a BaseActivity2 when a callback runs.
 */
package app.dornedex.presenter

import android.content.Context
import android.widget.Spinner
import android.widget.Toast
import app.attachment.AttachmentCache
import app.resources.FlowNavigation
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.GenericKeyValueItem
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.myrequest.dornedex.BeneficiaryWithProof
import com.selvivan.henner.core.models.myrequest.dornedex.Proof
import com.selvivan.henner.core.network.HennerNetClient
import com.selvivan.henner.core.network.ResponseCallback
import com.selvivan.henner.core.network.request.SendDorneDexRequest

class DorneDexPresenter2(
        view: DorneDexView,
        navigator: FlowNavigation,
        private val attachmentManager: AttachmentCache,
        private val context: Context
) : MvpPresenter<FlowNavigation, DorneDexView>(view, navigator), DorneDexPresenter {

    override fun countFor(model: Int): Int {
        return attachmentManager.getAttachments(model).size
    }

    /**
     * Skips beneficiaries with blank codes and parses the rest with toInt, which throws on a
     * non-numeric code because nothing here catches it.
     */
    override fun release() {
        val session = AppSession.getInstance()
        val items = session.buildEnBeneficiaryItems()
        items
                .filter { !it.code.isBlank() }
                .forEach { attachmentManager.clearCategory(it.code.toInt()) }
    }

    override fun submitDorneDex(resourceRequestCode: Int, cameraRequestCode: Int) {
        // resourceRequestCode is passed as the code argument and cameraRequestCode as the profile
        // argument.
        navigator.displayAttachmentList(code = resourceRequestCode, profile = cameraRequestCode)
    }

    fun getAttachments(category: Int): List<Attachment> {
        return attachmentManager.getAttachments(category)
    }

    /**
     * Expects the view to be a DorneDexFragment whose view exists, since requireView throws
     * otherwise. The request always holds exactly one beneficiary.
     */
    private fun buildProofRequest(): SendDorneDexRequest {
        val fragment = view as DorneDexFragment
        val spinner = fragment.requireView().findViewById<Spinner>(ViewIds.childBeneficiary)
        val benef = spinner.selectedItem as GenericKeyValueItem
        val beneficaryId = benef.code.toInt()
        val attachments = getAttachments(beneficaryId)

        // Each attachment becomes one Proof in the same order, and its content goes into
        // base64Flux unchanged.
        val docs = attachments.map { attachment ->
            Proof().apply {
                fileName = attachment.name
                mimeType = attachment.mimeType
                base64Flux = attachment.content
            }
        }

        val beneficary = BeneficiaryWithProof()
        // The identifier is the parsed Int turned back into text, so a spinner code of "007" is
        // sent as "7".
        beneficary.identifier = beneficaryId.toString()
        beneficary.proofs = docs

        val request = SendDorneDexRequest()
        request.beneficiaires = listOf(beneficary)
        return request
    }

    fun getView2(): Context {
        return this.context
    }

    override fun sendRequest() {
        val fragment = view as DorneDexFragment
        val spinner = fragment.requireView().findViewById<Spinner>(ViewIds.childBeneficiary)
        // Checking for a null selection or a blank code first keeps toInt from failing on an empty
        // code.
        if (spinner.selectedItem == null || (spinner.selectedItem as GenericKeyValueItem).code.isBlank()) {
            Toast.makeText(context, context.getString(ResourceIds.dorneDexMissingData), Toast.LENGTH_LONG).show()
            return
        }
        // Any exception from parsing, building or sending is only printed, so the user sees no
        // message.
        try {
            if (getAttachments((spinner.selectedItem as GenericKeyValueItem).code.toInt()).isEmpty()) {
                Toast.makeText(context, context.getString(ResourceIds.dorneDexMissingData), Toast.LENGTH_LONG).show()
                return
            }
            // Loading is shown through the fragment but hidden through the activity in both
            // callbacks.
            fragment.showLoading(true)
            val request = buildProofRequest()
            HennerNetClient.getInstance(context).sendDorneDex(request, object : ResponseCallback<String> {
                override fun onError(errorCode: Int, message: String) {
                    (context as BaseActivity2).showLoading(false)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }

                override fun onSuccess(successCode: String, message: String) {
                    // The cache is cleared before refreshCountLabel, so the label reads a count of
                    // zero.
                    release()
                    fragment.refreshCountLabel()
                    (context as BaseActivity2).showLoading(false)
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    navigator.goBack()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
