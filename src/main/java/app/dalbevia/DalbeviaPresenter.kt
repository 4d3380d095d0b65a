package app.dalbevia

import com.selvivan.android.mvp.BasePresenter

/**
 * The fragment's start button calls startDalbevia on this presenter.
 */
interface DalbeviaPresenter : BasePresenter {
    fun startDalbevia()
}
