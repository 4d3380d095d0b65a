/*
 * Drives the home dashboard screen: on each resume it records the screen for tracking, sets tile
 * and badge visibility from the constructor flags, shows the beneficiary profile and starts an
 * asynchronous refund load. Refund results come back on the main thread through onRefundsLoaded.
 * That method filters them, maps them into a RefundSummary and stores the summary in
 * dashboardViewModel before handing it to the view. Most click handlers log a tracking event and
 * then call one navigator method. onPendingDetailsClicked reads the summary from the most recent
 * successful load.
 */
package app.dashboard

import app.resources.FlowNavigation
import app.resources.StateAndMessagesView
import app.obradex.RefundRepository
import app.tracking.HomeTracker
import app.conversation.ConversationRepository
import app.obradex.model.RefundSummary
import app.obradex.presenter.ObradexPresenter
import app.mapping.refund.RefundSummaryMapper
import app.core.crashHandler
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.push.TagManager
import com.selvivan.henner.core.push.accengage.ScreenName

/**
 * The four product flags are forwarded unchanged to the view for tile visibility, and three of
 * them also gate the third-party card tile; showNewBadge only counts together with the
 * repository's session flag.
 */
internal class DashboardPresenter(
    view: DashboardView,
    navigator: FlowNavigation,
    private val refundManager: RefundRepository,
    private val conversationRepository: ConversationRepository,
    private val dashboardViewModelMapper: RefundSummaryMapper,
    private val obradexCreator: ObradexPresenter,
    private val dashboardTagManager: HomeTracker,
    private val inAppTagController: TagManager,
    private val showNewBadge: Boolean,
    private val isMyHenner: Boolean,
    private val isMyUhcg: Boolean,
    private val isHennerXN: Boolean,
    private val isHollard: Boolean
) : MvpPresenter<FlowNavigation, DashboardView>(view, navigator),
    DashboardPresenterContract {

    private val tag: String = DashboardPresenter::class.java.simpleName
    /**
     * Assigned only in the SuccessState branch of onRefundsLoaded, and replaced on every later
     * success; onPendingDetailsClicked is its only reader.
     */
    private lateinit var dashboardViewModel: RefundSummary


    override fun resume() {
        super.resume()

        inAppTagController.addTag(ScreenName.HOME.screenName)
        dashboardTagManager.trackDashboardScreen()

        view.setTileVisibility(isMyHenner, isMyUhcg, isHennerXN, isHollard)
        // The badge shows only when both are true, e.g. showNewBadge true but no session flag
        // leaves it hidden.
        view.setNewBadgeVisible(showNewBadge && refundManager.hasSessionFlag())
        loadBeneficiary()
        hideNewsTile()
        showTpCardTile()
        // Turned on before the request starts; onRefundsLoaded turns it off once a delivered state
        // reports isLoading as false.
        view.setActivityLoaderVisible(true)

        // crashHandler is read once here, so the error lambda uses the handler value current at
        // this resume.
        val errorHandler = crashHandler

        // Subscription work runs on the io scheduler and results are delivered on the Android main
        // thread, so the view calls in onRefundsLoaded run on the UI thread.
        val disposable = refundManager.getRefundList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ result ->
                onRefundsLoaded(result)
            }, { errorHandler.invoke(it) })

        // Each resume creates a new subscription and registers it here, so repeated resumes each
        // add one.
        autoDispose(
            disposable
        )
    }

    override fun onDocAndCoverageClicked() {
        val beneficiary = AppSession.getInstance().currentBeneficiary
        // A beneficiary without contracts yields an empty list, so showContracts always receives a
        // non-null list.
        val contracts = beneficiary.contracts ?: ArrayList()
        view.showContracts(contracts)
    }

    override fun onCreateObradexClicked() {
        dashboardTagManager.trackObradexHome()
        // The view must also implement StateAndMessagesView, otherwise this cast throws; the
        // handle returned by attach is kept in the auto-dispose list.
        addToAutoDisposeList(obradexCreator.attach(view as StateAndMessagesView<*>))
    }

    /**
     * Does nothing when the repository has no beneficiary; the conversation repository's name is
     * passed as the photoUrl argument.
     */
    private fun loadBeneficiary() {
        // Load Username and Beneficiary
        refundManager.beneficiary?.run {
            val firstName = this.firstName
            val lastName = this.lastName
            val role = this.relationship
            val profileName = conversationRepository.name
            view.showUserProfile(
                photoUrl = profileName,
                firstName = firstName,
                lastName = lastName,
                presentation = role
            )
        }
    }

    /**
     * Loader and in-app messages are set from isLoading first, e.g. a loading state shows the
     * loader, blocks messages and then matches no branch.
     */
    private fun onRefundsLoaded(uiState: UiState<*>) {
        view.setInAppMessagesAllowed(!uiState.isLoading)
        view.setActivityLoaderVisible(uiState.isLoading)
        when (uiState) {
            is SuccessState ->
                uiState.data.let { data ->
                    // Filter the refunds of the current beneficiary
                    @Suppress("UNCHECKED_CAST")
                    val filteredData =
                        if (refundManager.hasPendingRefunds()) {
                            // Unchecked cast: the element type is not verified here, only when
                            // elements are used later.
                            data as List<Refund>
                        } else {
                            val dataList = data as Iterable<Refund>
                            dataList.filter { it.beneficiaryCode == refundManager.userBeneficiary.identifier }
                        }
                    // Convert data to view model
                    dashboardViewModel = dashboardViewModelMapper.buildSummary(filteredData)
                    // Update view
                    view.showDashboard(dashboardViewModel)
                    view.setInAppMessagesAllowed(true)
                }
            is ErrorState -> {
                // Errors show the error's user message and still allow in-app messages, matching
                // the success path.
                view.showErrorMessage(uiState.error.userMessage)
                view.setInAppMessagesAllowed(true)
            }
            else -> {}
        }
    }

    private fun hideNewsTile() {
        view.setNewsTileVisible(false)
    }

    private fun showTpCardTile() {
        // The third-party card tile needs one of the MyHenner, MyUhcg or HennerXN flags plus an
        // active session; it is never hidden here.
        if ((isMyHenner || isMyUhcg || isHennerXN) && conversationRepository.isSessionActive) {
            view.setTpCardVisible(true)
        }
    }

    override fun onTpCardClicked() {
        dashboardTagManager.trackThirdPartyCard()
        navigator.openTpCard(true)
    }

    override fun onFavoritesClicked() {
        dashboardTagManager.trackFavoriteProfessionals()
        navigator.showSecondTab()
    }

    override fun onLogoutClicked() {
        dashboardTagManager.trackLogout()
        navigator.logout()
    }

    /**
     * Opening the menu navigates to notifications without any tracking event, like
     * onHennerPassClicked and onSettingsClicked.
     */
    override fun onMenuOpened() {
        navigator.openNotifications()
    }

    override fun onProfilePictureClicked() {
        dashboardTagManager.trackProfileEdit()
        navigator.openHomeScreen()
    }

    override fun onDemandsClicked() {
        dashboardTagManager.trackMyDemands()
        navigator.openSupport()
    }

    override fun onHealthBookClicked() {
        dashboardTagManager.trackHealthBook()
        navigator.openHealthBook()
    }

    override fun onUsefulInfoClicked() {
        dashboardTagManager.trackUsefulInfo()
        navigator.openUsefulInformation()
    }

    override fun onNewsClicked() {
        dashboardTagManager.trackNews()
        navigator.openNews()
    }

    override fun onHennerPassClicked() {
        navigator.openContactScreen()
    }

    /**
     * Both ids go to the navigator unchanged after the last-refund tracking event.
     */
    override fun onRefundDetailsClicked(countId: Int, actLineId: Int) {
        dashboardTagManager.trackLastRefund()
        navigator.showTransactionDetails(countId, actLineId)
    }

    override fun onSettingsClicked() {
        navigator.showHomeTab()
    }

    /**
     * Unlike resume, this only refreshes the profile: no tracking, tile updates or refund reload.
     */
    override fun onResume() {
        loadBeneficiary()
    }

    override fun onLanguageClicked(visible: Boolean) {
        dashboardTagManager.trackLanguageChange()
        navigator.openLanguageScreen(visible)
    }

    override fun onPendingDetailsClicked() {
        dashboardTagManager.trackMissingDocument()
        // dashboardViewModel is lateinit, so nothing happens until a SuccessState has been handled.
        if (!::dashboardViewModel.isInitialized) return
        // Order matters: more than one pending item always resets to home, even if electronic,
        // e.g. 3 pendings; otherwise the single refund ids go to package consumption when
        // electronic, else to refund details.
        dashboardViewModel.run {
            when {
                pendingsCount > 1 -> navigator.resetToHome()
                isElectronicPending -> navigator.showPackageConsumption(
                    singleRefundCountId,
                    singleRefundActLineId
                )
                else ->
                    navigator.showRefundDetails(singleRefundCountId, singleRefundActLineId)
            }
        }
    }
}
