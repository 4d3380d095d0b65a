/*
 * Lists six refund-related fields as constants, with no data or behavior attached.
 */
package com.selvivan.henner.core.models.refund;

public enum RefundField {
    CARE_FAMILY,
    BENEFICIARY,
    START_DATE,
    END_DATE,
    REFUND_SELECTED,
    REFUND_COUNT_ID
}
