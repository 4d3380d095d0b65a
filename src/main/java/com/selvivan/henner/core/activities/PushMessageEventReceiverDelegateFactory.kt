/*
 * Captures the ActivityCallbacks type so BaseAuthentActivity's Kodein injector can supply its push
 * event receiver delegate.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import com.selvivan.henner.core.push.ActivityCallbacks
import com.github.salomonbrys.kodein.TypeReference

internal class PushMessageEventReceiverDelegateFactory:
    TypeReference<ActivityCallbacks>()
