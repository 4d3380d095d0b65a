package app.obradex.pending

import app.obradex.model3.PendingObradexViewModel
import app.resources.StateAndMessagesView

/**
 * The presenter also calls updateTabState, showAlert, showToast and showErrorMessage, which this
 * interface inherits through StateAndMessagesView rather than declaring.
 */
interface PendingObradexView : StateAndMessagesView<PendingObradexPresenter> {

    /**
     * Shows the pending obradex demand.
     *
     * @param pendingObradexViewModel The pending obradex view model to show the eclimaing information.
     */
    fun showPendingObradex(pendingObradexViewModel: PendingObradexViewModel)

    /**
     * Opens a pdf file.
     *
     * @param encodedPdf The pdf file encoded in base64.
     */
    fun openPdf(encodedPdf: String)

    /**
     * Tells whether to show a "Country" field or not in the item.
     *
     * @param show True if "Country" field must be shown.
     */
    fun showCountry(show: Boolean)
}
