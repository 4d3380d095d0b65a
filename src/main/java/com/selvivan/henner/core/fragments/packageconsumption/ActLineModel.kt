/*
 * Epoxy row model for one act line: bind writes the act's short label, the paid amount, the care
 * start date and an expense sentence into four text views of the act line layout.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.selvivan.henner.core.models.packageconsumption.ActLine

class ActLineModel(private val context: Context, private val actLine: ActLine) :
    com.airbnb.epoxy.EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.actLineItem

    override fun bind(view: ConstraintLayout) {
        with(view) {
            findViewById<TextView>(ViewIds.actLineLabel).text = actLine.libelleCourtActe
            // A null amount or null value gives an empty string; otherwise the value is followed
            // directly by the currency symbol, so 12.5 shows as 12.5 and then the symbol, with no
            // space.
            findViewById<TextView>(ViewIds.actLineAmount).text = actLine.montantReglementEuro?.value?.let { "$it" + this@ActLineModel.context.getString(ResourceIds.currencySymbol) } ?: ""
            findViewById<TextView>(ViewIds.actLineDate).text = actLine.dateDebutSoins
            // Prefix, amount and suffix are joined with single spaces, so a missing amount still
            // leaves both spaces: prefix, two spaces, suffix.
            findViewById<TextView>(ViewIds.actLineExpense).text = this@ActLineModel.context.getString(ResourceIds.expensePrefix) + " " +
                    (actLine.montantDepenseEnDeviseDepense?.value?.let { "$it" + this@ActLineModel.context.getString(ResourceIds.currencySymbol) } ?: "") + " " + this@ActLineModel.context.getString(ResourceIds.expenseSuffix)

        }
    }

}
