package com.selvivan.android.mvp

/**
 * A presenter follows its view's visible life: resumed when the view resumes, paused when it pauses.
 */
interface BasePresenter {
    fun resume()

    fun pause()
}
