/*
 * Renders one contact card in an Epoxy list. bind shows the entry's key and wires the call button.
 * A tap logs an analytics event and then passes the entry's value, normalized by
 * normalizePhoneNumber, to onCallClicked.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import android.view.View
import androidx.cardview.widget.CardView
import app.resources.LayoutIds
import app.resources.ViewIds
import d.e.a.a.tracking.AnalyticsTracker
import d.e.a.a.tracking.NavScreen
import d.e.a.a.tracking.UserAction
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.views.widgets.CustomButton
import com.selvivan.henner.core.views.widgets.CustomFontTextView

class ContactEpoxyModel(
    private val phoneContact: Map.Entry<String, String>,
    private val index: Int,
    private val onCallClicked: (String) -> Any
) : EpoxyModel<CardView>() {

    override fun getDefaultLayout(): Int = LayoutIds.contactItem

    override fun bind(view: CardView) {
        super.bind(view)
        view.findViewById<CustomFontTextView>(ViewIds.contactLabel).text = phoneContact.key
        view.findViewById<CustomButton>(ViewIds.callButton).setOnClickListener {
            onCallClick(view, it)
        }
    }

    private fun onCallClick(cardView: CardView, view: View) {
        // Only index 0 gets the first label, and every later position shares the second, so
        // reordering the contacts list changes which event is logged.
        val label = if (index == 0) {
            "Contact Unité de gestion"
        } else {
            "Contact Centre Relation Clientèle"
        }
        AnalyticsTracker.logEvent(
            cardView.context,
            NavScreen.Infos.label,
            UserAction.Call.label,
            label
        )
        // A value like "+33 (0)1 23" becomes "+33 1 23", while a number without a leading "+" is
        // passed unchanged.
        onCallClicked(phoneContact.value.normalizePhoneNumber())
    }
}
