/*
 * Presenter for a multi-invoice claim form. It keeps one immutable form view model, replaces it
 * with a copy on every edit and pushes it to the view through showForm. The first resume builds
 * the form, either with one empty invoice or from the manager's initialization response. Later
 * resumes write the result of a country, currency or beneficiary selector into the invoice at
 * selectedIndex. Each invoice is validated before another is added or the claim is sent; the built
 * request is stored on the manager and then either submitted or handed to the payment screen.
 * Attachments live in the attachment cache keyed by invoice number, which starts at 1, while list
 * positions start at 0.
 */
package app.obradex.form.presenter

import app.resources.FlowNavigation
import app.core.attachBreadcrumb
import app.core.logError
import app.obradex.ObradexManager2
import app.obradex.ObradexRepository
import app.tracking.RefundsTracker
import app.attachment.AttachmentCache
import attachment.model.AttachmentViewModel
import obradex.create.form.model.ObradexFormInvoiceViewModel
import obradex.create.form.model.ObradexFormViewModel
import app.mapping.formatFloatAmount
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.models.ErrorState
import com.selvivan.henner.core.models.SuccessState
import com.selvivan.henner.core.models.obradex.ObradexInvoice
import com.selvivan.henner.core.models.obradex.request.CreateObradexRequest
import com.selvivan.henner.core.models.messaging.Attachment
import com.selvivan.henner.core.models.user.Beneficiary
import com.selvivan.henner.core.push.TagManager
import com.selvivan.henner.core.push.accengage.ScreenName
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate

class ObradexFormPresenterImpl(
        view: ObradexFormView,
        navigator: FlowNavigation,
        private val obradexManager: ObradexManager2,
        private val obradexBeneficiaryManager: ObradexRepository,
        private val attachmentManager: AttachmentCache,
        private val reimbursementTagManager: RefundsTracker,
        private val sessionData: AppSession,
        private val showCountry: Boolean,
        private val isForeign: Boolean,
        private val tagManager: TagManager
) : MvpPresenter<FlowNavigation, ObradexFormView>(view, navigator), ObradexFormPresenter {

  /**
   * Assigned only in the first resume(); any handler that runs before it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var obradexFormViewModel: ObradexFormViewModel
  /**
   * List position of the invoice whose selector screen was opened; -1 means no selection is
   * waiting, and resume() resets it to -1 after applying one.
   */
  private var selectedIndex = -1
  /**
   * Tells the first resume, which tracks the screen and builds the form, apart from returns from
   * selector or attachment screens.
   */
  private var resumed = false

  override fun onDeletedInvoiceInfoClicked() {
    view.showInvoiceDeletedMessage()
  }

  /**
   * The terms flag feeds isAddAllowed, so the form is redrawn to update the add state.
   */
  override fun onValidateToggled(isChecked: Boolean) {
    obradexFormViewModel = obradexFormViewModel.copy(termsChecked = isChecked)
    view.showForm(obradexFormViewModel, showCountry, isAddAllowed())
  }

  /**
   * invoiceId is the 0-based list position, not invoiceNumber; an index out of range throws.
   * Unlike onAmountChanged, no showForm follows, so the view keeps its typed text until the next
   * redraw.
   */
  override fun onCommentChanged(invoiceId: Int, comment: String) {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    val invoiceViewModel = obradexFormViewModel.invoiceList[invoiceId].copy(comment = comment)
    invoiceList[invoiceId] = invoiceViewModel

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
  }

  override fun onIcdLabelChanged(invoiceId: Int, value: String) {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    val invoiceViewModel = obradexFormViewModel.invoiceList[invoiceId].copy(icdLabel = value)
    invoiceList[invoiceId] = invoiceViewModel

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
  }

  override fun onBeneficiariesClicked(invoiceId: Int) {
    selectedIndex = invoiceId
    // The chosen beneficiaries come back through obradexBeneficiaryManager.beneficiariesByIndex
    // and are read in applySelectedCountry on the next resume.
    navigator.showBeneficiarySelector(selectedIndex)
  }

  override fun resume() {
    super.resume()
    if (!resumed) {
      tagManager.addTag(ScreenName.OBRADEX.screenName)
      reimbursementTagManager.trackObradexFormScreen()
      resumed = true

      // An empty invoice list from the manager gives a form with a single empty invoice numbered
      // 1. Otherwise the invoices are mapped from initializationResponse.factures.
      if (obradexManager.invoices.isEmpty()) {
        obradexFormViewModel = buildEmptyForm()
      } else {
        obradexFormViewModel = buildFormFromResponse()
      }
    } else if (selectedIndex != -1) {
      applySelectedCountry()
      selectedIndex = -1
    }
    // Attachments can change on other screens, so every resume reloads them from the cache before
    // drawing.
    refreshAttachments()
    view.showForm(obradexFormViewModel, showCountry, isAddAllowed())
  }

  override fun onValidateClicked() {
    // first is true when every invoice has an attachment, second when every invoice is complete;
    // both must hold to continue.
    val validation = validateInvoices(obradexFormViewModel.invoiceList)
    if (validation.first && validation.second) {
      // Stored on the manager because both submitObradex and the payment screen read the request
      // from there.
      obradexManager.createObradexRequest = buildCreateRequest()
      // With no questions the request is sent at once; otherwise the payment screen takes over.
      if (obradexManager.questions.isEmpty()) {
        submitObradex()
      } else {
        navigator.showPaymentScreen()
      }
    } else {
      showValidationError(validation)
    }
  }

  override fun onIcdCodeChanged(invoiceId: Int, value: String) {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    val invoiceViewModel = obradexFormViewModel.invoiceList[invoiceId].copy(icdCode = value)
    invoiceList[invoiceId] = invoiceViewModel

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
  }

  override fun onNameChanged(name: String) {
    obradexFormViewModel = obradexFormViewModel.copy(refundName = name)
  }

  override fun onInvoiceFormInfoClicked() {
    view.showInvoiceFormOpened()
  }

  /**
   * The new invoice gets number size + 1, so with two invoices it becomes number 3 at position 2.
   * This keeps the position + 1 rule that refreshAttachments relies on.
   */
  override fun onAddInvoiceClicked() {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    val validation = validateInvoices(invoiceList)
    if (validation.first && validation.second) {
      invoiceList.add(
          createEmptyInvoice(
              obradexFormViewModel.invoiceList.size + 1))
      obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
      view.showForm(obradexFormViewModel, showCountry, isAddAllowed())
    } else {
      showValidationError(validation)
    }
  }

  override fun onCountryClicked(invoiceId: Int) {
    selectedIndex = invoiceId
    navigator.showCountrySelector()
  }

  override fun selectOption(navigationState: Int, stepResult: Int) {
    navigator.displayAttachmentList(navigationState, stepResult)
  }

  override fun onAddCommentClicked(invoiceId: Int) {
    // An empty comment, unlike null, shows the comment field. The invoice keeps its position, so
    // indices and invoice numbers do not shift.
    val invoiceViewModel = obradexFormViewModel.invoiceList[invoiceId].copy(comment = "")
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    invoiceList.removeAt(invoiceId)
    invoiceList.add(invoiceId, invoiceViewModel)

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
    view.showForm(obradexFormViewModel, showCountry, isAddAllowed())
  }

  /**
   * A blank string also gives 0f. Any amount of 0 later fails isInvoiceComplete, which needs an
   * amount above zero.
   */
  override fun onAmountChanged(invoiceId: Int, amount: String) {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    // Whitespace is stripped before parsing, so "1 200" becomes 1200f and "12,50" 12.5f; text
    // that is still no number, such as a lone ".", gives 0f.
    val invoiceViewModel = obradexFormViewModel.invoiceList[invoiceId]
        .copy(
            invoiceAmount = amount
                .takeIf { it.isBlank() }
                ?.let { 0f }
                ?: amount.filter { !it.isWhitespace() }
                    .replace(',', '.').toFloatOrNull() ?: 0f
        )
    invoiceList[invoiceId] = invoiceViewModel

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
    view.showForm(obradexFormViewModel, showCountry, isAddAllowed())
  }

  override fun onCurrencyClicked(invoiceId: Int) {
    // On return, applySelectedCountry recomputes the currency together with the country and
    // beneficiaries of this invoice.
    selectedIndex = invoiceId

    navigator.showCurrencySelector()
  }

  override fun onRemovedInvoiceInfoClicked() {
    view.showInvoiceRemovedMessage()
  }

  /**
   * Clears the cached attachments of each invoice, keyed by invoice number, and then resets the
   * shared manager state. Called only after a successful submit that returns no original invoices.
   */
  private fun discardDraft() {
    obradexFormViewModel.invoiceList.forEach {
      val category = it.invoiceNumber
      attachmentManager.clearCategory(category)
    }
    obradexManager.reset()
  }

  /**
   * The loop does not stop early, but once a flag is false, && skips further checks for that flag.
   * An empty list gives (true, true).
   */
  private fun validateInvoices(invoices: List<ObradexFormInvoiceViewModel>): Pair<Boolean,
          Boolean> {
    var hasAllAttachments = true
    var hasAllData = true
    invoices.forEach {
      hasAllAttachments = hasAllAttachments && it.attachmentViewModelList.isNotEmpty()
      hasAllData = hasAllData && isInvoiceComplete(it)
    }
    return Pair(hasAllAttachments, hasAllData)
  }

  /**
   * An invoice is complete when its amount is above zero, its currency is not blank and its
   * beneficiary list is not empty. A NaN amount fails because !(NaN > 0f) is true.
   */
  private fun isInvoiceComplete(invoice: ObradexFormInvoiceViewModel): Boolean {
    val invoiceAmount = invoice.invoiceAmount
    val invoiceCurrency = invoice.invoiceCurrency
    val selectedBeneficiaryNameList = invoice.selectedBeneficiaryNameList

    if (invoiceAmount == null ||
            !(invoiceAmount > 0f) ||
            invoiceCurrency.isNullOrBlank() ||
            selectedBeneficiaryNameList.isNullOrEmpty()) {
      return false
    }

    // When ICD input is required, either the label or the code is enough.
    if (invoice.showICDform) {
      val icdLabel = invoice.icdLabel
      val icdCode = invoice.icdCode
      if (icdLabel.isNullOrBlank() && icdCode.isNullOrBlank()) {
        return false
      }
    }

    // An empty invoice starts with listOf(""), so it stays incomplete until a beneficiary is
    // picked.
    var hasBeneficiary = !selectedBeneficiaryNameList.first().isBlank()

    // Foreign claims also need a country of care.
    if (isForeign) {
      hasBeneficiary = hasBeneficiary && !invoice.selectedCountryOfCare.isNullOrBlank()
    }

    if (!hasBeneficiary) {
      return false
    }
    return true
  }

  /**
   * Reads and also writes shared manager state. For foreign claims with no country code yet, it
   * sets the manager's country from initializationResponse.codePays. For domestic claims it stores
   * the default key-value item on the manager when none is set.
   */
  private fun createEmptyInvoice(invoiceId: Int): ObradexFormInvoiceViewModel {
    val code = if (isForeign) {
      val currentCode = obradexManager.country?.code
      if (currentCode.isNullOrBlank()) {
        obradexManager.country = obradexManager.getCountry(
            obradexManager.initializationResponse.codePays)
      }
      obradexManager.country?.code
    } else {
      obradexManager.country?.code ?: ""
    }

    // With no code the country-of-care label is empty; otherwise it is the label of the country
    // found for that code.
    val countryOfCare =
            if (code.isNullOrBlank()) {
              ""
            } else {
              obradexManager.getCountry(code)?.label
            }

    // Foreign invoices take the currency linked to the country's codeDevise; domestic invoices
    // take the manager's current key-value item.
    val keyValue = if (isForeign) {
      obradexManager.country?.let { obradexManager.getKeyValueItem(it.codeDevise ?: "")?.code }
    } else {
      if (obradexManager.keyValueItem == null) {
        obradexManager.keyValueItem = obradexManager.defaultKeyValueItem
      }
      obradexManager.keyValueItem?.code
    }
    // The new invoice has no amount, a placeholder blank beneficiary name, no ICD prompt, no
    // comment and no attachments.
    return ObradexFormInvoiceViewModel(
        invoiceId,
        null,
        keyValue ?: "",
        listOf(""),
        countryOfCare,
        code,
        false,
        null,
        null,
        null,
        emptyList()
    )
  }

  /**
   * Each attachment view model carries the invoice number, widened to Long, as its id, together
   * with the name without extension and the extension.
   */
  private fun loadAttachments(invoiceId: Int): List<AttachmentViewModel> {
    val attachmentViewModels = ArrayList<AttachmentViewModel>()
    val attachments = attachmentManager.getAttachments(invoiceId)
    if (attachments.isNotEmpty()) {
      val attachmentInvoiceId = invoiceId
      attachments.forEach {
        val name = it.nameWithoutExt
        val extension = it.extension

        attachmentViewModels.add(AttachmentViewModel(attachmentInvoiceId.toLong(),
            name,
            extension))
      }
    }
    return attachmentViewModels
  }

  /**
   * Invoices are numbered by position from 1. showTerms is true when the response has null or
   * empty questions.
   */
  private fun buildFormFromResponse(): ObradexFormViewModel {
    val obradexInitializationResponse = obradexManager.initializationResponse
    val invoices = ArrayList<ObradexFormInvoiceViewModel>()
    obradexInitializationResponse.factures.forEachIndexed { index, obradexInvoice ->
      invoices.add(mapInvoice(index + 1, obradexInitializationResponse.beneficiaires, obradexInvoice))
    }
    val threshold = obradexInitializationResponse.seuil
    // A threshold of 0 gives an empty string; any other amount is formatted with its currency
    // code.
    val thresholdString =
            threshold.amount.takeIf { it == 0f }
                ?.let { "" }
                ?: formatFloatAmount(
                    amount = threshold.amount,
                    currencyCode = threshold.currencyCode
                )

    return ObradexFormViewModel(
        obradexInitializationResponse.nomDemande,
        obradexInitializationResponse.questions.isNullOrEmpty(),
        false,
        thresholdString,
        threshold.amount,
        invoices)
  }

  /**
   * Called only after validation passed. The attachments of all invoices are flattened into one
   * justificatifs list.
   */
  private fun buildCreateRequest(): CreateObradexRequest {
    val currentRequest = CreateObradexRequest()
    currentRequest.identifiant = obradexManager.initializationResponse.identifiant
    currentRequest.nomDemande = obradexFormViewModel.refundName
    currentRequest.identifiantDemandeur = sessionData.currentBeneficiary.identifier.toInt()
    currentRequest.dateCreation = LocalDate.now()

    val obradexInvoiceList = ArrayList<ObradexInvoice>()
    val obradexAttachmentList = ArrayList<Attachment>()

    obradexFormViewModel.invoiceList.forEach {
      val obradexInvoice = ObradexInvoice()
      obradexInvoice.number = it.invoiceNumber
      // Non-null here because validation ran first, and isInvoiceComplete rejects a null amount.
      obradexInvoice.amount = it.invoiceAmount!!
      obradexInvoice.currencyCode = it.invoiceCurrency
      obradexInvoice.icd10Code = it.icdCode
      obradexInvoice.icd10Label = it.icdLabel
      obradexInvoice.beneficiaries = buildBeneficiaries(it)
      // the selected country wins; otherwise France for domestic claims
      obradexInvoice.countryCode =
              it.selectedCountryCode.takeUnless { code -> code.isNullOrBlank() }
                  ?: if (isForeign) "" else "FR"
      obradexInvoice.comment = it.comment
      obradexAttachmentList.addAll(attachmentManager.getAttachments(it.invoiceNumber))

      obradexInvoiceList.add(obradexInvoice)
    }
    currentRequest.factures = obradexInvoiceList
    currentRequest.justificatifs = obradexAttachmentList
    // The flag is set only when the initialization response carried a positive identifiant.
    currentRequest.isIndicateurEnregistrerBrouillon = currentRequest.identifiant > 0
    return currentRequest
  }

  /**
   * Unlike buildFormFromResponse, showTerms here depends on the manager's questions, not on the
   * response's questions.
   */
  private fun buildEmptyForm(): ObradexFormViewModel {
    val invoiceList = listOf(
        createEmptyInvoice(1)
    )

    val threshold = obradexManager.initializationResponse.seuil
    val thresholdString =
            threshold.amount.takeIf { it == 0f }
                ?.let { "" }
                ?: formatFloatAmount(
                    amount = threshold.amount,
                    currencyCode = threshold.currencyCode
                )

    return ObradexFormViewModel(
        refundName = "",
        showTerms = obradexManager.questions.isEmpty(),
        termsChecked = false,
        threshold = thresholdString,
        thresholdAmount = threshold.amount,
        invoiceList = invoiceList
    )
  }

  /**
   * Works on the IO scheduler and delivers states on the main thread. Each emitted state updates
   * the tab's loading state.
   */
  private fun submitObradex() {
    reimbursementTagManager.trackObradexFormValidation()
    val disposable = obradexManager.setNewObradex(obradexManager.createObradexRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .attachBreadcrumb()
        .subscribe(
            {
              view.updateTabState(ObradexFormPresenterImpl::class.java.simpleName, it.isLoading)

              if (it is SuccessState) {
                // A success with no original invoices discards the draft and shows the info
                // dialog; any other success goes to confirmation.
                val invoiceList = it.data.facturesOriginales ?: emptyList()
                if (invoiceList.isEmpty()) {
                  discardDraft()
                  navigator.showInfoDialog()
                } else {
                  navigator.showObradexConfirmation()
                }
              } else if (it is ErrorState) {
                view.showErrorMessage(it.error.userMessage)
              }
            },
            { logError(it) }
        )
    // The subscription is registered with the presenter and disposed with it.
    addToAutoDisposeList(disposable)
  }

  private fun mapInvoice(
      index: Int,
      beneficiaryList: List<Beneficiary>,
      obradexInvoice: ObradexInvoice
  ): ObradexFormInvoiceViewModel {

    // Keeps only the invoice's beneficiaries that also appear in the response's beneficiary list,
    // turned into formatted names.
    val invoiceBeneficiaries = obradexInvoice.beneficiaries.filter { invoiceBeneficiary ->
      beneficiaryList.any { it.identifier == invoiceBeneficiary.identifier }
    }.map { it.formatName(false) }

    val countryOfCare = obradexManager.getCountry(obradexInvoice.countryCode)?.label ?: ""
    // A recognised country code overwrites the manager's country. The last mapped invoice with a
    // known country therefore sets the country used for later empty invoices. An invoice with an
    // unknown code takes the code of the manager's earlier country.
    if (!countryOfCare.isNullOrBlank()) {
      obradexManager.country = obradexManager.getCountry(obradexInvoice.countryCode)
    }

    return ObradexFormInvoiceViewModel(
        index,
        obradexInvoice.amount,
        obradexInvoice.currencyCode ?: "",
        invoiceBeneficiaries,
        countryOfCare,
        obradexManager.country?.code ?: "",
        hasSelectedBeneficiary(obradexInvoice.beneficiaries),
        obradexInvoice.icd10Code,
        obradexInvoice.icd10Label,
        obradexInvoice.comment
            .takeUnless { it.isNullOrBlank() },
        emptyList()
    )
  }

  /**
   * Both flags false shows the form error. Only attachments missing shows
   * showInvoiceUpdatedMessage. Only data missing shows showInvoiceAddedMessage.
   */
  private fun showValidationError(validation: Pair<Boolean, Boolean>) {
    if (!validation.first && !validation.second) {
      view.showFormError()
    } else if (!validation.first) {
      view.showInvoiceUpdatedMessage()
    } else {
      view.showInvoiceAddedMessage()
    }
  }

  /**
   * Matches each selected name against the manager's beneficiaries by formatted name. If several
   * match, the last identifier wins. A name with no match still adds a Beneficiary whose
   * identifier was never set.
   */
  private fun buildBeneficiaries(invoice: ObradexFormInvoiceViewModel): List<Beneficiary> {
    val selectedBeneficiaries = ArrayList<Beneficiary>()
    invoice.selectedBeneficiaryNameList!!.forEach { beneficiaryName ->
      val beneficiary = Beneficiary()

      val internalList = obradexManager.beneficiaries.filter {
        it.formatName(false) == beneficiaryName
      }

      internalList.forEach {
        beneficiary.identifier = it.identifier
      }

      selectedBeneficiaries.add(beneficiary)
    }
    return selectedBeneficiaries
  }

  /**
   * True when any beneficiary has icdInputIndicator set; a null list gives false.
   */
  private fun hasSelectedBeneficiary(beneficiaries: List<Beneficiary>?): Boolean {
    return beneficiaries?.any { it.icdInputIndicator } ?: false
  }

  /**
   * Adding is allowed when the terms are hidden or already checked.
   */
  private fun isAddAllowed() = !obradexFormViewModel.showTerms || obradexFormViewModel.termsChecked

  /**
   * Iterates over a copy so writes into invoiceList do not disturb the loop. Invoices without
   * cached attachments keep their current list.
   */
  private fun refreshAttachments() {
    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()
    ArrayList(invoiceList).forEach {
      // invoice numbers start at 1
      val idx = if (it.invoiceNumber == 0) 0 else it.invoiceNumber - 1
      it.run {
        if (attachmentManager.getAttachments(invoiceNumber).isNotEmpty()) {
          invoiceList[idx] = obradexFormViewModel.invoiceList[idx].copy(
              attachmentViewModelList = loadAttachments(this.invoiceNumber))
        }
      }
    }
    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
  }

  /**
   * Reads the manager's country as set by the selector. Every return from a selector rewrites the
   * currency, beneficiaries, country and ICD flag of the selected invoice.
   */
  private fun applySelectedCountry() {
    val selectedCountryOfCare = obradexManager.country?.label ?: ""
    val selectedCountryCode = obradexManager.country?.code ?: ""

    val keyValue =
            if (isForeign) {
              // If the invoice's country is unchanged, the manager's current currency is kept. If
              // the country changed, for example to another country, the currency resets to that
              // country's codeDevise.
              if (obradexFormViewModel.invoiceList[selectedIndex].selectedCountryCode ==
                      obradexManager.country?.code) {
                obradexManager.keyValueItem?.code
                        ?: obradexManager.getKeyValueItem(
                            obradexManager.country?.codeDevise ?: "")?.code
              } else {
                obradexManager.country?.let {
                  obradexManager.getKeyValueItem(
                      it.codeDevise ?: "")?.code
                }
              }
            } else {
              obradexManager.keyValueItem?.code
            }

    val invoiceList = obradexFormViewModel.invoiceList.toMutableList()

    val currentInvoice = obradexFormViewModel.invoiceList[selectedIndex]

    // With no entry for this index the name list becomes null, which fails validation until
    // beneficiaries are chosen.
    val currentBeneficiary = obradexBeneficiaryManager.beneficiariesByIndex[selectedIndex]
    val beneficiaryNameList = currentBeneficiary?.map { it.formatName(false) }

    val invoiceViewModel = currentInvoice.copy(invoiceCurrency = keyValue ?: "",
        selectedBeneficiaryNameList = beneficiaryNameList,
        selectedCountryOfCare = selectedCountryOfCare,
        selectedCountryCode = selectedCountryCode,
        showICDform = hasSelectedBeneficiary(obradexBeneficiaryManager.beneficiariesByIndex[selectedIndex]))
    invoiceList[selectedIndex] = invoiceViewModel

    obradexFormViewModel = obradexFormViewModel.copy(invoiceList = invoiceList)
  }
}
