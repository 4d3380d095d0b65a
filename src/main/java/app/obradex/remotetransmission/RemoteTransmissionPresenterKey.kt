/*
 * Kodein type key used to look up RemoteTransmissionPresenter from the fragment's injector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.remotetransmission

import com.github.salomonbrys.kodein.TypeReference

internal class RemoteTransmissionPresenterKey : TypeReference<RemoteTransmissionPresenter>()
