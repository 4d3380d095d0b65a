/*
 * Presenter contract for the mail-only screen that adds nothing to BasePresenter.
 */
package app.obradex.mailonly

import com.selvivan.android.mvp.BasePresenter

interface ObradexMailOnlyPresenter : BasePresenter
