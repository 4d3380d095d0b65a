package com.selvivan.henner.core.activities

import com.selvivan.henner.core.push.NotificationSettings
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its NotificationSettings delegate.
 */
class PushMessageControllerDelegateFactory:
    y<NotificationSettings>()
