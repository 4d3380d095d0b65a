/*
 * Builds the refund details screen from viewModel in a fixed order. The act header, beneficiary
 * info, a spacer, the spent amount and another spacer come first, followed by three insurer rows
 * and the amount left at the beneficiary's cost. The statement and confirmation links come last.
 * Nothing is built while viewModel is null, and setting either property does not request a rebuild
 * here. Both file rows report through the one RecapCallback.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.content.Context
import com.henner.R
import app.refund.details.host.RecapCallback
import app.refund.details.model.RefundDetailsViewModel
import app.refund.pending.epoxy.RefundAmountModel
import app.refund.pending.epoxy.RefundEmptyModel
import com.airbnb.epoxy.EpoxyController

class RefundDetailsEpoxyController(
        private val context: Context,
        private val onDisplayRefundFileListener: RecapCallback
) : EpoxyController() {

    var viewModel: RefundDetailsViewModel? = null
    var showDetailedSpentAmount = false

    override fun buildModels() {
        viewModel?.let {
            ObradexDetailsHeaderModel(it).id("ObradexDetailsHeaderEpoxyModel").addTo(this)
            BeneficiaryInfoModel(it.beneficiaryName, it.welfareNumber).id("BeneficiaryInfoEpoxyModel").addTo(this)
            BlankTopModel().id("BlankTopEpoxyModel").addTo(this)
            // Exactly one of these two rows is added: the detailed expense-and-refund row when
            // showDetailedSpentAmount is true, otherwise the refund amount alone.
            AmountSpentModel(it.refundAmount, it.expenseAmount).id("AmountSpentEpoxyModel").addIf(showDetailedSpentAmount, this)
            RefundAmountModel(it.refundAmount).id("SpentAmountEpoxyModel").addIf(!showDetailedSpentAmount, this)
            RefundEmptyModel().id("BlankMiddleEpoxyModel").addTo(this)

            // The string resource id doubles as the model id, so each of the three insurer rows
            // gets a distinct, stable id.
            val insurerTitleId = R.string.refund_details_insurer_insurance_title
            InsuranceInfoModel(context.getString(insurerTitleId),
                    it.hennerRefund, it.hennerRefundDate, it.comment)
                    .id(insurerTitleId.toLong()).addTo(this)

            val welfareTitleId = R.string.refund_details_social_insurance_title
            RefundDetailEpoxyModel(context.getString(welfareTitleId), it.socialWelfareRefund)
                    .id(welfareTitleId.toLong()).addTo(this)

            val otherTitleId = R.string.refund_details_other_insurance_title
            RefundDetailEpoxyModel(context.getString(otherTitleId), it.otherWelfareRefund)
                    .id(otherTitleId.toLong()).addTo(this)

            AtBeneficiaryCostModel(it.atBeneficiaryCost).id("AtBeneficiaryCostEpoxyModel").addTo(this)
            // Rejected items get neither file link.
            ClickDisplayRefundFileModel(it.statementId, onDisplayRefundFileListener)
                    .id("ClickDisplayRefundFileEpoxyModel").addIf(!it.isRejected, this)

            DisplayObradexConfirmationFileModel(it.refundDemandId, onDisplayRefundFileListener)
                    .id("ClickDisplayObradexConfirmationFileEpoxyModel")
                    .addIf(!it.isRejected && it.refundDemandId!! > 0, this)
        }
    }
}
