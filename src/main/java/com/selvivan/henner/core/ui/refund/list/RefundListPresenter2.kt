/*
 * Builds the refund list screen and routes its clicks to the navigator, with a tracking call
 * before each route. Each resume loads refunds alone or combined with the eclaimings list,
 * depending on session, filter and beneficiary state. Loaded data goes through buildListItems,
 * which merges refund lines and eclaimings into headed, dated sections. The filter manager's state
 * is read throughout, for filtering, header visibility and which date a refund is matched on. A
 * refresh or a new filter position changes that state or clears caches, then calls resume again so
 * the whole list is rebuilt.
 */
package com.selvivan.henner.core.ui.refund.list

import app.resources.FlowNavigation
import app.core.attachBreadcrumb
import app.core.crashHandler
import app.obradex.ObradexManager2
import app.obradex.ObradexRepository
import app.obradex.RefundRepository
import app.tracking.RefundsTracker
import app.obradex.presenter.ObradexPresenter
import app.reimbursement.filter.ReimbursementFilterManager
import app.mapping.formatFloatAmount
import app.ui.util.DateFormatter
import app.ui.util.DateRangeChecker
import app.ui.util.formatShortName
import d.e.a.a.comparators.LocalComparator
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.UiState
import com.selvivan.henner.core.models.obradex.Eclaimings
import com.selvivan.henner.core.models.obradex.RefundDemand
import com.selvivan.henner.core.models.refund.DispatchedCares
import com.selvivan.henner.core.models.refund.Refund
import com.selvivan.henner.core.push.TagManager
import com.selvivan.henner.core.push.accengage.ScreenName
import com.selvivan.henner.core.ui.refund.list.model.ObradexItem
import com.selvivan.henner.core.ui.refund.list.model.RefundItem
import com.selvivan.henner.core.ui.refund.list.model.RefundListItem
import com.selvivan.henner.core.ui.refund.list.model.RefundSectionHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import java.util.SortedMap

/**
 * The view and navigator go to MvpPresenter. obradexEnabled only gates the new badge, and embedded
 * only stops resume from changing header visibility.
 */
class RefundListPresenter2(
        view: RefundListView,
        navigator: FlowNavigation,
        private val reimbursementManager: RefundRepository,
        private val obradexManager: ObradexManager2,
        private val obradexBeneficiaryManager: ObradexRepository,
        private val reimbursementFilterManager: ReimbursementFilterManager,
        private val reimbursementTagManager: RefundsTracker,
        private val obradexCreator: ObradexPresenter,
        private val dateFormatter: DateFormatter,
        private val obradexEnabled: Boolean,
        private val embedded: Boolean,
        private val tagManager: TagManager
) : MvpPresenter<FlowNavigation, RefundListView>(view, navigator), RefundListPresenter {

    /**
     * resume is the single loading path: refresh and filter changes call it again, and each call
     * registers a fresh subscription with autoDispose.
     */
    override fun resume() {
        super.resume()

        tagManager.addTag(ScreenName.REFUND.screenName)
        reimbursementTagManager.trackRefundsScreen()

        // The badge needs both the obradex feature and the session flag.
        view.setNewBadgeVisible(obradexEnabled && obradexManager.hasSessionFlag())

        // The tab is marked as loading up front, keyed by this class's simple name; the load
        // callbacks later set it from each state's isLoading.
        view.updateTabState(this::class.java.simpleName, true)

        // The refund and obradex lists are merged only when the session flag is set, no filter is
        // active and the beneficiary is expired. combineLatest emits nothing until both sources
        // have emitted once, then re-emits on each later value from either. Every other case loads
        // refunds alone.
        if (obradexManager.hasSessionFlag() && !reimbursementFilterManager.hasActiveFilter() && obradexManager.isBeneficiaryExpired)
            // Both chains work on the io scheduler and deliver on the main thread, so the view
            // calls in the callbacks run on the UI thread. Failures inside the data arrive as
            // ErrorState, while stream errors go to crashHandler.
            autoDispose(
                    Observables.combineLatest(
                            reimbursementManager.getRefundList(),
                            obradexManager.fetchObradexList()
                    )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .attachBreadcrumb()
                            .subscribe(this::onCombinedLoaded, crashHandler)
            )
        else
            autoDispose(
                    reimbursementManager.getRefundList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .attachBreadcrumb()
                            .subscribe(this::onRefundsLoaded, crashHandler)
            )


        // The header is shown only when no filter is active; an embedded instance leaves it as it
        // is.
        if (!embedded) view.setHeaderVisible(!reimbursementFilterManager.hasActiveFilter())
    }

    /**
     * missingDocument alone picks the destination, and both routes receive the eclaiming's id.
     */
    override fun onObradexSelected(obradexViewModel: ObradexItem) {
        if (obradexViewModel.missingDocument) {
            reimbursementTagManager.trackSendMissingDocument()
            navigator.showClaimDetails(obradexViewModel.id)
        } else {
            reimbursementTagManager.trackOngoingObradex()
            navigator.showDocumentDetail(obradexViewModel.id)
        }
    }

    /**
     * Dispatched cares are fetched again on every click. The result is handled in
     * onDispatchedCaresLoaded, which may navigate or show an error.
     */
    override fun onHeaderActionClick() {
        autoDispose(
                reimbursementManager.getDispatchedCareList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .attachBreadcrumb()
                        .subscribe(this::onDispatchedCaresLoaded, crashHandler)
        )
    }

    override fun onHeaderInfoClick() {
        reimbursementTagManager.trackRefundObradex()
        // The value returned by attach is kept with addToAutoDisposeList alongside the presenter's
        // other subscriptions.
        addToAutoDisposeList(obradexCreator.attach(view))
    }

    override fun onAddClick() {
        reimbursementTagManager.trackSearch()
        navigator.showInsuranceOffer()
    }

    override fun onCommentChanged(comment: String) {
        view.showMessage(comment)
    }

    /**
     * Lines waiting for a document open the paper-document instructions, or the electronic sending
     * when it is allowed. All other lines open the transaction details.
     */
    override fun onRefundSelected(refund: RefundItem) {
        // Example: isDocumentNeeded true with electronic sending false opens refund details; with
        // both true it opens package consumption; with isDocumentNeeded false it opens transaction
        // details whatever the electronic flag says. Both document branches report
        // trackSendMissingDocument.
        if (refund.isDocumentNeeded && !refund.isElectronicDocumentAllowed) {
            reimbursementTagManager.trackSendMissingDocument()
            navigator.showRefundDetails(refund.refundCountId, refund.refundActLineId)
        } else if (refund.isDocumentNeeded && refund.isElectronicDocumentAllowed) {
            reimbursementTagManager.trackSendMissingDocument()
            navigator.showPackageConsumption(refund.refundCountId, refund.refundActLineId)
        } else {
            reimbursementTagManager.trackRefundLineDetail()
            navigator.showTransactionDetails(refund.refundCountId, refund.refundActLineId)
        }
    }

    /**
     * Both cached sources are cleared before resume subscribes to them again.
     */
    override fun onRefreshRequested() {
        obradexManager.clearObradexList()
        reimbursementManager.invalidateRefundListCache()

        resume()
    }

    override fun onPositionSelected(position: Int) {
        // The refund selection and care family label are kept, the second, fourth and fifth
        // arguments are passed as null, and position is stored last; resume then rebuilds the list
        // under the new filter.
        reimbursementFilterManager.saveFilter(reimbursementFilterManager.isRefundSelected,
                null,
                reimbursementFilterManager.careFamilyLabel,
                null,
                null,
                position)

        val isEmpty = !reimbursementFilterManager.hasActiveFilter()

        resume()
    }

    /**
     * Only the success and error states touch the list; a loading state just updates the tab.
     */
    private fun onRefundsLoaded(state: UiState<List<Refund>>) {
        view.updateTabState(this::class.java.simpleName, state.isLoading)

        when (state) {
            is SuccessState -> {
                // The list is stored in the repository before the items are built from the same
                // data.
                reimbursementManager.storeRefundList(state.data)

                view.showRefunds(buildListItems(state.data, null))
                view.setTrackingEnabled(true)
            }
            is ErrorState -> {
                view.showErrorMessage(state.error.userMessage)
                view.setTrackingEnabled(true)
            }
            else -> {}
        }
    }

    /**
     * On success the repository's dispatched cares are replaced before navigateToDispatchedCares,
     * which then checks isDelegated.
     */
    private fun onDispatchedCaresLoaded(state: UiState<List<DispatchedCares>>) {
        view.updateTabState(this::class.java.simpleName, state.isLoading)

        when (state) {
            is SuccessState -> {
                reimbursementManager.replaceDispatchedCares(state.data)
                navigateToDispatchedCares()
            }
            is ErrorState -> view.showErrorMessage(state.error.userMessage)
            else -> {}
        }
    }


    /**
     * A refund error takes precedence over an obradex error, so only one message is shown. When
     * refunds are not yet successful but eclaimings are, the eclaimings are shown alongside an
     * empty refund list. The refund list is stored only when refunds succeeded.
     */
    private fun onCombinedLoaded(pair: Pair<UiState<List<Refund>>, UiState<Eclaimings>>) {

        // combineLatest delivers a Pair whose first value is the refunds state and whose second is
        // the eclaimings state.
        val (refundsState, eclaimingsState) = pair

        view.setTrackingEnabled(!refundsState.isLoading && !eclaimingsState.isLoading)
        view.updateTabState(this::class.java.simpleName, refundsState.isLoading || eclaimingsState.isLoading)

        // Branches are tested top to bottom. Example: refunds loading with eclaimings successful
        // reaches the last branch; when both are loading, no branch matches and nothing is shown.
        when {
            refundsState is ErrorState -> view.showErrorMessage(refundsState.error.userMessage)

            eclaimingsState is ErrorState -> view.showErrorMessage(eclaimingsState.error.userMessage)

            refundsState is SuccessState && eclaimingsState is SuccessState -> {
                reimbursementManager.storeRefundList(refundsState.data)

                view.showRefunds(buildListItems(refundsState.data, eclaimingsState.data))
            }

            // Because an eclaimings error was handled above, this branch means eclaimings are
            // still loading, so refunds are shown without them.
            refundsState is SuccessState && eclaimingsState !is SuccessState -> {
                reimbursementManager.storeRefundList(refundsState.data)
                view.showRefunds(buildListItems(refundsState.data, null))
            }

            refundsState !is SuccessState && eclaimingsState is SuccessState -> view.showRefunds(buildListItems(emptyList(), eclaimingsState.data))
        }

        if (!refundsState.isLoading && !eclaimingsState.isLoading) view.setTrackingEnabled(true)
    }

    private fun navigateToDispatchedCares() {
        // isDelegated decides between opening the dispatched cares and showing an error.
        if (reimbursementManager.isDelegated) {
            reimbursementTagManager.trackSplitting()
            navigator.showDispatchedCares()
        } else {
            view.showErrorMessage("No dispatched cares")
        }
    }

    /**
     * Formats eclaiming creation dates and care start dates for display through the injected
     * dateFormatter.
     */
    fun LocalDate.formatDate(): String = dateFormatter.format(this)

    /**
     * Each active criterion narrows acc in turn: the date range runs only when both dates are set,
     * the number when refundCount is set, the care family when its label is not blank, and the
     * beneficiary when its id is not blank. An empty input stays empty.
     */
    private fun filterRefunds(refunds: List<Refund>): List<Refund> {
        var acc = refunds

        if ((reimbursementFilterManager.startDate != null) && (reimbursementFilterManager.endDate != null))
            acc = filterByDateRange(acc, reimbursementFilterManager.startDate!!, reimbursementFilterManager.endDate!!)

        reimbursementFilterManager.refundCount?.let { acc = filterByNumber(acc, it) }

        if (reimbursementFilterManager.careFamilyLabel.isNotBlank()) acc = filterByType(acc)

        if (!reimbursementFilterManager.beneficiaryId.isNullOrBlank()) acc = filterByCode(acc)

        return acc
    }

    private fun filterByCode(refunds: List<Refund>): List<Refund> = refunds.filter { it.beneficiaryCode == reimbursementFilterManager.beneficiaryId }

    /**
     * The match is on decimal substrings of three identifiers. Example: refundCount 12 keeps a
     * refund whose identifiantDecompte is 3124, because "3124" contains "12".
     */
    private fun filterByNumber(refunds: List<Refund>, refundCount: Int): List<Refund> =
            refunds.filter {
                it.identifiantDecompte.toString().contains(refundCount.toString()) ||
                        it.identifiantDecompteAnnulant.toString().contains(refundCount.toString()) ||
                        it.identifiantDecompteAnnule.toString().contains(refundCount.toString())
            }


    private fun filterByDateRange(refunds: List<Refund>, start: LocalDate, end: LocalDate) =
            refunds.filter { DateRangeChecker.isInRange(getRefundDate(it), start, end) }

    /**
     * The range test uses dateReglementEmission when isRefundSelected is true; otherwise takeIf
     * yields null and dateDebutSoins is used.
     */
    private fun getRefundDate(refund: Refund): LocalDate =
            refund
                    .dateReglementEmission
                    .takeIf { reimbursementFilterManager.isRefundSelected }
                    ?: refund.dateDebutSoins


    private fun filterByType(refunds: List<Refund>): List<Refund> = refunds.filter { it.codeFamilleActes == reimbursementFilterManager.careFamily }

    private fun groupByDate(refunds: List<Refund>): SortedMap<LocalDate, List<Refund>> {

        // The filtered list is used only while a filter is active; otherwise grouping runs on
        // the list as passed in. Groups are keyed by dateReglementEmission.
        val refunds: List<Refund> = filterRefunds(refunds)
                .takeIf { reimbursementFilterManager.hasActiveFilter() }
                ?: refunds

        // Keys are ordered by LocalComparator(true), so buildListItems walks the groups in that
        // order.
        return refunds
                .groupBy { it.dateReglementEmission }
                .toSortedMap(LocalComparator<LocalDate>(true))
    }


    /**
     * With no active filter, the order is: refund lines missing a document, then eclaimings
     * missing a document, then the other eclaimings, then the dated groups.
     */
    private fun buildListItems(refunds: List<Refund>, eclaimings: Eclaimings?): List<RefundListItem> {

        val result = mutableListOf<RefundListItem>()

        // With an active filter, the missing-document block and every eclaiming are left out, so
        // only the dated groups remain.
        if (!reimbursementFilterManager.hasActiveFilter()) {
            result.addAll(buildRefundItems(refunds, true))
            eclaimings
                    ?.refundDemands
                    ?.let {
                        // The true pass takes eclaimings missing a document and the false pass
                        // takes the rest, which gives the order described above.
                        result.addAll(buildObradexItems(it, true))
                        result.addAll(buildObradexItems(it, false))
                    }
        }

        // A group in which every line lacks a document is skipped; other groups keep only their
        // lines that have one. Example: a group of 3 lines with 1 missing yields 2 lines and a
        // section header, while a group with all 3 missing yields nothing.
        groupByDate(refunds).forEach { (_, groupedRefundList) ->
            groupedRefundList.takeIf { it.count { it.pieceJustificativeManquante } != groupedRefundList.count() }
                    ?.filter { !it.pieceJustificativeManquante }
                    ?.let {
                        result.addAll(buildRefundItems(it, false))
                    }
        }

        return result
    }

    /**
     * claimProcessed is compared with isPieceJustificativeManquante, so true selects eclaimings
     * missing a document. Every item takes its beneficiary name from the user's beneficiary, and
     * items are sorted descending by the date parsed back from its formatted text.
     */
    private fun buildObradexItems(eclaimings: List<RefundDemand>, claimProcessed: Boolean): List<RefundListItem> =
            eclaimings
                    .filter { claimProcessed == it.isPieceJustificativeManquante }
                    .map {
                        ObradexItem(
                                id = it.identifiant,
                                name = it.nomDemande,
                                missingDocument = it.isPieceJustificativeManquante,
                                editable = it.isEstEditable,
                                deletable = it.isEstSupprimable,
                                codeStatus = it.codeStatut,
                                status = it.libelleStatut,
                                beneficiaryName = obradexBeneficiaryManager.userBeneficiary.formatName(false),
                                date = it.dateCreation.formatDate()
                        )
                    }.sortedByDescending { dateFormatter.parse2(it.date) }

    private fun buildRefundItems(refunds: List<Refund>, claimProcessed: Boolean): List<RefundListItem> {

        val items = mutableListOf<RefundListItem>()
        // When the repository reports pending refunds, every refund is kept; otherwise only
        // refunds whose beneficiaryCode matches the user's beneficiary identifier are kept.
        val refundList = reimbursementManager.takeIf { it.hasPendingRefunds() }
                ?.let { refunds }
                ?: refunds.filter { it.beneficiaryCode == reimbursementManager.userBeneficiary.identifier }

        // A header is added only on the pass without missing documents, and only if the first line
        // has its document. The header sums montantRembourseParMutuelle over those lines and uses
        // the first line's currency. Example: 10.0 and 5.5 give 15.5.
        if (!claimProcessed)
            if (refundList.isNotEmpty() && !refundList.first().pieceJustificativeManquante)
                refundList.first().let {
                    items.add(
                            RefundSectionHeader(
                                    date = it.dateReglementEmission,
                                    amount = formatFloatAmount(refundList.filter { !it.pieceJustificativeManquante }.map { it.montantRembourseParMutuelle }.sum(), it.codeDevise),
                                    reimbursement = refundList.filter { !it.pieceJustificativeManquante }.map { it.montantRembourseParMutuelle }.sum()
                            )
                    )
                }


        // Lines with a missing document show the spent amount instead of the refunded one
        refundList
                .filter { it.pieceJustificativeManquante == claimProcessed }
                .map {
                    // Example: a missing-document line that spent 40 and was refunded 0 shows 40,
                    // and that same number fills both the formatted and the raw amount fields.
                    RefundItem(
                            it.identifiantDecompte,
                            it.identifiantDecompteAnnule,
                            it.identifiantDecompteAnnulant,
                            it.indicateurAnnulationDecompteTiers,
                            it.identifiantLigneActe,
                            it.indicateurLigneActeRejete,
                            it.pieceJustificativeManquante,
                            it.envoiPieceJustificativeElectroniquementPossible,
                            it.commentaireGestion,
                            it.codeFamilleActes,
                            it.libelleFamilleActes,
                            formatShortName(
                                    it.beneficiary.firstName,
                                    it.beneficiary.lastName
                            ),
                            formatFloatAmount(
                                    it.montantDepense.takeIf { _ -> it.pieceJustificativeManquante } ?: it.montantRembourseParMutuelle,
                                    it.codeDevise
                            ),
                            it.montantDepense.takeIf { _ -> it.pieceJustificativeManquante } ?: it.montantRembourseParMutuelle,
                            it.dateDebutSoins.formatDate()
                    )
                }
                .sortedByDescending { dateFormatter.parse2(it.date) }
                .let { items.addAll(it) }

        // A section header, when one was added, comes before the lines, which are sorted newest
        // date first.
        return items
    }

}
