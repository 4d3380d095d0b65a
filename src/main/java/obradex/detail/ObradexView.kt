/*
 * Adds display calls for an obradex summary, its encoded PDF and the country flag.
 */
package obradex.detail

import app.resources.StateAndMessagesView
import app.obradex.summary.ObradexSummary

interface ObradexView : StateAndMessagesView<ObradexPresenter> {
    fun showObradex(draftObradex: ObradexSummary)
    fun showObradexFile(encodedPdf: String)
    fun showCountry(show: Boolean)
}
