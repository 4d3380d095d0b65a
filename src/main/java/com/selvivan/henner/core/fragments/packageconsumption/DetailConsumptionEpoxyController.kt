/*
 * Builds the detail list for the consumption category that the session finds by code: one act row
 * per ligneActes entry, keyed by its codeActe, then the same spacer-framed guarantee button as the
 * year list when findMaxDocumentId does not return -1. Act rows need a context, so until it is set
 * they are skipped while the spacers still appear.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import app.dashboard.tiles.TileDetailModel
import app.dashboard.tiles.TileSummaryModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.AppSession

class DetailConsumptionEpoxyController : EpoxyController() {

    var code: String? = null
    var context: Context? = null
    var detailConsumptionPresenter: DetailConsumptionContract.Presenter? = null

    override fun buildModels() {
        AppSession.getInstance().findPackageConsumption(code)?.let { packageConsumption ->
            packageConsumption.ligneActes?.forEach {
                context?.let { context ->
                    ActLineModel(context, it).id(it.codeActe).addTo(this)
                }
            }

            if (AppSession.getInstance().findMaxDocumentId() != -1) {
                TileDetailModel().id("margin32").addTo(this)
                detailConsumptionPresenter?.let { presenter ->
                    GuaranteeButtonModel(presenter).id("downloadMyGuaranteeButton").addTo(this)
                }
                TileSummaryModel().id("margin16").addTo(this)
            }
        }
    }
}
