/*
 * Renders the header card of the useful-information list and wires its three buttons (glossary,
 * FAQ and presentation), each to its own callback passed in by the controller. The listeners are
 * set again on every bind, replacing those from an earlier binding of a recycled view, and the
 * clicked view itself is never used.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class UsefulInformationHeaderEpoxyModel(
    private val onGoToGlossaryClicked: () -> Any,
    private val onGoToFAQClicked: () -> Any,
    private val onGoToPresentationCLicked: () -> Any
) : EpoxyModel<CardView>() {

    override fun getDefaultLayout(): Int = LayoutIds.usefulInformationHeader

    override fun bind(view: CardView) {
        super.bind(view)
        view.findViewById<LinearLayout>(ViewIds.glossaryButton).setOnClickListener {
           onGlossaryClick(it)
        }
        view.findViewById<LinearLayout>(ViewIds.faqButton).setOnClickListener {
            onFaqClick(it)
        }
        view.findViewById<LinearLayout>(ViewIds.presentationButton).setOnClickListener {
            onPresentationClick(it)
        }
    }

    private fun onGlossaryClick(view: View) {
        onGoToGlossaryClicked()
    }

    private fun onFaqClick(view: View) {
        onGoToFAQClicked()
    }

    private fun onPresentationClick(view: View) {
        onGoToPresentationCLicked()
    }
}
