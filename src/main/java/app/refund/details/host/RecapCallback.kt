/*
 * Declares callbacks that receive a count id once a PDF or obradex file is ready.
 */
package app.refund.details.host

interface RecapCallback {
    fun onPdfReady(countId: Int)
    fun onObradexFileReady(countId: Int)
}
