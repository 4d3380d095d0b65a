/*
 * Epoxy model for the confirmation buttons layout. It connects the done button and the create
 * button to the two lambdas given at construction, and it holds no state of its own.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy

import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ConfirmationButtonsEpoxyModel(
    private val onDoneClicked: () -> Unit,
    private val onCreateClicked: () -> Unit
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.confirmationButtons

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        // The listeners are set again on every bind, which replaces any listener left by an
        // earlier model on a recycled view.
        view.findViewById<Button>(ViewIds.doneButton).setOnClickListener(::onDoneButtonClick)
        view.findViewById<Button>(ViewIds.createButton).setOnClickListener(::onCreateButtonClick)
    }

    /**
     * The clicked view is ignored; only the done lambda is called.
     */
    private fun onDoneButtonClick(view: View) {
        onDoneClicked()
    }

    private fun onCreateButtonClick(view: View) {
        onCreateClicked()
    }
}
