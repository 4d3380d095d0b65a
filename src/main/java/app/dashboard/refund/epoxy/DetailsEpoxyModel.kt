package app.dashboard.refund.epoxy

import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import com.airbnb.epoxy.s

class DetailsEpoxyModel(
    private val onDetailsCLicked: () -> Any
) : s<ConstraintLayout>() {
    override fun g(): Int = LayoutIds.details

    /**
     * The whole row is clickable, and the callback runs at click time.
     */
    override fun c(view: ConstraintLayout) {
        view.setOnClickListener {
            onDetailsCLicked()
        }
    }
}
