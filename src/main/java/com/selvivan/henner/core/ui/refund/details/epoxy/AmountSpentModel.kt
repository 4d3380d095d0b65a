/*
 * Row showing the expense and refund amounts as given. Each string gets one trailing space
 * appended before display, and no number or currency formatting happens here.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.amount_spent.view.*

class AmountSpentModel(private val refundAmount: String,
                       private val expenseAmount: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.amount_spent

    override fun bind(view: ConstraintLayout) {
        view.expenseAmountText.setText("$expenseAmount ")
        view.refundAmountText.setText("$refundAmount ")
    }
}
