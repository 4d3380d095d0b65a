/*
 * Builds the remote-transmission screen from a RemoteTransmissionViewModel. buildModels reads the
 * view model and adds up to five models in this order: info banner, title, activation row, mail
 * toggle row and mail address block, each behind its own condition except the title. Nothing is
 * built while remoteTransmissionViewModel is null, so a caller sets it before asking for a model
 * build. The same user-actions callback goes to every clickable model.
 */
package com.selvivan.henner.core.ui.obradex.create.remotetransmission.epoxy

import com.airbnb.epoxy.EpoxyController

import app.obradex.activation.ActivationStatus
import app.obradex.remotetransmission.RemoteTransmissionUserActions
import app.obradex.transmission.viewmodel.RemoteTransmissionViewModel

class RemoteTransmissionEpoxyController(private val remoteTransmissionClickListener: RemoteTransmissionUserActions) : EpoxyController() {

    /**
     * A plain property with no custom setter, so assigning it does not rebuild the list by itself.
     */
    var remoteTransmissionViewModel: RemoteTransmissionViewModel? = null

    override fun buildModels() {
        remoteTransmissionViewModel?.run {
            // The info banner is hidden in MAIL_ONLY and PENDING states and whenever
            // obradexAdvertisingEnabled is false.
            RemoteTransmissionInfoEpoxyModel(obradexThreshold, remoteTransmissionClickListener)
                .id("ObradexAdvertisingEpoxyModel")
                .addIf(
                    remoteTransmissionState != ActivationStatus.MAIL_ONLY &&
                            remoteTransmissionState != ActivationStatus.PENDING &&
                            obradexAdvertisingEnabled,
                    this@RemoteTransmissionEpoxyController
                )

            RemoteTransmissionTitleEpoxyModel(remoteTransmissionState, title)
                .id("RemoteTransmissionTitleEpoxyModel")
                .addTo(this@RemoteTransmissionEpoxyController)

            RemoteTransmissionActivationEpoxyModel(remoteTransmissionClickListener)
                .id("RemoteTransmissionActivationEpoxyModel")
                .addIf(remoteTransmissionState == ActivationStatus.DISABLED, this@RemoteTransmissionEpoxyController)

            // The container receives the view model itself rather than a copied flag, so it reads
            // mailRefundInformationShowed when it binds.
            RemoteTransmissionMailContainerEpoxyModel(this, remoteTransmissionClickListener)
                .id("RemoteTransmissionMailContainerEpoxyModel")
                .addIf(remoteTransmissionState != ActivationStatus.MAIL_ONLY, this@RemoteTransmissionEpoxyController)

            // Depends only on mailRefundInformationShowed, so in MAIL_ONLY the address block can
            // still appear even though the toggle row above is left out.
            RemoteTransmissionMailEpoxyModel(managementUnitAddress)
                .id("RemoteTransmissionMailEpoxyModel")
                .addIf(mailRefundInformationShowed, this@RemoteTransmissionEpoxyController)
        }
    }
}
