/*
 * Actions for previewing or downloading the document of refund remId.
 */
package app.refund.details

import com.selvivan.android.mvp.BasePresenter

interface RefundDetailsPresenter : BasePresenter {
    fun onPreviewClicked(remId: Int)
    fun onDownloadClicked(remId: Int)
}
