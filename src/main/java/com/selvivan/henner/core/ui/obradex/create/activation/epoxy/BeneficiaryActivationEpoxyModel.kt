/*
 * Renders one beneficiary activation row for an Epoxy list: the name, plus a status label whose
 * text, text colour and background follow the record's status. bind looks up all four status
 * titles, then a when over the status picks one branch. That branch also sets the row's click
 * handler and the info button's visibility. Only a tap on a row bound as DISABLED reaches the
 * callback, through onDisabledClick calling onActivated.
 */
package com.selvivan.henner.core.ui.obradex.create.activation.epoxy

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.obradex.callback.ActivationCallback
import app.obradex.activation.ActivationRecord
import app.obradex.activation.ActivationStatus
import com.airbnb.epoxy.EpoxyModel
import java.util.Locale

/**
 * The record is read at bind time, and the callback only from the disabled click handler.
 */
class BeneficiaryActivationEpoxyModel(
    private val beneficiary: ActivationRecord,
    private val listener: ActivationCallback,
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.beneficiaryActivation

    /**
     * Each branch sets the click listener, info button visibility and status text, colour and
     * background. Epoxy may bind a recycled view last used for another status, so a branch that
     * skipped one of these would leave the previous row's value behind.
     */
    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.nameText)
            .text = beneficiary.name

        val mailOnly = view.resources.getString(ResourceIds.statusImpossibleTitle)
        val disabled = view.resources.getString(ResourceIds.statusDisabledTitle)
        val enabled = view.resources.getString(ResourceIds.statusEnabledTitle)
        val pending = view.resources.getString(ResourceIds.statusPendingTitle)

        when (beneficiary.status) {
            ActivationStatus.MAIL_ONLY -> {
                view.setOnClickListener { onMailOnlyClick(it) }
                val infoButton = view.findViewById<ImageButton>(ViewIds.infoButton)
                // INVISIBLE rather than GONE keeps the button's space, so the status text stays in
                // place across statuses; only DISABLED makes it VISIBLE.
                infoButton.visibility = View.INVISIBLE

                view.findViewById<TextView>(ViewIds.statusText).run {
                    // Only the first character changes, titlecased in the default locale when it
                    // is lowercase: a title "pending" shows as "Pending", while one starting with
                    // a capital or a digit is left as is.
                    text = mailOnly.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    // The colour is resolved through the TextView's own context, so that context's
                    // theme applies.
                    setTextColor(ContextCompat.getColor(context, ColorRes.colorMailOnly))
                    setBackgroundResource(DrawableIds.backgroundMailOnly)
                }
            }
            ActivationStatus.PENDING -> {
                view.setOnClickListener { onPendingClick(it) }
                val infoButton = view.findViewById<ImageButton>(ViewIds.infoButton)
                infoButton.visibility = View.INVISIBLE

                view.findViewById<TextView>(ViewIds.statusText).run {
                    text = pending.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    setTextColor(ContextCompat.getColor(context, ColorRes.colorPending))
                    setBackgroundResource(DrawableIds.backgroundPending)
                }
            }

            ActivationStatus.DISABLED -> {
                view.setOnClickListener { onDisabledClick(it) }
                val infoButton = view.findViewById<ImageButton>(ViewIds.infoButton)
                infoButton.visibility = View.VISIBLE

                view.findViewById<TextView>(ViewIds.statusText).run {
                    text = disabled.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    setTextColor(ContextCompat.getColor(context, ColorRes.colorDisabled))
                    setBackgroundResource(DrawableIds.backgroundDisabled)
                }
            }

            ActivationStatus.ENABLED -> {
                view.setOnClickListener { onEnabledClick(it) }
                val infoButton = view.findViewById<ImageButton>(ViewIds.infoButton)
                infoButton.visibility = View.INVISIBLE

                view.findViewById<TextView>(ViewIds.statusText).run {
                    text = enabled.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
                    setTextColor(ContextCompat.getColor(context, ColorRes.colorEnabled))
                    setBackgroundResource(DrawableIds.backgroundEnabled)
                }
            }
        }
    }

    private fun onMailOnlyClick(view: View) {

    }

    private fun onPendingClick(view: View) {

    }

    private fun onEnabledClick(view: View) {

    }

    private fun onDisabledClick(view: View) {

        // onActivated takes no arguments, so the callback is not told which beneficiary the tapped
        // row shows.
        listener.onActivated()
    }
}
