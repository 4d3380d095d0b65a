/*
 * Renders the expand/collapse row for the mail information. bind sets the row text, seeds
 * mailEnabled from the view model's mailRefundInformationShowed and picks the opened or closed
 * icon. A tap asks the callback to toggle the display and flips the flag and icon at once, without
 * waiting for a rebuild.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel

import app.obradex.remotetransmission.RemoteTransmissionUserActions
import app.obradex.transmission.viewmodel.RemoteTransmissionViewModel
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds

class RemoteTransmissionMailContainerEpoxyModel(
    private val remoteTransmissionViewModel: RemoteTransmissionViewModel,
    private val remoteTransmissionClickListener: RemoteTransmissionUserActions
) :
    EpoxyModel<ConstraintLayout>() {

    /**
     * Local copy of the shown or hidden state. Every bind overwrites it from the view model, so a
     * flip made by a click lasts only until the next bind.
     */
    private var mailEnabled = false

    override fun getDefaultLayout() = LayoutIds.remoteTransmissionItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.remoteTransmissionItemText).text = view.context.getString(ResourceIds.remoteTransmissionMailContainer)
        mailEnabled = remoteTransmissionViewModel.mailRefundInformationShowed
        updateMailIcon(view, mailEnabled)

        view.setOnClickListener(::onMailToggleClicked)
    }

    private fun onMailToggleClicked(view: View) {
        remoteTransmissionClickListener.toggleRemoteTransmissionDisplay()
        mailEnabled = !mailEnabled
        updateMailIcon(view, mailEnabled)
    }

    private fun updateMailIcon(view: View, enabled: Boolean) {
        val drawableId = when (enabled) {
            true -> DrawableIds.openedIcon
            else -> DrawableIds.closedIcon
        }

        view.findViewById<TextView>(ViewIds.remoteTransmissionItemText).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
    }
}
