/*
 * Binds one refund line to an Epoxy row, picking either the regular layout or the document-needed
 * layout from the item's flag. bind fills the fields both layouts share, then the layout-specific
 * ones, and wires taps to private handlers. Those handlers forward the item, its comment or a
 * linked line id to the RefundListener. A positive identifiantLigneActeAnnulant or
 * identifiantLigneActeAnnulee links the row to another line. The count group shows that link only
 * when the session's authorizations allow it, and the annulant id wins over the annulee id.
 */
package com.selvivan.henner.core.ui.refund.list

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ServiceCodeMapper
import com.selvivan.henner.core.ui.refund.list.model.RefundItem

/**
 * Every bind call reads only refundViewModel, and the model keeps no other state between binds.
 */
class RefundItemModel(
    private val refundViewModel: RefundItem,
    private val refundListener: RefundListener
) : EpoxyModel<ConstraintLayout>() {

    // Layout depends on whether a document is still needed for the refund
    override fun getDefaultLayout(): Int {
        return if (!refundViewModel.isDocumentNeeded) LayoutIds.refundItem else LayoutIds.refundItemDocumentNeeded
    }

    override fun bind(view: ConstraintLayout) {
        // The safe call skips this whole block, including the two count text updates, when the
        // inflated layout has no count group.
        view.findViewById<ConstraintLayout>(ViewIds.refundCountGroup)?.apply {

            // The count group is hidden when the member may not see cancelled lines or when
            // neither cancellation id is positive; zero or below means no linked line.
            visibility =
                if (AppSession.getInstance().authorizations?.recupererLignesActesAnnuleesAnnulantes != true
                            || (refundViewModel.identifiantLigneActeAnnulant <= 0
                            && refundViewModel.identifiantLigneActeAnnulee <= 0)
                )
                    View.GONE
                else View.VISIBLE
            // A positive annulant id takes priority. With annulant 12 and annulee 7, the row shows
            // the warning icon and alert colour, its text carries 12, and a tap reports 12. This
            // makes the inner conditional always pick the annulant id here. When both ids are zero
            // or below, neither branch runs and the group is only hidden.
            if (refundViewModel.identifiantLigneActeAnnulant > 0) {
                findViewById<ImageView>(ViewIds.refundIcon).setImageDrawable(
                    ContextCompat.getDrawable(view.context, DrawableIds.warning)
                )
                findViewById<TextView>(ViewIds.refundText).text = Html.fromHtml(
                    view.context.getString(
                        StringIds.refund_item_text_id,
                        if (refundViewModel.identifiantLigneActeAnnulant > 0) refundViewModel.identifiantLigneActeAnnulant else refundViewModel.identifiantLigneActeAnnulee
                    )
                )
                findViewById<TextView>(ViewIds.refundText).setTextColor(ContextCompat.getColor(view.context, ColorRes.alert))

                setOnClickListener(::onCancellingLineClicked)

            } else if (refundViewModel.identifiantLigneActeAnnulee > 0) {
                findViewById<ImageView>(ViewIds.refundIcon).setImageDrawable(
                    ContextCompat.getDrawable(view.context, DrawableIds.hourglass)
                )
                // Third-party cancellations show fixed text without an id, and this branch clears
                // the click listener.
                setOnClickListener(null)
                // For lines that are not third-party, the text carries the annulee id and a tap
                // reports that id.
                if (refundViewModel.indicateurAnnulCountTier)
                    findViewById<TextView>(ViewIds.refundText).text = view.context.getString(
                        StringIds.refund_item_text_id_tiers
                    )
                else {
                    findViewById<TextView>(ViewIds.refundText).text = Html.fromHtml(
                        view.context.getString(
                            StringIds.refund_item_inversed_text_id,
                            if (refundViewModel.identifiantLigneActeAnnulant > 0) refundViewModel.identifiantLigneActeAnnulant else refundViewModel.identifiantLigneActeAnnulee
                        )
                    )
                    setOnClickListener(::onCancelledLineClicked)
                }

                findViewById<TextView>(ViewIds.refundText).setTextColor(ContextCompat.getColor(view.context, ColorRes.warning))
            }

            // Each count text follows its own id, so both show when both ids are positive.
            view.findViewById<TextView>(ViewIds.cancelledCountText)?.isVisible = refundViewModel.identifiantLigneActeAnnulee > 0
            view.findViewById<TextView>(ViewIds.cancellingCountText)?.isVisible = refundViewModel.identifiantLigneActeAnnulant > 0
        }

        // The act icon is set only in the regular layout. The mapper also receives whether this
        // line has a positive annulant id.
        if (!refundViewModel.isDocumentNeeded) view.findViewById<ImageView>(ViewIds.codeActIcon).setImageDrawable(
            ContextCompat.getDrawable(
                view.context,
                ServiceCodeMapper.getIconResId(
                    refundViewModel.codeActFamily,
                    refundViewModel.identifiantLigneActeAnnulant > 0
                )
            )
        )
        // The safe call leaves this out when the layout has no count text.
        view.findViewById<TextView>(ViewIds.refundCountText)?.text = view.context.getString(
            StringIds.refund_item_count_id,
            refundViewModel.refundCountId
        )
        view.findViewById<TextView>(ViewIds.beneficiaryNameText).text = refundViewModel.beneficiaryName
        view.findViewById<TextView>(ViewIds.actText).text = refundViewModel.act
        // These lookups have no safe call, so both layouts must contain the name, act, comment
        // icon and amount views.
        view.findViewById<ImageView>(ViewIds.commentIcon).isVisible =
            !refundViewModel.isDocumentNeeded && !refundViewModel.comment.isNullOrBlank()

        if (refundViewModel.isDocumentNeeded) {
            // The status reads in progress when an electronic document is allowed, and missing
            // otherwise.
            view.findViewById<TextView>(ViewIds.statusText).text = view.resources.getString(
                if (refundViewModel.isElectronicDocumentAllowed) StringIds.obradex_status_progress
                else StringIds.obradex_status_missing
            )
            view.findViewById<TextView>(ViewIds.dateText).text = refundViewModel.date
        } else {
            // Regular rows show the cancelled label for rejected refunds.
            view.findViewById<TextView>(ViewIds.cancelledLabel).isVisible = refundViewModel.rejected
        }

        view.findViewById<TextView>(ViewIds.amountText).text = refundViewModel.amount

        // Document-needed rows take taps anywhere on the root. Regular rows take them only on the
        // refund group, which leaves count group taps to that group's own listener.
        if (refundViewModel.isDocumentNeeded) {
            view.setOnClickListener(::onRootClicked)
        } else {
            view.findViewById<ConstraintLayout>(ViewIds.refundGroup)?.setOnClickListener(::onRefundClicked)
        }
        // The comment listener is attached only when the comment is neither null nor blank.
        if (!refundViewModel.comment.isNullOrBlank()) {
            view.findViewById<ImageView>(ViewIds.commentIcon).setOnClickListener(::onCommentClicked)
        }
    }

    /**
     * The view argument is unused; it only lets the method be passed as a View click listener.
     */
    private fun onRootClicked(view: View) {
        refundListener.onRefundClicked(refundViewModel)
    }

    private fun onRefundClicked(view: View) {
        refundListener.onRefundClicked(refundViewModel)
    }

    private fun onCommentClicked(view: View) {
        refundListener.onCommentClicked(refundViewModel.comment)
    }

    /**
     * Reports the annulant id that the warning branch shows.
     */
    private fun onCancellingLineClicked(view: View) {
        refundListener.onCountClicked(refundViewModel.identifiantLigneActeAnnulant)
    }

    /**
     * Reports the annulee id that the hourglass branch shows.
     */
    private fun onCancelledLineClicked(view: View) {
        refundListener.onCountClicked(refundViewModel.identifiantLigneActeAnnulee)
    }
}
