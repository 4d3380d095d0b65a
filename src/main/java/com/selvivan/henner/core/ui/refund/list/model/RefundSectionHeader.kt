/*
 * Section header carrying a date, a display amount and a numeric reimbursement; toString prints
 * the RefundSectionViewModel label.
 */
package com.selvivan.henner.core.ui.refund.list.model

import org.joda.time.LocalDate

data class RefundSectionHeader(
    val date: LocalDate,
    val amount: String,
    val reimbursement: Float
) : RefundListItem() {

    override fun toString(): String =
        "RefundSectionViewModel(date=$date, amount=$amount, reimbursement=$reimbursement)"
}
