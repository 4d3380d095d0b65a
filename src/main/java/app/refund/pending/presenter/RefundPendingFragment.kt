/*
 * Screen for one pending refund that awaits proof, shown as a RecyclerView driven by an Epoxy
 * controller. The presenter is built lazily from the two integer arguments that newInstance
 * stores, passed to Kodein as factory parameters; the overriding module makes this fragment the
 * RefundPendingView. Presenter calls land in view methods that set fields on the controller and
 * request a model rebuild. User events from the controller, such as a details tap, a page being
 * selected or removed, or close, go back to the presenter. The controller is created in
 * onViewCreated, so view methods that touch it must not run before then.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.refund.pending.presenter

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvivan.henner.core.activities.BaseActivity2 as AbstractBaseActivity
import com.selvivan.henner.core.ui.refund.pending.electronicdocument.epoxy.RefundPendingElectronicDocumentEpoxyController
import app.attachment.PageNavigationListener
import d.e.a.a.g0.l.c.c.listener.RefundPaperDocumentListener
import app.refund.pending.model.RefundPendingViewModel
import d.e.a.a.g0.l.c.b.navigation.RefundNavigator
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import com.github.salomonbrys.kodein.kodein
import com.github.salomonbrys.kodein.bindings.InstanceBinding
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.TypeReference

class RefundPendingFragment :
  BaseMvpFragment<RefundPendingPresenter>(),
  RefundPendingView,
  RefundPaperDocumentListener,
  RefundNavigator,
  PageNavigationListener {

  /**
   * This is assigned in onViewCreated. showDetails, updateAttachmentNumber, showRefund and
   * refreshList throw UninitializedPropertyAccessException if they are called earlier.
   */
  private lateinit var epoxyControllerRefund: RefundPendingElectronicDocumentEpoxyController
  override val defaultLayout: Int = LayoutIds.pendingRefund
  /**
   * The presenter is resolved through Kodein on first access, with factoryParameters as the
   * factory argument, so the arguments bundle must already be set.
   */
  override val presenter: RefundPendingPresenter by lazy {
    // If the arguments are null, or the key is missing, both ids fall back to 0.
    val refundCountId: Int = arguments?.getInt(REFUND_COUNT_ID) ?: 0
    val attachmentGroupId = arguments?.getInt(ATTACHMENT_GROUP_ID) ?: 0
    // attachmentGroupId fills the second FactoryParameters slot, which is named refundActLineId.
    val factoryParameters = RefundPendingPresenterImpl.FactoryParameters(refundCountId, attachmentGroupId)
    (this.kodein().value as KodeinAwareBase).With(
        object : TypeReference<RefundPendingPresenterImpl.FactoryParameters>() {},
        factoryParameters
      ).Instance(
      object : TypeReference<RefundPendingPresenter>() {},
      null
    )
  }

  /**
   * Selecting and removing a page both open the attachment list at the given position. They differ
   * only in the fixed group id that the presenter passes on to navigator.displayAttachmentList.
   */
  override fun onPageSelected(position: Int) {
    presenter.openAttachmentScreen(position, 2305)
  }

  override fun onPageRemoved(position: Int) {
    presenter.openAttachmentScreen(position, 2306)
  }

  /**
   * Closing sends the refund instead of leaving. sendRefund does nothing until the refund has
   * loaded, and the presenter navigates back only after a successful send.
   */
  override fun close() {
    presenter.sendRefund()
  }

  /**
   * The flag is never reset here, so once shown, the details stay visible across later rebuilds.
   */
  override fun showDetails() {
    epoxyControllerRefund.showDetails = true
    epoxyControllerRefund.requestModelBuild()
  }

  override fun onDetailsClicked() {
    presenter.onDetailsRequested()
  }

  override fun updateAttachmentNumber(size: Int) {
    epoxyControllerRefund.updateAttachmentNumber(size)
  }

  override fun openPdf(encodedPdf: String) {
    sharePdf(encodedPdf)
  }

  /**
   * When the fragment is detached, the context is null and nothing happens. Otherwise the host
   * activity must be an AbstractBaseActivity, or the cast throws.
   */
  override fun showLoading(loading: Boolean) {
    if (context != null) {
      (context as AbstractBaseActivity).showLoading(loading)
    }
  }

  /**
   * All three controller fields are set first, so a single rebuild renders them together.
   */
  override fun showRefund(refundPendingViewModel: RefundPendingViewModel, spentAmountEnabled: Boolean, treatmentId: Int) {
    epoxyControllerRefund.refundPendingViewModel = refundPendingViewModel
    epoxyControllerRefund.showDetailedSpentAmount = spentAmountEnabled
    epoxyControllerRefund.refundActLineId = treatmentId
    epoxyControllerRefund.requestModelBuild()
  }

  /**
   * The loading indicator is hidden before super.onDestroy. The cached attachments for this act
   * line are cleared afterwards, so leaving the screen discards them.
   */
  override fun onDestroy() {
    showLoading(false)
    super.onDestroy()
    presenter.clearAttachments()
  }

  /**
   * The waiting-proof list is fetched again on every resume.
   */
  override fun onResume() {
    super.onResume()
    presenter.loadRefunds()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * The controller gets this fragment three times, plus the presenter. Both RecyclerView lookups
   * must find ViewIds.recyclerView in the inflated layout.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    backNavigationEnabled = true
    setToolbarTitleRes(ResourceIds.pendingRefundTitle)
    epoxyControllerRefund = RefundPendingElectronicDocumentEpoxyController(this, this, this, presenter)
    view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = epoxyControllerRefund.adapter
    view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(context)
  }

  override fun provideOverridingModule() = com.github.salomonbrys.kodein.Kodein.Module {
    // binds the view interface to this fragment instance
    Bind(object : TypeReference<RefundPendingView>() {}, null, null)
      .with(InstanceBinding(object : TypeReference<RefundPendingFragment>() {}, this@RefundPendingFragment))
  }

  companion object {
    private const val REFUND_COUNT_ID = "refundCountId"
    private const val ATTACHMENT_GROUP_ID = "attachmentGroupId"

    /**
     * This is the only place that writes the two argument keys. A fragment built with the plain
     * constructor gets a presenter with both ids set to 0.
     */
    fun newInstance(refundCountId: Int, attachmentGroupId: Int): RefundPendingFragment {
      val refundPendingFragment = RefundPendingFragment()
      val bundle = Bundle()
      bundle.putInt(REFUND_COUNT_ID, refundCountId)
      bundle.putInt(ATTACHMENT_GROUP_ID, attachmentGroupId)
      refundPendingFragment.arguments = bundle
      return refundPendingFragment
    }
  }

  /**
   * The list is rebuilt from whatever state the controller already holds. The presenter calls this
   * after every emission of the refund list.
   */
  override fun refreshList() {
    epoxyControllerRefund.requestModelBuild()
  }
}
