package app.info

import com.selvivan.android.mvp.BasePresenter

/**
 * Presenter of the useful-information screen; it fills the contacts when the screen resumes.
 */
interface InfoPresenter : BasePresenter
