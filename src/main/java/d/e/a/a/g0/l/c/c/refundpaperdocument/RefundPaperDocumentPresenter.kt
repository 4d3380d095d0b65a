/*
 * Presenter contract that adds one action, showDetails, to BasePresenter.
 */
package d.e.a.a.g0.l.c.c.refundpaperdocument

import com.selvivan.android.mvp.BasePresenter

interface RefundPaperDocumentPresenter : BasePresenter {

    fun showDetails()
}
