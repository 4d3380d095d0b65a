/*
 * Epoxy row model for one act counter in a year's consumption list: it shows an icon chosen from
 * the act code, the label, the counter text and a detail link whose visibility is passed in.
 * Tapping the link asks the shared ConsumptionByYearPresenter to load the detail for this
 * beneficiary and code. equals and hashCode cover every constructor value, so Epoxy can tell when
 * a row changed and rebind it.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds

class ConsumptionByYearItemModel(
    private val beneficiaryId: String,
    private val code: String,
    private val actCode: String,
    private val actLabel: String,
    private val counter: String,
    private val visibility: Int,
    private val consumptionByYearPresenter: ConsumptionByYearPresenter
) : com.airbnb.epoxy.EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.consumptionByYearItem

    override fun bind(view: ConstraintLayout) {
        with(view) {
            findViewById<ImageView>(ViewIds.actIcon).setImageResource(ActCodeMapper.resIdForActCode(actCode))
            findViewById<TextView>(ViewIds.actLabel).text = actLabel
            findViewById<TextView>(ViewIds.counter).text = counter
            // visibility is a View visibility constant such as View.GONE and is applied as given.
            findViewById<TextView>(ViewIds.detailLink).visibility = this@ConsumptionByYearItemModel.visibility
            findViewById<TextView>(ViewIds.detailLink).setOnClickListener(::onDetailClick)
        }
    }

    //region Callback methods
    private fun onDetailClick(view: View) {
        consumptionByYearPresenter.loadConsumptionDetail(beneficiaryId, code)
    }
    //endregion

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsumptionByYearItemModel) return false
        if (!super.equals(other)) return false
        return beneficiaryId == other.beneficiaryId &&
            code == other.code &&
            actCode == other.actCode &&
            actLabel == other.actLabel &&
            counter == other.counter &&
            visibility == other.visibility &&
            consumptionByYearPresenter == other.consumptionByYearPresenter
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each field is folded in as 31 times the running value plus that field's hash; visibility
        // is already an Int and is added directly.
        result = 31 * result + beneficiaryId.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + actCode.hashCode()
        result = 31 * result + actLabel.hashCode()
        result = 31 * result + counter.hashCode()
        result = 31 * result + visibility
        result = 31 * result + consumptionByYearPresenter.hashCode()
        return result
    }

}
