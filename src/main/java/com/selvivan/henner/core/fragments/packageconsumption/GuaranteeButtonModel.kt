/*
 * Epoxy row holding the guarantee button; a click starts the guarantee document download on
 * whichever of the two presenter types the row was given.
 */
package com.selvivan.henner.core.fragments.packageconsumption

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.android.mvp.BasePresenter

class GuaranteeButtonModel(private val presenter: BasePresenter) :
    com.airbnb.epoxy.EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout() = LayoutIds.guaranteeButtonItem

    override fun bind(view: ConstraintLayout) {
        with(view) {
            findViewById<Button>(ViewIds.guaranteeButton).setOnClickListener(::onGuaranteeButtonClick)
        }
    }

    //region Callback methods
    private fun onGuaranteeButtonClick(view: View) {
        // Dispatch is by runtime type, so a click has no effect when the row holds any other
        // BasePresenter.
        if (presenter is DetailConsumptionPresenterImpl) {
            presenter.downloadGuaranteeDocument()
        } else if (presenter is PackageConsumptionPresenter) {
            presenter.downloadGuaranteeDocument()
        }
    }
    //endregion

}
