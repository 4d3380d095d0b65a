/*
 * Header for an act's details: title, formatted date and count id, plus a status block whose look
 * depends on the act's state. The branches are checked in a fixed order: rejected first, then
 * cancelled (refundActAnnule > 0), then cancelling (refundActAnnulant > 0). An act with both
 * counts positive, say 2 and 5, is therefore shown as cancelled. Only when none of these applies
 * is the status block hidden.
 */
package com.selvivan.henner.core.ui.refund.details.epoxy

import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.henner.R
import app.refund.details.model.RefundDetailsViewModel
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.obradex_details_header.view.*

class ObradexDetailsHeaderModel(private val viewModel: RefundDetailsViewModel) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.obradex_details_header

    override fun bind(view: ConstraintLayout) {
        with(view) {
            actTitleText.setText(viewModel.actTitle)
            actDateText.setText(String.format(view.resources.getString(R.string.refund_details_date_label), viewModel.actDate))
            refundCountIdText.setText(String.format(view.resources.getString(R.string.refund_count_id), viewModel.refundCountId))

            // Styling depends on whether the act is rejected, cancelled or cancelling another one
            actStatusText.visibility = View.VISIBLE
            actContainer.visibility = View.VISIBLE
            if (viewModel.isRejected) {
                // A rejected act only changes the background; the status text, description and
                // icon are not set in this branch.
                view.background = ContextCompat.getDrawable(view.context, R.drawable.background_rejected)
            } else if (viewModel.refundActAnnule > 0) {
                actStatusText.setText(view.resources.getString(R.string.refund_act_cancelled_title))
                view.background = ContextCompat.getDrawable(view.context, R.drawable.background_warning)
                // Within this branch refundActAnnule is already positive, so the choice depends on
                // indicateurAnnulCountTier. The third-party text is plain; the other text is
                // HTML with refundActAnnule inserted.
                actDescriptionText.setText(if (viewModel.refundActAnnule > 0 && viewModel.indicateurAnnulCountTier) {
                    view.context.getString(R.string.refund_act_cancelled_third_party)
                } else {
                    Html.fromHtml(view.context.getString(R.string.refund_act_cancelled_description, viewModel.refundActAnnule))
                })
                actIconImage.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_warning))
            } else if (viewModel.refundActAnnulant > 0) {
                actStatusText.setText(view.resources.getString(R.string.refund_act_cancelling_title))
                actDescriptionText.setText(Html.fromHtml(view.context.getString(R.string.refund_act_cancelling_description, viewModel.refundActAnnulant)))
                // This branch sets a plain colour rather than a drawable, unlike the two branches
                // above.
                view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.background_grey))
                actIconImage.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.ic_info))
            } else {
                actStatusText.visibility = View.GONE
                actContainer.visibility = View.GONE
            }
        }
    }
}
