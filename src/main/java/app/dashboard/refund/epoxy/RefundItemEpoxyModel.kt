/*
 * Epoxy row for one refund. Binding copies the title, beneficiary name, amount and date strings
 * into their text views and sets an icon looked up from actFamilyCode. A click on the whole row
 * reports the group and item indices given at construction to the callback.
 */
package app.dashboard.refund.epoxy

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.models.ServiceCodeMapper
import com.airbnb.epoxy.EpoxyModel

class RefundItemEpoxyModel(
    private val title: String,
    private val beneficiaryName: String,
    private val amount: String,
    private val actFamilyCode: String,
    private val date: String,
    private val groupIndex: Int,
    private val itemIndex: Int,
    private val onDetailsClicked: (groupPos: Int, itemPos: Int) -> Any?
) : EpoxyModel<ConstraintLayout>() {
    override fun getDefaultLayout(): Int = LayoutIds.refundItem

    override fun bind(view: ConstraintLayout) {
        view.findViewById<TextView>(ViewIds.title).text = title
        view.findViewById<TextView>(ViewIds.beneficiaryName).text = beneficiaryName
        view.findViewById<TextView>(ViewIds.amount).text = amount
        view.findViewById<ImageView>(ViewIds.actIcon).run {
            // The icon resource is resolved through ServiceCodeMapper from actFamilyCode on every
            // bind.
            setImageResource(ServiceCodeMapper.getIconResId(actFamilyCode, false))
        }
        view.findViewById<TextView>(ViewIds.date).text = date
        view.setOnClickListener {
            // The indices are fixed when the model is built and are passed back exactly as given.
            onDetailsClicked(groupIndex, itemIndex)
        }
    }
}
