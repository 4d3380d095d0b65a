/*
 * Common supertype of the refund list's row models: refunds, e-claims and section headers.
 */
package com.selvivan.henner.core.ui.refund.list.model

abstract class RefundListItem
