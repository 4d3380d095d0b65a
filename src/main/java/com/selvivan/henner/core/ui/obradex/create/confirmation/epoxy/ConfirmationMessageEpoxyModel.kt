/*
 * Epoxy model that shows one message. On bind it writes content into the text view and sets the
 * background view's drawable from the given resource id.
 */
package com.selvivan.henner.core.ui.obradex.create.confirmation.epoxy

import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel

class ConfirmationMessageEpoxyModel(
    val content: String,
    @DrawableRes
    private val backgroundDrawableId: Int
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.confirmationMessage

    override fun bind(view: ConstraintLayout) {
        with(view) {
            findViewById<TextView>(ViewIds.contentText).text = content
            // The drawable is loaded with a null theme, so theme attributes inside it are not
            // resolved. The id must point to a drawable resource.
            findViewById<View>(ViewIds.backgroundView).background =
                ResourcesCompat.getDrawable(resources, backgroundDrawableId, null)
        }
    }
}
