/*
 * Captures the NotificationSettings type so BaseAuthentActivity's Kodein injector can supply its
 * push-message controller delegate.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import com.selvivan.henner.core.push.NotificationSettings
import com.github.salomonbrys.kodein.TypeReference

internal class PushMessageControllerDelegateFactory:
    TypeReference<NotificationSettings>()
