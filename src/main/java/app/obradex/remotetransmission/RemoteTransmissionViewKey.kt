/*
 * Kodein type key under which the fragment binds itself as RemoteTransmissionView.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.remotetransmission

import com.github.salomonbrys.kodein.TypeReference

internal class RemoteTransmissionViewKey : TypeReference<RemoteTransmissionView>()
