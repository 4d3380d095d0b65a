package obradex.reference.epoxy

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.s

class InfoEpoxyModel() : s<ConstraintLayout>() {

    override fun g(): Int = LayoutIds.itemObradexInfo

    /**
     * Takes no input: every instance shows the same fixed message resource.
     */
    override fun c(view: ConstraintLayout) {
        super.c(view)
            view.findViewById<TextView>(ViewIds.infoText).let {
                val text = view.resources.getString(ResourceIds.obradexInfoMessage)

                it.text = text
            }
    }
}
