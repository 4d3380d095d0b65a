@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import app.obradex.ObradexManager2
import com.github.salomonbrys.kodein.TypeReference

/**
 * Passed by BaseAuthentActivity to obtain its ObradexManager2 delegate.
 */
internal class ObradexManagerDelegateFactory:
    TypeReference<ObradexManager2>()
