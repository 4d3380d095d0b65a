/*
 * Turns the session's package consumption response into Epoxy rows, one per category in a fixed
 * order (denrp, cures, proth, optiq, prev), with each category's counters joined into one text.
 * When findMaxDocumentId does not return -1, a guarantee download button framed by two spacers
 * follows. Nothing is built until the response exists, and the fragment must set beneficiaryId,
 * context and the presenter first, or the rows and the button are skipped.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import android.view.View
import app.resources.ResourceIds
import app.dashboard.tiles.TileDetailModel
import app.dashboard.tiles.TileSummaryModel
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption

class ConsumptionCounterEpoxyController : EpoxyController() {

    var beneficiaryId: String? = null
    var context: Context? = null
    var consumptionByYearPresenter: ConsumptionByYearPresenter? = null

    override fun buildModels() {
        AppSession.getInstance().packageConsumptionResponse?.let { packageConsumptionResponse ->
            val denrp = packageConsumptionResponse.denrp;
            // The cures field is held as optiq2 and built as the second section.
            val optiq2 = packageConsumptionResponse.cures;
            val proth = packageConsumptionResponse.proth;
            val optiq = packageConsumptionResponse.optiq;
            val prev = packageConsumptionResponse.prev;

            denrp?.let { buildSection(it) };
            optiq2?.let { buildSection(it) };
            proth?.let { buildSection(it) };
            optiq?.let { buildSection(it) };
            prev?.let { buildSection(it) };

            if (AppSession.getInstance().findMaxDocumentId() != -1) {
                TileDetailModel().id("margin32").addTo(this)
                consumptionByYearPresenter?.let { presenter ->
                    GuaranteeButtonModel(presenter).id("downloadMyGuaranteeButton")
                        .addTo(this)
                }
                TileSummaryModel().id("margin16").addTo(this)
            }
        }
    }

    /**
     * Builds one category row. The text joins the counters, each preceded by the counterPrefix
     * string and separated by blank lines. When ligneActes is null or empty, the prefix is dropped
     * and the row gets visibility GONE. With null or empty counters the text stays empty. The row
     * is skipped when beneficiaryId, code, libelle or the presenter is null.
     */
    private fun buildSection(packageConsumption: PackageConsumption) {
        val counterList = packageConsumption.compteurs;
        var libelle = "";
        var visibility = View.VISIBLE;

        counterList?.let { list ->
            when {
                packageConsumption.ligneActes == null -> visibility = View.GONE;
                packageConsumption.ligneActes!!.isEmpty() -> visibility = View.GONE;
            }

            // Sans ligne d'actes, aucun préfixe n'est ajouté devant les compteurs
            val arrowSymbol = if (visibility == View.GONE) "" else context?.resources?.getString(ResourceIds.counterPrefix).toString();
            list.forEachIndexed { index, it ->
                // With symbol S and counters [a, b] the text is "S a\n\nS b".
                val prefix = if (index == 0) {
                    "$arrowSymbol "
                } else {
                    "\n\n$arrowSymbol "
                }
                libelle += "$prefix$it";
            }
        };

        if (beneficiaryId != null && packageConsumption.code != null && packageConsumption.libelle != null && consumptionByYearPresenter != null) {
            // code fills two parameters and also serves as the Epoxy id, so two categories with
            // the same code would clash.
            ConsumptionByYearItemModel(
                beneficiaryId!!,
                packageConsumption.code!!,
                packageConsumption.code!!,
                packageConsumption.libelle!!,
                libelle,
                visibility,
                consumptionByYearPresenter!!
            ).id(packageConsumption.code).addTo(this);
        }
    }
}
