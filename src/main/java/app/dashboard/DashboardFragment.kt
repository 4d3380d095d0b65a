/*
 * Shows the dashboard screen: a vertical list of refund cards and a grid of tiles, each rendered
 * by its own Epoxy controller. onViewCreated builds both controllers, attaches their adapters and
 * routes clicks to the presenter, which calls back through the DashboardView methods. Each of
 * those methods sets a controller field and requests a model rebuild. The controllers and the
 * permission helper are lateinit and exist only after onViewCreated, so presenter callbacks that
 * arrive earlier would throw. Subclasses can hide the profile picture, change the column count or
 * replace the controller setup.
 */
package app.dashboard

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppDimens
import app.resources.BaseMvpFragment
import app.resources.LayoutIds
import app.resources.ResourceIds
import app.resources.ViewIds
import app.common.ImageUtils
import app.dashboard.decoration.SpacingItemDecoration
import app.obradex.model.RefundSummary
import com.selvivan.henner.core.activities.BaseActivity2
import com.selvivan.henner.core.activities.MainActivity2
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.Language
import com.selvivan.henner.core.models.contract.Contract
import com.selvivan.henner.core.models.user.FamilyRelation
import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardEpoxyController
import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardTilesEpoxyController
import com.selvivan.henner.core.views.widgets.CircleRelativeLayout
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.tbruyelle.rxpermissions2.RxPermissions

open class DashboardFragment : BaseMvpFragment<DashboardPresenterContract>(), DashboardView {

    override val defaultLayout: Int = LayoutIds.dashboard
    /**
     * When false, the profile picture view gets no click listener and no avatar is loaded into it.
     */
    open val showProfilePicture = true
    /**
     * Column count for the tiles grid; it is also given to the tiles controller so that the
     * controller's span lookup agrees with the layout manager.
     */
    open val spanCount = 2

    override val presenter: DashboardPresenterContract by injector.instance()

    /**
     * Binds this fragment as the DashboardView for injection through this fragment's injector.
     */
    override fun provideOverridingModule() = Kodein.Module {
        bind<DashboardView>() with instance(this@DashboardFragment)
    }

    lateinit var refundsEpoxyController: DashboardEpoxyController
    protected lateinit var tilesEpoxyController: DashboardTilesEpoxyController
    private lateinit var rxPermissions: RxPermissions

    override fun showDashboard(dashboard: RefundSummary) {
        refundsEpoxyController.dashboardViewModel = dashboard
        refundsEpoxyController.requestModelBuild()
    }

    /**
     * Only the first contract is passed on, and only when the host is a MainActivity2; otherwise
     * the call has no effect. An empty list shows a long toast instead.
     */
    override fun showContracts(contracts: List<Contract>) {
        if (contracts.isNotEmpty()) {
            (activity as? MainActivity2)?.onContractSelected(contracts.first())
        } else {
            Toast.makeText(context, getString(ResourceIds.noContracts), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Only the MyUhcg and HennerXN flags reach the tiles controller before it rebuilds.
     */
    override fun setTileVisibility(isMyHenner: Boolean, isMyUhcg: Boolean, isHennerXN: Boolean, isHollard: Boolean) {
        tilesEpoxyController.let {
            it.isMyUhcg = isMyUhcg
            it.isHennerXN = isHennerXN
        }
        tilesEpoxyController.requestModelBuild()
    }

    override fun setTpCardVisible(tpCardVisible: Boolean) {
        tilesEpoxyController.showTpCardTile = tpCardVisible
        tilesEpoxyController.requestModelBuild()
    }

    override fun setNewsTileVisible(visible: Boolean) {
        tilesEpoxyController.showNewsTile = visible
        tilesEpoxyController.requestModelBuild()
    }

    override fun setNewBadgeVisible(visible: Boolean) {
        refundsEpoxyController.showNewBadge = visible
        refundsEpoxyController.requestModelBuild()
    }

    override fun setInAppMessagesAllowed(allowed: Boolean) {
        // The key is the runtime class's simple name, so each subclass toggles in-app messages
        // under its own name.
        pushMessageController.setInAppMessagesAllowed(javaClass.simpleName, allowed)
    }

    /**
     * The host activity must be a BaseActivity2, because any other context fails the cast.
     */
    override fun setActivityLoaderVisible(visible: Boolean) {
        if (context != null) {
            (context as BaseActivity2).showLoading(visible)
        }
    }

    override fun showUserProfile(firstName: String, lastName: String, photoUrl: String?, presentation: FamilyRelation) {

        setFullName(firstName, lastName)

        // The avatar is built from the names, the family relation and the optional photo URL. If
        // the view is gone, a null ImageView is passed.
        if (showProfilePicture){
            ImageUtils.setAvatarImageForName(
                    context, view?.findViewById<ImageView>(ViewIds.profile_picture), lastName,
                    firstName, presentation, photoUrl)
        }
    }

    /**
     * Forwards to the doc-and-coverage handler and is passed as the last callback to the tiles
     * controller.
     */
    protected fun loadTiles() {
        presenter.onDocAndCoverageClicked()
    }

    /**
     * Overrides must assign refundsEpoxyController, because onViewCreated reads its adapter right
     * after this call.
     */
    open fun setupRefundsController() {
        refundsEpoxyController = DashboardEpoxyController(
                onCreateObradexClicked = { presenter.onCreateObradexClicked() },
                onRefundDetailsClicked = { countId: Int, actLineId: Int -> presenter.onRefundDetailsClicked(countId, actLineId) },
                onPendingDetailsClicked = { presenter.onPendingDetailsClicked() }
        )

    }

    open fun setupTilesController() {
        // The callbacks are positional and must follow the controller's constructor order. The TP
        // card and Henner pass tiles go through the storage permission check first.
        tilesEpoxyController = DashboardTilesEpoxyController(
                { presenter.onNewsClicked() },
                { requestPermissionThen { presenter.onTpCardClicked() } },
                { requestPermissionThen { presenter.onHennerPassClicked() } },
                { presenter.onHealthBookClicked() },
                { presenter.onFavoritesClicked() },
                { presenter.onDemandsClicked() },
                { loadTiles() }
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(ViewIds.titleImage).setOnClickListener{ onTitleClick() }
        requireView().findViewById<CircleRelativeLayout>(ViewIds.settingsButton).setOnClickListener{ onLanguageClick()  }
        updateLanguageFlag()
        if (showProfilePicture){
            requireView().findViewById<ImageView>(ViewIds.profile_picture).setOnClickListener{ onProfilePictureClick() }
        }
        setupRefundsController()
        val epoxyRefundsCardList = view.findViewById<RecyclerView>(ViewIds.refundsList)
        epoxyRefundsCardList.adapter = refundsEpoxyController.adapter
        epoxyRefundsCardList.layoutManager = LinearLayoutManager(epoxyRefundsCardList.context)

        setupTilesController()

        // Converts the dimension to whole pixels by truncation, so 12.75 px becomes 12.
        val spacing = resources.getDimension(AppDimens.tileSpacing).toInt()
        val itemDecoration = SpacingItemDecoration(spacing)

        val tilesLayoutManager = GridLayoutManager(context, spanCount)
        // Span sizes come from the controller's lookup, and the controller is given the same
        // spanCount that the grid uses.
        tilesEpoxyController.let {
            it.spanCount = spanCount
            tilesLayoutManager.spanSizeLookup = it.spanSizeLookup
        }

        requireView().findViewById<RecyclerView>(ViewIds.tilesList).let {
            it.adapter= tilesEpoxyController.adapter
            it.layoutManager= tilesLayoutManager
            it.addItemDecoration(itemDecoration)
        }

        // Builds the tiles once with the controller's current flags, before any update from the
        // presenter.
        tilesEpoxyController.requestModelBuild()

        // Log-out button
        requireView().findViewById<ImageView>(ViewIds.helpButton).setOnClickListener{ onLogoutClick() }

        // Created last. requestPermissionThen reads it, and that method is reached only from tile
        // clicks after this point.
        rxPermissions = RxPermissions(requireActivity())
    }

    /**
     * Visibility can change before the view exists, so the presenter is resumed only when the
     * fragment is shown and the tiles controller is set up. Every such change calls onResume
     * again.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.i(getFragmentTag(), "menuVisible: $menuVisible")

        if (menuVisible && ::tilesEpoxyController.isInitialized) {
            presenter.onResume()
        }
    }

    /**
     * Below Android 13 the action runs only if both storage permissions are granted, because the
     * single emitted value is true only when all of them are; otherwise a denial toast appears.
     * From Android 13 on, the action runs at once without a request.
     */
    protected fun requestPermissionThen(onGrantedAction: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            rxPermissions
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe {
                        if (it) {
                            onGrantedAction()
                        } else {
                            showToastRes(ResourceIds.permissionDenied)
                        }
                    }

        } else {
            onGrantedAction()
        }
    }

    /**
     * A language click always reports false.
     */
    private fun onLanguageClick() {
        presenter.onLanguageClicked(false)
    }

    open fun setFullName(firstName: String, lastName: String) {
        // Joins the names with one space, so "Ana" and "Lopes" give "Ana Lopes". Nothing happens
        // when the view is gone.
        val textViewName = view?.findViewById<TextView>(ViewIds.fullName)
        textViewName?.text = "$firstName $lastName"
    }

    /**
     * The session's language is compared with each language's localized name string. The first
     * match sets the flag, and no match leaves the flag as it was.
     */
    open fun updateLanguageFlag() {
        val language = AppSession.getInstance().language

        val englishFlag = Language.English
        val frenchFlag = Language.French
        val germanFlag = Language.German
        val portugueseFlag = Language.Portuguese
        val spanishFlag = Language.Spanish

        // requireView throws if the view is not created, so this must run only while the view
        // exists, as it does from onViewCreated.
        if (language == getString(englishFlag.nameResId)){
            requireView().findViewById<ImageView>(ViewIds.languageFlag).setBackgroundResource(englishFlag.flagResId)
        }else if (language == getString(frenchFlag.nameResId)){
            requireView().findViewById<ImageView>(ViewIds.languageFlag).setBackgroundResource(frenchFlag.flagResId)
        }else if (language == getString(germanFlag.nameResId)){
            requireView().findViewById<ImageView>(ViewIds.languageFlag).setBackgroundResource(germanFlag.flagResId)
        }else if (language == getString(portugueseFlag.nameResId)){
            requireView().findViewById<ImageView>(ViewIds.languageFlag).setBackgroundResource(portugueseFlag.flagResId)
        }else if (language == getString(spanishFlag.nameResId)){
            requireView().findViewById<ImageView>(ViewIds.languageFlag).setBackgroundResource(spanishFlag.flagResId)
        }
    }

    private fun onTitleClick() {
        presenter.onUsefulInfoClicked()
    }

    private fun onProfilePictureClick() {
        presenter.onProfilePictureClicked()
    }

    private fun onLogoutClick() {
        presenter.onLogoutClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
