/*
 * Lays out the confirmation screen as a fixed order of rows: threshold header, exceeding-invoices
 * message, info title, reference, invoices, address step and the button footer. The header, info
 * title and footer are always added, while the other rows appear once model is set. The invoices
 * first show as one display row. Its completion callback sets areInvoicesDisplayed and rebuilds,
 * and from then on one details row per invoice plus a display-file row take its place.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation

import android.content.res.Resources
import app.resources.DrawableIds
import app.resources.PluralIds
import app.obradex.ui.model.DisplayFileModel
import app.obradex.ui.model.ObradexDisplayInvoiceModel
import app.obradex.ui.model.InvoiceDetailsModel
import obradex.callback.Completable
import obradex.reference.epoxy.InfoEpoxyModel
import obradex.reference.epoxy.ReferenceEpoxyModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy.ConfirmationButtonsEpoxyModel
import com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy.ConfirmationMessageEpoxyModel
import com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy.ConfirmationThresholdEpoxyModel
import com.selvivan.henner.core.ui.obradex.details.pending.epoxy.AddressStepModel

class ObradexConfirmationEpoxyController(
    val resources: Resources,
    private val onDisplayFileClick: () -> Unit,
    private val onDoneClicked: () -> Unit,
    private val onCreateClicked: () -> Unit,
) : EpoxyController() {

    var model: ObradexConfirmationViewModel? = null
    /**
     * Read only when the invoice detail rows are built.
     */
    var showCountry = true

    /**
     * Kept in a field so every build passes the same listener; a second onCompleted just rebuilds
     * with the flag already true.
     */
    private val displayInvoiceListener = object : Completable {
        override fun onCompleted() {
            areInvoicesDisplayed = true
            requestModelBuild()
        }
    }
    private var areInvoicesDisplayed = false

    override fun buildModels() {
        ConfirmationThresholdEpoxyModel(model != null && model!!.invoiceCount > 0)
            .id("TitleOnlyHeader")
            .addTo(this)

        model?.let {
            // invoiceCount picks the plural form, and invoiceCount and amountLimit then fill it in
            // order: with 3 invoices and a limit of 500, the form for 3 is formatted with 3 and
            // 500.
            val text = resources.getQuantityString(
                PluralIds.exceedingInvoices,
                it.invoiceCount,
                it.invoiceCount,
                it.amountLimit
            )

            ConfirmationMessageEpoxyModel(text, DrawableIds.exceedingIcon)
                .id("ConfirmationMessageEpoxyModel")
                .addTo(this)
        }

        InfoEpoxyModel()
            .id("LastStepTitleEpoxyModel")
            .addTo(this)

        model?.let {
            ReferenceEpoxyModel(it.reference)
                .id("FirstStepEpoxyModel")
                .addTo(this)
        }

        model?.let {
            if (!areInvoicesDisplayed) {
                ObradexDisplayInvoiceModel(
                    obradexDisplayInvoiceListener = displayInvoiceListener,
                    invoiceCount = it.invoiceCount
                )
                    .id("DisplayInvoiceEpoxyModel")
                    .addTo(this)
            } else {
                it.invoices.forEachIndexed { index, invoice ->
                    InvoiceDetailsModel(
                        invoice = invoice,
                        day = index + 1,
                        showCountry = showCountry
                    )
                        .id(invoice.id)
                        .addTo(this)
                }
                DisplayFileModel(onDisplayFileClick).id("DisplayRefundDetailsEpoxyModel").addTo(this)
            }
        }

        model?.let {
            AddressStepModel(it.managementUnitAddress)
                .id("SecondAndThirdStepsEpoxyModel")
                .addTo(this)
        }

        ConfirmationButtonsEpoxyModel(
            onDoneClicked, onCreateClicked
        )
            .id("ConfirmationButtonFooter")
            .addTo(this)
    }
}
