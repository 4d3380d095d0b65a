/*
 * Renders the remote-transmission row as an activation prompt. bind puts the activation string
 * into the shared item layout and adds a tinted activation icon after the text. It also makes the
 * whole row clickable, so a tap calls openTeletransmission on the injected user-actions callback.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.airbnb.epoxy.EpoxyModel

import app.obradex.remotetransmission.RemoteTransmissionUserActions
import app.resources.ColorRes
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds

class RemoteTransmissionActivationEpoxyModel(private val remoteTransmissionClickListener: RemoteTransmissionUserActions) :
    EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.remoteTransmissionItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.remoteTransmissionItemText).let {
            it.text = view.context.getString(ResourceIds.remoteTransmissionActivation)
            // The zeros leave the start, top and bottom drawable slots empty, so only the end slot
            // holds the icon, sized to its intrinsic bounds.
            it.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.activationIcon, 0)
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(view.context, ColorRes.activationTint))
            TextViewCompat.setCompoundDrawableTintList(it, colorStateList)
        }
        view.setOnClickListener(::onActivationClicked)
    }
    
    private fun onActivationClicked(view: View) {
        remoteTransmissionClickListener.openTeletransmission()
    }
}
