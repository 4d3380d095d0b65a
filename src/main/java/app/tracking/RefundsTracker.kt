/*
 * Turns refund and Obradex user steps into analytics calls on a TagTracker, one call per method.
 * Screen views pass an AppScreen name. Events pass category, action and label as three strings, in
 * that order. Some methods build the label from a Boolean, so the caller's flag picks one of two
 * fixed French suffixes.
 */
package app.tracking

import d.e.a.a.tracking.AppScreen
import d.e.a.a.tracking.NavScreen
import d.e.a.a.tracking.UserAction

/**
 * Mixes screen views and click events across several categories (Refunds, Obradex, MyDemands,
 * PendingRefund, RefundsDetails). Labels are logged verbatim.
 */
class RefundsTracker(private val tagTracker: TagTracker) {
    fun trackRefundsScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.Refunds.screenName)
        }
    }

    /**
     * Screen views carry no category or action; only the AppScreen name reaches trackScreen.
     */
    fun trackReimbursementFiltersScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ReimbursementFilters.screenName)
        }
    }

    fun trackMissingDocumentScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ReimbursementWithMissingDocument.screenName)
        }
    }

    fun trackSplitting() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Répartition")
        }
    }

    /**
     * true gives "Présaisie télétransmission désactivée - Activer" and false gives "... -
     * Continuer"; only the suffix depends on the flag.
     */
    fun trackObradexRemoteSetup(setupIsDesactivated: Boolean) {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Présaisie télétransmission désactivée - ${if (setupIsDesactivated) "Activer" else "Continuer"}"
            )
        }
    }

    /**
     * Logged under the Obradex category, not Refunds.
     */
    fun trackBankDetailsUpdate() {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Présaisie coordonnées bancaires maj"
            )
        }
    }

    fun trackObradexMailOnlyScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexMailOnly.screenName)
        }
    }

    fun trackObradexDetailScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexDetail.screenName)
        }
    }

    /**
     * Unlike the other Obradex labels, this one has no prefix: just "Modifier" or "Supprimer".
     */
    fun trackObradexFormAction(isEditAction: Boolean) {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "${if (isEditAction) "Modifier" else "Supprimer"}"
            )
        }
    }

    fun trackObradexFormScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexForm.screenName)
        }
    }

    /**
     * The label is fixed, so whether the form passed validation is not part of the event.
     */
    fun trackObradexFormValidation() {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Validation formulaire"
            )
        }
    }

    /**
     * The suffix comes from isSuccess. The "Popup Confirmation" prefix keeps this label distinct
     * from trackObradexConfirmation.
     */
    fun trackObradexConfirmationPopup(isSuccess: Boolean) {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Popup Confirmation - ${if (isSuccess) "Nouvel obradex" else "Retour remboursement"}"
            )
        }
    }

    /**
     * This uses the same suffixes as the popup variant: true gives "Confirmation - Nouvel
     * obradex", false gives "Confirmation - Retour remboursement".
     */
    fun trackObradexConfirmation(isSuccess: Boolean) {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Confirmation - ${if (isSuccess) "Nouvel obradex" else "Retour remboursement"}"
            )
        }
    }

    /**
     * This uses the Refunds category, like trackRefundObradex, but its own label "Obradex en
     * cours", so ongoing and new Obradex clicks stay apart.
     */
    fun trackOngoingObradex() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Obradex en cours")
        }
    }

    /**
     * This shares the "Présaisie" prefix with trackObradexRemoteSetup and trackBankDetailsUpdate,
     * all under the Obradex category.
     */
    fun trackObradexEmailCompleted() {
        tagTracker.let {
            it.trackEvents(
                NavScreen.Obradex.categoryName,
                UserAction.Click.actionName,
                "Présaisie - email complété"
            )
        }
    }

    fun trackObradexMailStepScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexMailStep.screenName)
        }
    }

    /**
     * Uses the label "Obradex", as trackRefundObradex does; the MyDemands category is the only
     * difference.
     */
    fun trackMyDemandsObradex() {
        tagTracker.let {
            it.trackEvents(NavScreen.MyDemands.categoryName, UserAction.Click.actionName, "Obradex")
        }
    }

    fun trackObradexQuestionsScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexQuestionsStep.screenName)
        }
    }

    /**
     * This and the next three methods each map to a distinct remote-transmission AppScreen;
     * calling the wrong one files the view under another screen.
     */
    fun trackRemoteTransmissionEdiScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexRemoteTransmissionAtLeastOneEdi.screenName)
        }
    }

    fun trackEdiNotPossibleForAllScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexRemoteTransmissionEdiNotPossibleForAll.screenName)
        }
    }

    fun trackEdiNotPossibleScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexRemoteTransmissionEdiNotPossible.screenName)
        }
    }

    fun trackRemoteTransmissionPendingScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.ObradexRemoteTransmissionPending.screenName)
        }
    }

    /**
     * This is the only event here that uses the Send action instead of Click, and the only one
     * under PendingRefund.
     */
    fun trackPendingRefundSend() {
        tagTracker.let {
            it.trackEvents(NavScreen.PendingRefund.categoryName, UserAction.Send.actionName, "Justificatif")
        }
    }

    /**
     * Shares the label "Obradex" with trackMyDemandsObradex, but is filed under the Refunds
     * category.
     */
    fun trackRefundObradex() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Obradex")
        }
    }

    fun trackRefundsDetailsScreen() {
        tagTracker.let {
            it.trackScreen(AppScreen.RefundsDetails.screenName)
        }
    }

    /**
     * This stays in the Refunds category; trackReceiptDownload is the one event filed under
     * RefundsDetails.
     */
    fun trackRefundLineDetail() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Détail ligne acte")
        }
    }

    fun trackReceiptDownload() {
        tagTracker.let {
            it.trackEvents(NavScreen.RefundsDetails.categoryName, UserAction.Click.actionName, "Téléchargement relevé")
        }
    }

    /**
     * This has the same label as HomeTracker.trackMissingDocument; the Refunds category is what
     * tells the two apart.
     */
    fun trackSendMissingDocument() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Justificatif à envoyer")
        }
    }

    /**
     * Only the click is logged; no search text is passed to the tracker.
     */
    fun trackSearch() {
        tagTracker.let {
            it.trackEvents(NavScreen.Refunds.categoryName, UserAction.Click.actionName, "Recherche")
        }
    }
}
