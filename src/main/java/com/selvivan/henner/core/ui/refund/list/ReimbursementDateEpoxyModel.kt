package com.selvivan.henner.core.ui.refund.list

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.airbnb.epoxy.EpoxyModel
import com.selvivan.henner.core.models.AppSession
import org.joda.time.LocalDate
import java.util.Locale

/**
 * Date header row for one group of refunds, showing its date and its formatted total.
 */
class ReimbursementDateEpoxyModel(
  private val date: LocalDate,
  private val amount: String,
  private val reimbursement: Float
) : EpoxyModel<ConstraintLayout>() {

  override fun getDefaultLayout() = LayoutIds.refund_list_date_item

  override fun bind(view: ConstraintLayout) {
    with(view) {
      findViewById<TextView>(ViewIds.refund_list_date).apply {
        // The date pattern comes from a string resource, so each translation sets its own format,
        // and the locale is built from the session's language.
        text = date.toString(view.context.getString(ResourceIds.refund_list_date_format), Locale(AppSession.getInstance().language))
      }

      findViewById<TextView>(ViewIds.refund_list_date_amount).apply {
        text = amount
      }
    }
  }

}
