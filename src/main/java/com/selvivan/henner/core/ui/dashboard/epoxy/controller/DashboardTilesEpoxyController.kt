/*
 * Lays out the dashboard tiles, choosing one of two sequences by isMyUhcg and reading the public
 * flags and messagesCount that callers set before a rebuild. Both sequences add, in order, the
 * pass tile, an optional third-party pass tile, demands, health book link, optional news and
 * favorites. Only the non-UHCG sequence adds the document and coverage tile, between the health
 * book link and news. Each tile has a fixed string id, and both sequences use the same ids.
 */
package com.selvivan.henner.core.ui.dashboard.epoxy.controller

import com.airbnb.epoxy.EpoxyController

import app.resources.ResourceIds
import app.dashboard.epoxy.tile.DemandsTileEpoxyModel
import app.dashboard.epoxy.tile.FavoritesTileEpoxyModel
import app.dashboard.epoxy.tile.HealthBookLinkTileEpoxyModel
import app.dashboard.epoxy.tile.HealthBookTileEpoxyModel
import app.dashboard.epoxy.tile.HealthPassTileEpoxyModel
import app.dashboard.epoxy.tile.NewsTileEpoxyModel

open class DashboardTilesEpoxyController(
    private val onNewsClicked: () -> Any?,
    private val onTpCardClicked: () -> Any?,
    private val onHennerPassClicked: () -> Any?,
    private val onHealthBookClicked: () -> Any?,
    private val onFavoritesClicked: () -> Any?,
    private val onDemandsClicked: () -> Any?,
    private val onDocAndCoverageClicked: () -> Any?
) : EpoxyController() {

    /**
     * This is read through addIf, which leaves the news model out when it is false.
     */
    var showNewsTile: Boolean = false
    /**
     * Passed unchanged to the demands tile, so null reaches that model as it is.
     */
    var messagesCount: Int? = null
    var showTpCardTile: Boolean = false
    var showNewBadge: Boolean = false
    var isHennerXN: Boolean = false
    var isMyUhcg: Boolean = false

    override fun buildModels() {
        // Only isMyUhcg decides which sequence is built.
        if (isMyUhcg) {
            buildMyUhcgModels()
        } else {
            buildHennerXNModels()
        }
    }

    private fun buildHennerXNModels() {
        // The id string matches the one in buildMyUhcgModels, so switching isMyUhcg keeps this
        // tile's identity.
        HealthPassTileEpoxyModel(onHennerPassClicked, false, ResourceIds.pass_tile)
            .id("HennerPass")
            .addTo(this)

        if (showTpCardTile) {
            // The third-party pass reuses the pass tile class, with the flag set to true and its
            // own resource.
            HealthPassTileEpoxyModel(onTpCardClicked, true, ResourceIds.third_party_pass_tile)
                .id("ThirdPartyPass")
                .addTo(this)
        }

        DemandsTileEpoxyModel(onDemandsClicked, messagesCount)
            .id("DashboardDemandsEpoxyModel")
            .addTo(this)

        HealthBookLinkTileEpoxyModel(onHealthBookClicked)
            .id("DashboardHealthBookEpoxyModel")
            .addTo(this)

        // This is the only tile unique to this sequence, and the only use of
        // onDocAndCoverageClicked.
        HealthBookTileEpoxyModel(onDocAndCoverageClicked)
            .id("DashboardDocAndCoverageEpoxyModel")
            .addTo(this)

        NewsTileEpoxyModel(onNewsClicked)
            .id("DashboardNewsEpoxyModel")
            .addIf(showNewsTile, this)

        FavoritesTileEpoxyModel(onFavoritesClicked)
            .id("DashboardFavoritesEpoxyModel")
            .addTo(this)
    }

    /**
     * Same order as buildHennerXNModels without the document and coverage tile. With
     * showTpCardTile false and showNewsTile true this gives five tiles: pass, demands, health book
     * link, news and favorites. Adding the third-party pass makes six.
     */
    private fun buildMyUhcgModels() {
        HealthPassTileEpoxyModel(onHennerPassClicked, false, ResourceIds.pass_tile)
            .id("HennerPass")
            .addTo(this)

        if (showTpCardTile) {
            HealthPassTileEpoxyModel(onTpCardClicked, true, ResourceIds.third_party_pass_tile)
                .id("ThirdPartyPass")
                .addTo(this)
        }

        DemandsTileEpoxyModel(onDemandsClicked, messagesCount)
            .id("DashboardDemandsEpoxyModel")
            .addTo(this)

        HealthBookLinkTileEpoxyModel(onHealthBookClicked)
            .id("DashboardHealthBookEpoxyModel")
            .addTo(this)

        NewsTileEpoxyModel(onNewsClicked)
            .id("DashboardNewsEpoxyModel")
            .addIf(showNewsTile, this)

        FavoritesTileEpoxyModel(onFavoritesClicked)
            .id("DashboardFavoritesEpoxyModel")
            .addTo(this)
    }
}
