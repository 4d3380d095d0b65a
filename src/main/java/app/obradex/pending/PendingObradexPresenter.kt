package app.obradex.pending

import obradex.callback.Completable
import com.selvivan.android.mvp.BasePresenter

/**
 * Also a Completable; the implementation's onCompleted re-shows the cached demand with invoices
 * visible.
 */
interface PendingObradexPresenter : BasePresenter, Completable {

    /**
     * Initializes the obradex.
     */
    fun initializeObradex()

    /**
     * Downloads the obradex file.
     */
    fun downloadObradexFile()

    /**
     * Deletes an obradex demand.
     */
    fun deleteObradex()
}
