/*
 * Epoxy row that shows one preformatted string in exceedingInfoText. Any pluralising or formatting
 * is done by the caller before construction, as the pending controller does.
 */
package com.selvivan.henner.core.ui.obradex.details.pending.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import com.henner.R
import com.airbnb.epoxy.EpoxyModel
import kotlinx.android.synthetic.main.exceeding_info.view.*

class ExceedingInfoModel(val content: String) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = R.layout.exceeding_info

    override fun bind(view: ConstraintLayout) {
        view.exceedingInfoText.setText(content)
    }
}
