/*
 * Row with the beneficiary's name and, when present, a welfare number formatted through the
 * refund_welfare_number string.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.beneficiary_info.view.*

class BeneficiaryInfoModel(private val beneficiaryName: String,
                           private val welfareNumber: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.beneficiary_info

    override fun bind(view: ConstraintLayout) {
        view.beneficiaryNameText.setText(beneficiaryName)
        if (welfareNumber.isBlank()) {
            view.welfareNumberText.visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE explicitly because a recycled view may still be
            // GONE from an earlier item whose number was blank (empty or whitespace only).
            view.welfareNumberText.visibility = View.VISIBLE
            view.welfareNumberText.setText(view.resources.getString(R.string.refund_welfare_number, welfareNumber))
        }
    }
}
