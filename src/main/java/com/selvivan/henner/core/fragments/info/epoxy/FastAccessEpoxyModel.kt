/*
 * Renders one shortcut row for an AppFeature. bind fills the icon, the title and the circular
 * background color from the feature, using the view's context, and makes the whole row clickable.
 * The click ignores the view and just runs the supplied callback, so the controller that created
 * the model decides which screen opens, not the feature.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.AppFeature
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout

class FastAccessEpoxyModel(
    private val fastAccessesEnum: AppFeature,
    private val onGoToLegalTermsClicked: () -> Any
) : EpoxyModel<ConstraintLayout>() {

    override fun getDefaultLayout(): Int = LayoutIds.fastAccessItem

    override fun bind(view: ConstraintLayout) {
        super.bind(view)
        view.findViewById<AppCompatImageView>(ViewIds.fastAccessIcon).setImageDrawable(fastAccessesEnum.getIcon(view.context))
        view.findViewById<AppCompatTextView>(ViewIds.fastAccessTitle).text = fastAccessesEnum.getTitle(view.context)
        view.findViewById<CircleRelativeLayout>(ViewIds.fastAccessIconBackground).setColor(fastAccessesEnum.getColor(view.context))
        view.setOnClickListener{
            onLegalTermsClick(it)
        }
    }

    private fun onLegalTermsClick(view: View) {
        onGoToLegalTermsClicked()
    }
}
