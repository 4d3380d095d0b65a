/*
 * Shows the remote-transmission title with the given text and a text appearance chosen by state:
 * PENDING uses the pending title style, and every other status uses the default one. The style is
 * set on every bind, so a recycled view does not keep the previous state's appearance.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.airbnb.epoxy.EpoxyModel

import app.obradex.activation.ActivationStatus
import app.resources.LayoutIds
import app.resources.StyleIds
import app.resources.ViewIds

class RemoteTransmissionTitleEpoxyModel(private val remoteTransmissionState: ActivationStatus, private val title: String) :
    EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.remoteTransmissionTitle

    override fun bind(view: ConstraintLayout) {
        val titleStyleId = when (remoteTransmissionState) {
            ActivationStatus.PENDING -> StyleIds.pendingTitle
            else -> StyleIds.defaultTitle
        }
        view.findViewById<TextView>(ViewIds.remoteTransmissionTitle).let {
            it.text = title
            TextViewCompat.setTextAppearance(it, titleStyleId)
        }
    }
}
