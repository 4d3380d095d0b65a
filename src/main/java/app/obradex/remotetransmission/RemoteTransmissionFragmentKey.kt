/*
 * Kodein type key for RemoteTransmissionFragment, used as the instance binding's type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.remotetransmission

import com.github.salomonbrys.kodein.TypeReference

internal class RemoteTransmissionFragmentKey : TypeReference<RemoteTransmissionFragment>()
