package com.selvivan.henner.core.activities

import app.obradex.RefundRepository
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its RefundRepository delegate.
 */
class RefundManagerDelegateFactory:
    y<RefundRepository>()
