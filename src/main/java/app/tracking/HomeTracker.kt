/*
 * Logs home-screen analytics through a TagTracker. There is one dashboard screen view, and every
 * click event shares the Home category and Click action, differing only in its label. Each method
 * makes exactly one tracker call, and labels are sent verbatim in French, so editing a string
 * changes what analytics reports.
 */
package app.tracking

import d.e.a.a.tracking.AppScreen
import d.e.a.a.tracking.NavScreen
import d.e.a.a.tracking.UserAction

class HomeTracker(private val tagTracker: TagTracker) {
    fun trackProfileEdit() {
        // let only names the tracker as it; tagTracker is non-null, so the block always runs once.
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Modifier mon profile")
        }
    }

    /**
     * RefundsTracker also logs the label "Obradex", under Refunds and MyDemands, so only the Home
     * category separates this click from those.
     */
    fun trackObradexHome() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Obradex")
        }
    }

    /**
     * This is the only screen view here, and it uses the Dashboard screen name rather than a Home
     * one.
     */
    fun trackDashboardScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.Dashboard.screenName)
        }
    }

    fun trackLogout() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Déconnexion")
        }
    }

    fun trackFavoriteProfessionals() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Mes professionnels de santé favoris")
        }
    }

    fun trackHealthBook() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Mon carnet de santé")
        }
    }

    fun trackThirdPartyCard() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Ma carte tiers-payant")
        }
    }

    fun trackUsefulInfo() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Infos utiles")
        }
    }

    fun trackLanguageChange() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Changement de langue")
        }
    }

    fun trackLastRefund() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Dernier remboursement")
        }
    }

    fun trackMyDemands() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Mes demandes")
        }
    }

    fun trackNews() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Mes news")
        }
    }

    /**
     * This has the same label as RefundsTracker.trackSendMissingDocument; only the Home category
     * tells the two apart.
     */
    fun trackMissingDocument() {
        tagTracker.let {
            it.trackEvents(NavScreen.Home.categoryName, UserAction.Click.actionName, "Justificatif à envoyer")
        }
    }
}
