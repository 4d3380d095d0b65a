/*
 * Row that puts one preformatted amount string into spentAmountText; the refund details controller
 * passes the amount left at the beneficiary's cost.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.at_beneficiary_cost.view.*

class AtBeneficiaryCostModel(private val amount: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.at_beneficiary_cost

    override fun bind(view: ConstraintLayout) {
        view.spentAmountText.setText(amount)
    }
}
