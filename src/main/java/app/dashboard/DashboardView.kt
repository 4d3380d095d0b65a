/*
 * Defines what the presenter can ask the dashboard screen to show: the refund summary, contracts,
 * the user profile, tile and badge visibility, and the loader. DashboardFragment handles most of
 * these by setting an Epoxy controller field and requesting a rebuild, or by passing the call to
 * its host activity.
 */
package app.dashboard

import app.resources.StateAndMessagesView
import app.obradex.model.RefundSummary
import com.selvivan.henner.core.models.contract.Contract
import com.selvivan.henner.core.models.user.FamilyRelation

/**
 * Screen operations the presenter drives. setTileVisibility takes the brand flags in order:
 * MyHenner, MyUhcg, HennerXN, Hollard.
 */
interface DashboardView : StateAndMessagesView<DashboardPresenterContract> {
    fun showDashboard(dashboard: RefundSummary)
    fun setInAppMessagesAllowed(allowed: Boolean)
    fun showContracts(contracts: List<Contract>)
    fun showUserProfile(firstName: String, lastName: String, photoUrl: String?, presentation: FamilyRelation)
    fun setTileVisibility(isMyHenner: Boolean, isMyUhcg: Boolean, isHennerXN: Boolean, isHollard: Boolean)
    fun setTpCardVisible(tpCardVisible: Boolean)
    fun setNewsTileVisible(visible: Boolean)
    fun setNewBadgeVisible(visible: Boolean)
    fun setActivityLoaderVisible(visible: Boolean)
}
