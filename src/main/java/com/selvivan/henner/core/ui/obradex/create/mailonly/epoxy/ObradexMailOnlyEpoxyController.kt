/*
 * Builds a two-row list for the mail-only screen from the view model assigned beforehand: a title
 * row tagged with the MAIL_ONLY status and its title, then a row showing managementUnitAddress.
 */
package com.selvivan.henner.core.ui.obradex.create.mailonly.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionMailEpoxyModel
import com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy.RemoteTransmissionTitleEpoxyModel
import app.obradex.activation.ActivationStatus
import app.obradex.mailonly.model.ObradexMailOnlyViewModel

class ObradexMailOnlyEpoxyController : EpoxyController() {

    var obradexMailOnlyViewModel: ObradexMailOnlyViewModel? = null

    override fun buildModels() {
        // While no view model is set, the build returns at once and adds no rows; set the
        // property, then request a model build to show content.
        with(obradexMailOnlyViewModel ?: return) {
            RemoteTransmissionTitleEpoxyModel(
                ActivationStatus.MAIL_ONLY,
                title
            ).id("RemoteTransmissionTitleEpoxyModel").addTo(this@ObradexMailOnlyEpoxyController)
            RemoteTransmissionMailEpoxyModel(
                managementUnitAddress
            ).id("RemoteTransmissionMailEpoxyModel").addTo(this@ObradexMailOnlyEpoxyController)
        }
    }
}
