/*
 * Builds the dashboard tile grid in a fixed order: a full-width create row, payment cards,
 * demands, personal details, a slot filled by one of two tiles, documents and coverage, then
 * favorites. All callbacks except the personal-details and create ones are also forwarded to the
 * base constructor. showNewBadge, messagesCount and showTpCardTile are inherited state read at
 * build time, so their changes reach the grid only through a rebuild.
 */
package com.selvivan.henner.inter.fragments.dashboard.epoxy.controller

import com.selvivan.henner.core.ui.dashboard.epoxy.controller.DashboardTilesEpoxyController
import com.selvivan.henner.inter.dashboard.epoxy.personal.PersonalDetailsEpoxyModel
import com.henner.R

import app.dashboard.refund.epoxy.CreateObradexEpoxyModel
import app.dashboard.epoxy.tile.DemandsTileEpoxyModel
import app.dashboard.epoxy.tile.FavoritesTileEpoxyModel
import app.dashboard.epoxy.tile.HealthBookLinkTileEpoxyModel
import app.dashboard.epoxy.tile.HealthBookTileEpoxyModel
import app.dashboard.epoxy.tile.HealthPassTileEpoxyModel

class DashboardTilesMyHennerEpoxyController(
        onNewsClicked: () -> Any,
        private val onTpCardClicked: () -> Any,
        private val onHennerPassClicked: () -> Any,
        private val onHealthBookClicked: () -> Any,
        private val onFavoritesClicked: () -> Any,
        private val onDemandsClicked: () -> Any,
        private val onDocAndCoverageClicked: () -> Any,
        private val onPersonalDetailsClicked: () -> Any,
        private val onCreateObradexClicked: () -> Any
) : DashboardTilesEpoxyController(
        onNewsClicked,
        onTpCardClicked,
        onHennerPassClicked,
        onHealthBookClicked,
        onFavoritesClicked,
        onDemandsClicked,
        onDocAndCoverageClicked) {

    override fun buildModels() {
        // Added first, so it heads the grid on its own row.
        CreateObradexEpoxyModel(onCreateObradexClicked, showNewBadge)
                .id("ObradexDashboardCreateEpoxyModel")
                // Spans the full row
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)

        // The same tile model serves the third-party pass below; the two differ in callback,
        // second argument and label, and need distinct ids.
        HealthPassTileEpoxyModel(onHennerPassClicked, false, R.string.ctv_my_payment_cards, false)
                .id("HennerPass")
                .addTo(this)

        DemandsTileEpoxyModel(onDemandsClicked, messagesCount)
                .id("DashboardDemandsEpoxyModel")
                .addTo(this)

        PersonalDetailsEpoxyModel(onPersonalDetailsClicked)
                .id("DashboardPersonalDetailsEpoxyModel")
                .addTo(this)

        // Exactly one of the two tiles fills this position, keeping the later tiles in the same
        // order either way.
        if (showTpCardTile) {
            HealthPassTileEpoxyModel(onTpCardClicked, true, R.string.ctv_home_tp_card, false)
                    .id("ThirdPartyPass")
                    .addTo(this)
        } else {
            HealthBookLinkTileEpoxyModel(onHealthBookClicked)
                    .id("DashboardHealthBookEpoxyModel")
                    .addTo(this)
        }

        // Wired to the documents-and-coverage callback, while the health book callback goes to the
        // link tile above.
        HealthBookTileEpoxyModel(onDocAndCoverageClicked)
                .id("DashboardDocAndCoverageEpoxyModel")
                .addTo(this)

        FavoritesTileEpoxyModel(onFavoritesClicked)
                .id("DashboardFavoritesEpoxyModel")
                .addTo(this)
    }

}
