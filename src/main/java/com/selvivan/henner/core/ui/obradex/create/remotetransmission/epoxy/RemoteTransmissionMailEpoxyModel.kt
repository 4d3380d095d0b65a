/*
 * Fills the mail layout with managementUnitAddress and the mail title string. A null address is
 * handed straight to the TextView, which then shows empty text.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.epoxy.EpoxyModel

import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds

class RemoteTransmissionMailEpoxyModel(private val managementUnitAddress: String?) :
    EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.remoteTransmissionMail

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.managementUnitAddress).text = managementUnitAddress
        view.findViewById<TextView>(ViewIds.remoteTransmissionMailTitle).text = view.resources.getString(ResourceIds.remoteTransmissionMailTitle)
    }
}
