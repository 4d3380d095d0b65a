/*
 * Binds the advertising banner. A blank obradexThreshold shows the generic message; any other
 * value is formatted into the threshold message. The banner's image button calls
 * resetRemoteTransmission on the user-actions callback.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel

import app.obradex.remotetransmission.RemoteTransmissionUserActions
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds

class RemoteTransmissionInfoEpoxyModel(
    private val obradexThreshold: String,
    private val remoteTransmissionClickListener: RemoteTransmissionUserActions
) :
    EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.obradexAdvertising

    override fun bind(view: ConstraintLayout) {
        // isBlank also covers whitespace, so a threshold of "  " shows the generic message instead
        // of formatting spaces into the text.
        if(obradexThreshold.isBlank()) {
            view.findViewById<TextView>(ViewIds.obradexAdvertisingText).text = view.resources.getString(ResourceIds.obradexAdvertisingMessage)
        } else {
            view.findViewById<TextView>(ViewIds.obradexAdvertisingText).text = view.resources.getString(ResourceIds.obradexAdvertisingThresholdMessage, obradexThreshold)
        }
        view.findViewById<ImageButton>(ViewIds.obradexAdvertisingButton).setOnClickListener(::onInfoClicked)
    }
    
    private fun onInfoClicked(view: View) {
        remoteTransmissionClickListener.resetRemoteTransmission()
    }
}
