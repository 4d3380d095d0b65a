/*
 * Captures the RefundRepository type for BaseAuthentActivity's Kodein-injected refund cache.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import app.obradex.RefundRepository
import com.github.salomonbrys.kodein.TypeReference

internal class RefundManagerDelegateFactory:
    TypeReference<RefundRepository>()
