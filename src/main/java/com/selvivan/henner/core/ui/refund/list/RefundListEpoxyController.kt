/*
 * Builds the refund list as Epoxy models: buildModels always adds the header first, then
 * buildSection walks reimbursementViewModelList and emits e-claim rows, date headers and refund
 * rows, with section titles and a separator between them. Callers set showNewBadge and
 * reimbursementViewModelList and then call requestModelBuild. These are plain fields, so setting
 * them alone does not redraw anything.
 */
package com.selvivan.henner.core.ui.refund.list

import app.resources.ResourceIds
import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem
import com.selvivan.henner.core.ui.refund.list.model.RefundItem
import com.selvivan.henner.core.ui.refund.list.model.RefundListItem
import com.selvivan.henner.core.ui.refund.list.model.RefundSectionHeader

open class RefundListEpoxyController(
  private val obradexHeaderlistener: EclaimHeaderListener,
  private val obradexListener: ObradexListener,
  private val refundListener: RefundListener
) : EpoxyController() {

  /**
   * Read only when buildModels creates the header model.
   */
  var showNewBadge: Boolean = false

  var reimbursementViewModelList: List<RefundListItem> = listOf()

  override fun buildModels() {
    // The fixed id "header" lets Epoxy treat the header as the same item across builds and update
    // it in place.
    EclaimHeaderEpoxyModel(obradexHeaderlistener, showNewBadge).id("header").addTo(this)
    buildSection()
  }

  protected fun buildSection() {
    // The e-claims title is added only when the list is non-empty and its first item is not a date
    // header.
    if (reimbursementViewModelList.isNotEmpty() && reimbursementViewModelList.first() !is RefundSectionHeader) {
      SectionTitleEpoxyModel(ResourceIds.refund_list_obradex_section_title)
        .id(ResourceIds.refund_list_obradex_section_title.toLong()).addTo(this)
    }

    // separatorAdded becomes true at the first RefundSectionHeader and stays true; encoursAdded
    // makes sure the separator and refunds title go in only once.
    var separatorAdded = false
    var encoursAdded = false

    reimbursementViewModelList.forEach { refund ->
      if (!separatorAdded) separatorAdded = refund is RefundSectionHeader

      // The separator and the refunds title go once, before the first date header
      if (separatorAdded && !encoursAdded) {
        SeparatorEpoxyModel().id("separator").addTo(this)
        SectionTitleEpoxyModel(ResourceIds.refund_list_refunds_section_title)
          .id(ResourceIds.refund_list_refunds_section_title.toLong()).addTo(this)
        encoursAdded = true
      }

      // An item of any type other than these three adds no row.
      when (refund) {
        is ObradexItem -> {
          // The e-claim row's id comes from its numeric id, so it stays the same across builds.
          ObradexEpoxyModel(refund, obradexListener).id(refund.id.toLong()).addTo(this)
        }
        is RefundSectionHeader -> {
          ReimbursementDateEpoxyModel(refund.date, refund.amount, refund.reimbursement).id(refund.hashCode().toLong()).addTo(this)
        }
        is RefundItem -> {
          RefundItemModel(refund, refundListener).id(refund.hashCode().toLong()).addTo(this)
        }
      }
    }

    // Traces: an empty list gives the header, the refunds title and the placeholder. [ObradexA,
    // ObradexB] gives the header, the e-claims title, A and B, and then this block adds the
    // refunds title and the placeholder. [DateHeader, RefundItem] gives the header, the separator,
    // the refunds title, the date row and the refund row, and this block adds nothing.
    if (reimbursementViewModelList.none { it is RefundItem }) {
      SectionTitleEpoxyModel(ResourceIds.refund_list_refunds_section_title)
        .id(ResourceIds.refund_list_refunds_section_title.toLong()).addTo(this)
      EmptyRefundListEpoxyModel().id("emptyRefundList").addTo(this)
    }
  }
}
