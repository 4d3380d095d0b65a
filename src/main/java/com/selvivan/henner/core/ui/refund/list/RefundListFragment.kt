/*
 * Hosts the refund list screen as the MVP view. It creates the Epoxy controller with itself as
 * every listener, forwards taps, pull-to-refresh and the add button to the presenter, and redraws
 * when the presenter calls showRefunds. The presenter comes lazily from the Kodein injector, and
 * this fragment is registered as its RefundListView. Methods that find views through requireView
 * only work while the fragment has a view, between onViewCreated and onDestroyView; outside that
 * window requireView throws.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.ui.refund.list

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ViewIds
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem
import com.selvivan.henner.core.ui.refund.list.model.RefundItem
import com.selvivan.henner.core.ui.refund.list.model.RefundListItem
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeReference

open class RefundListFragment : BaseMvpFragment<RefundListPresenter>(), RefundListView, EclaimHeaderListener, ObradexListener, RefundListener,
    SwipeRefreshLayout.OnRefreshListener {

  override val defaultLayout = LayoutIds.refund_list_fragment

  /**
   * Built at construction with this fragment as header, e-claim and refund listener; because it is
   * open, a subclass can supply a different controller.
   */
  protected open val refundListController = RefundListEpoxyController(this, this, this)

  private fun onAddButtonClick(view: View) {
    presenter.onAddClick()
  }

  override fun setNewBadgeVisible(visible: Boolean) {
    // Only stores the flag, so the badge changes on the next model build, such as the one
    // showRefunds requests.
    refundListController.showNewBadge = visible
  }

  override fun onObradexClicked(obradexItem: ObradexItem) {
    presenter.onObradexSelected(obradexItem)
  }

  override fun showMessage(message: String) {
    // Cancelable and without buttons, so the user dismisses it with back or by tapping outside.
    AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(true)
        .show()
  }

  override fun onHeaderInfoClick() {
    presenter.onHeaderInfoClick()
  }

  override fun setTrackingEnabled(enabled: Boolean) {
    // Registers under the runtime class's simple name, so a subclass registers under its own name.
    pushMessageController.setInAppMessagesAllowed(javaClass.simpleName, enabled)
  }

  override fun onRefundClicked(refundItem: RefundItem) {
    presenter.onRefundSelected(refundItem)
  }

  override fun onCommentClicked(comment: String?) {
    // A null comment is passed on as an empty string.
    presenter.onCommentChanged(comment.orEmpty())
  }

  override fun onCountClicked(counter: Int) {
    presenter.onPositionSelected(counter)
  }

  override fun onRefresh() {
    presenter.onRefreshRequested()

    // The spinner is cleared right after the request is made, not when new data arrives.
    requireView().findViewById<SwipeRefreshLayout>(ViewIds.home_swipe_to_refresh).isRefreshing = false
  }

  override fun onHeaderActionClick() {
    presenter.onHeaderActionClick()
  }

  override fun setHeaderVisible(visible: Boolean) {
    requireView().findViewById<CircleRelativeLayout>(ViewIds.refund_list_header).visibility =
        if (visible) View.VISIBLE else View.GONE
  }

  fun scrollToTop() {
    // Scrolls with animation to position 0, which is the header model.
    requireView().findViewById<RecyclerView>(ViewIds.recycler_view).smoothScrollToPosition(0)
  }

  override fun showRefunds(refunds: List<RefundListItem>) {
    // The list is replaced first, and the queued rebuild reads it; Epoxy then diffs the new models
    // against the old ones by id.
    refundListController.reimbursementViewModelList = refunds
    refundListController.requestModelBuild()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The divider takes its direction from this manager's orientation, which is vertical by
    // default.
    val layoutManager = LinearLayoutManager(context)
    val decoration = DividerItemDecoration(
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).context,
        layoutManager.getOrientation())

    requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
      this.layoutManager = layoutManager
      // Attaching the controller's adapter lets each requestModelBuild update this RecyclerView.
      adapter = refundListController.adapter
      addItemDecoration(decoration)
    }
    requireView().findViewById<FloatingActionButton>(ViewIds.fab_add_refunds).setOnClickListener { onAddButtonClick(it) }
    // The fragment itself handles pull-to-refresh through onRefresh.
    requireView().findViewById<SwipeRefreshLayout>(ViewIds.home_swipe_to_refresh).setOnRefreshListener(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Resolved from the injector on first access, not at construction.
   */
  override val presenter: RefundListPresenter by injector.injector.Instance(PresenterTypeToken(), null)

  // Binds this fragment as the refund list view
  override fun provideOverridingModule(): Kodein.Module = Kodein.Module {
    // The view type token keys the binding, so a lookup for RefundListView returns this fragment
    // instance.
    Bind(ViewTypeToken(), null, null).with(InstanceBinding(FragmentTypeToken(), this@RefundListFragment))
  }

  /**
   * Each TypeReference subclass captures its full type argument, so Kodein can key bindings by
   * that type.
   */
  internal class FragmentTypeToken : TypeReference<RefundListFragment>()

  internal class ViewTypeToken : TypeReference<RefundListView>()

  internal class PresenterTypeToken : TypeReference<RefundListPresenter>()
}
