package com.selvivan.henner.core.activities

import com.selvivan.henner.core.push.ActivityCallbacks
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its ActivityCallbacks delegate.
 */
class PushMessageEventReceiverDelegateFactory:
    y<ActivityCallbacks>()
