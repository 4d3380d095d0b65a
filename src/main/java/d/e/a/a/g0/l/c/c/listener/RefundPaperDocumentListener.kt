/*
 * Click callback that the fragment implements and forwards to presenter.showDetails.
 */
package d.e.a.a.g0.l.c.c.listener

interface RefundPaperDocumentListener {

    fun onDetailsClicked()
}
