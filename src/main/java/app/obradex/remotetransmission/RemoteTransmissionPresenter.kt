/*
 * Presenter contract that combines the base presenter lifecycle with this screen's user actions.
 */
package app.obradex.remotetransmission

import com.selvivan.android.mvp.BasePresenter

interface RemoteTransmissionPresenter : BasePresenter, RemoteTransmissionUserActions
