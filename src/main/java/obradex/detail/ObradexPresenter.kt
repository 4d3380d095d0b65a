package obradex.detail

import com.selvivan.android.mvp.BasePresenter

/**
 * No action takes an id; each one works on the obradex the implementation holds.
 */
interface ObradexPresenter : BasePresenter {
    fun initializeObradex()
    fun getObradexFile()
    fun deleteObradex()
}
