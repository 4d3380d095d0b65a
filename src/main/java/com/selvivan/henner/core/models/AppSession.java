/*
 * Holds the app's runtime session state in one shared instance: account and beneficiary ids, the
 * user, authorizations, refunds, reference tables, saved partners and search selections.
 * loadBeneficiaries fills an insertion-ordered map and then attaches contracts to it, and the
 * current and primary ids then drive getCurrentBeneficiary, the contract queries and the refund
 * filtering. Refunds flow from setAllRefunds into allRefunds; updateRefunds then copies the
 * visible subset into refundsToShow, and countRefunds tallies that subset per family code. Saved
 * partners live in AppPreferences, and the partners list is reloaded from there by getPartners,
 * containsSavedPartner, addPartner and after a successful removal. reset nulls the login-bound ids
 * and calls clearCaches to empty the cached lists, while other fields persist until overwritten.
 */
package com.selvivan.henner.core.models;

import org.apache.commons.lang3.StringUtils;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.packageconsumption.Document;
import com.selvivan.henner.core.models.packageconsumption.DocumentGroup;
import com.selvivan.henner.core.models.packageconsumption.Documents;
import com.selvivan.henner.core.models.packageconsumption.PackageConsumption;
import com.selvivan.henner.core.models.packageconsumption.Sub1DocumentGroup;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.referenceTable.ResMedNetworkPartnerTypeSpeciality;
import com.selvivan.henner.core.models.refund.DispatchedCares;
import com.selvivan.henner.core.models.refund.Refund;
import com.selvivan.henner.core.models.refund.RefundField;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.models.resMed.ResMedResponse;
import com.selvivan.henner.core.models.user.Authorizations;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.CustomerServiceAuthorization;
import com.selvivan.henner.core.models.user.FamilyRelation;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.models.user.User;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.PackageConsumptionResponse;

import app.common.AppPreferences;
import app.forms.builder.FormBuilder;
import app.core.KeyValueFinderKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;
import org.joda.time.Years;

/**
 * This class is the centralized repository of runtime data persisted during the app execution.
 */

public final class AppSession {

    /**
     * Created eagerly when the class loads; with the private constructor and getInstance, this is
     * the only instance, so every caller reads and writes the same fields.
     */
    private static final AppSession INSTANCE = new AppSession();

    private String accountId;
    /**
     * Key into beneficiaryMap for the selected beneficiary; getCurrentBeneficiary, updateRefunds,
     * updateBankDetails and the contract queries all read through it.
     */
    private String currentBeneficiaryId;
    /**
     * Compared with the current beneficiary's identifier in updateRefunds to decide whether all
     * refunds are shown; setAllRefunds only rebuilds the visible subset once this is non-blank.
     */
    private String primaryBeneficiaryId;

    private String secondaryId;

    // selected country and city.
    private String city;
    private Country country;

    private User user;
    private String extraId;
    private String ticketId;
    private String language;
    private Authorizations authorizations;
    /**
     * Comma-joined string built by setContractTypes; hasOption6000 splits it back on commas.
     */
    private String contractTypes;

    // Current set of beneficiaries
    private final Map<String, Beneficiary> beneficiaryMap = new LinkedHashMap<>();
    /**
     * Kept apart from beneficiaryMap: setBeneficiaries replaces it, and getAfBeneficiary and the
     * two item builders iterate it, so it must be set before those calls; reset does not clear it.
     */
    private List<Beneficiary> beneficiaries;
    private List<CustomerServiceAuthorization> customerServiceAuthorizations;

    // Refunds shown are a subset of "allRefunds"
    private final List<Refund> refundsToShow = new ArrayList<>();
    /**
     * Full refund list, filled by setAllRefunds only while it is empty and emptied by clearCaches.
     */
    private final List<Refund> allRefunds = new ArrayList<>();
    /**
     * Replaced as a whole by setPendingRefunds, unlike the final lists here, which are filled and
     * emptied in place.
     */
    private List<Refund> pendingRefunds = new ArrayList<>();
    /**
     * Per family code tally of refundsToShow, rebuilt by countRefunds at the end of each
     * updateRefunds.
     */
    private final Map<String, Integer> refundCounts = new HashMap<>();
    private final List<DispatchedCares> dispatchedCares = new ArrayList<>();
    /**
     * Values keyed by refund field, read one at a time by getRefundValue and emptied by
     * clearRefundValues or clearCaches.
     */
    private final Map<RefundField, Object> refundValues = new HashMap<>();
    private int minCount, maxCount;

    private ReferenceTable referenceTable;
    private PackageConsumptionResponse packageConsumptionResponse;

    private ResMedResponse resMedResponse;
    private final List<PelviFen> networkCares = new ArrayList<>();
    /**
     * In-memory copy of the care providers stored in AppPreferences, holding ResMedPartner and
     * PelviFen objects side by side; refreshPartners rebuilds it.
     */
    private final List<Object> partners = new ArrayList<>();
    private List<Country> countries;
    private List<Country> secondaryCountries;


    private ResMedNetworkPartnerTypeSpeciality partnerTypeSpeciality;
    private BankDetailFieldListResponse bankDetailFieldList;

    private final List<Attachment> attachments = new ArrayList<>();

    /**
     * Both lists are swapped whole by their setters and emptied in place by clearCountryData.
     */
    private List<GenericKeyValueItem> healthItems = new ArrayList<>();
    private List<GenericKeyValueItem> selectedPartnerTypes = new ArrayList<>();

    private GenericKeyValueItem selectedItem;
    /**
     * Set as a pair by setSelectionKeys and nulled together by clearCaches.
     */
    private String selectionKeyA, selectionKeyB;

    private FormBuilder viewModel;
    private List<GenericKeyValueItem> membershipLanguages;

    /**
     * findMaxDocumentId scans whatever value is currently posted here.
     */
    private MutableLiveData<List<Documents>> documents = new MutableLiveData<>();

    private String reference;

    /**
     * Returns the holder itself, so every observer and poster shares this one LiveData.
     */
    public MutableLiveData<List<Documents>> getDocuments() {
        return documents;
    }

    private AppSession() {}

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /**
     * Keyed by identifier, so a later beneficiary with the same identifier replaces the earlier
     * one while keeping its original position in the ordered map.
     */
    private void putBeneficiary(Beneficiary beneficiary) {
        beneficiaryMap.put(beneficiary.getIdentifier(), beneficiary);
    }

    /**
     * Adds the contract to the map's own beneficiary objects, matched by identifier, not to the
     * objects the contract lists; entries with a null identifier, or not yet in the map, are
     * skipped.
     */
    private void applyContract(Contract contract) {
        if(contract.getBeneficiaries() != null) {
            for (Beneficiary beneficiary : contract.getBeneficiaries()) {
                if (beneficiary.getIdentifier() != null) {
                    Beneficiary currentBeneficiary = beneficiaryMap.get(beneficiary.getIdentifier());
                    if (currentBeneficiary != null) {
                        currentBeneficiary.addContract(contract);
                    }
                }
            }
        }
    }

    /**
     * Beneficiaries are inserted before any contract is applied, because applyContract only
     * attaches contracts to identifiers already in the map. The map is not cleared here, so
     * entries from an earlier call remain until reset; both lists must be non-null.
     */
    public void loadBeneficiaries(List<Beneficiary> beneficiaries, List<Contract> contracts) {
        for (Beneficiary beneficiary : beneficiaries) {
            putBeneficiary(beneficiary);
        }
        for (Contract contract : contracts) {
            applyContract(contract);
        }
    }

    /**
     * Counts refunds per family code, so codes X, X, Y give {X=2, Y=1}. A null code is kept as its
     * own key. The map is emptied first, so each call counts from zero.
     */
    private void countRefunds() {
        refundCounts.clear();
        for (Refund refund : refundsToShow) {
            String code = refund.getCodeFamilleActes();
            if (refundCounts.get(code) == null) {
                refundCounts.put(code, 1);
            } else {
                refundCounts.put(code, refundCounts.get(code) + 1);
            }
        }
    }

    /**
     * Only the fields listed here and in clearCaches are cleared. City, country, language,
     * contractTypes, pendingRefunds, reference and the reference tables survive.
     */
    public static void reset() {
        INSTANCE.accountId = null;
        INSTANCE.currentBeneficiaryId = null;
        INSTANCE.primaryBeneficiaryId = null;
        INSTANCE.authorizations = null;
        INSTANCE.customerServiceAuthorizations = null;
        INSTANCE.secondaryId = null;
        INSTANCE.extraId = null;
        INSTANCE.ticketId = null;
        INSTANCE.user = null;
        // With the map empty, getCurrentBeneficiary and getBeneficiaryById return null until
        // loadBeneficiaries runs again.
        INSTANCE.beneficiaryMap.clear();

        clearCaches();
    }

    /**
     * Leaves ids, the user and beneficiaries in place, so it can run on its own to drop cached
     * data; emptying allRefunds lets the next setAllRefunds load a new list.
     */
    public static void clearCaches() {
        INSTANCE.attachments.clear();

        INSTANCE.refundsToShow.clear();
        INSTANCE.allRefunds.clear();

        INSTANCE.refundCounts.clear();
        INSTANCE.dispatchedCares.clear();
        INSTANCE.refundValues.clear();
        INSTANCE.networkCares.clear();
        INSTANCE.partners.clear();
        INSTANCE.selectionKeyA = null;
        INSTANCE.selectionKeyB = null;
    }

    /**
     * Returns null when there is no current beneficiary or it has no contracts; only the first
     * contract's beneficiaries are returned.
     */
    private List<Beneficiary> getFirstContractBeneficiaries() {
        if(getCurrentBeneficiary() != null && getCurrentBeneficiary().getContracts() != null && getCurrentBeneficiary().getContracts().size() > 0) {
            return getCurrentBeneficiary().getContracts().get(0).getBeneficiaries();
        }

        return null;
    }

    /**
     * If storage returns null, the in-memory list is left as it was; otherwise it is rebuilt
     * entirely from storage.
     */
    private void refreshPartners() {
        List<Object> savedPartners = AppPreferences.getCareProviders();
        if (savedPartners != null) {
            partners.clear();
            partners.addAll(savedPartners);
        }
    }

    /**
     * A null countries list becomes an empty list, so the lookup searches no entries instead of
     * receiving null.
     */
    public GenericKeyValueItem getCountryByCode(String code) {
        List<Country> countries = this.countries != null ? new ArrayList<>(this.countries) : new ArrayList<Country>();
        return KeyValueFinderKt.findByCode(countries, code);
    }

    /**
     * Expects the current beneficiary to have at least one contract; only the first contract's
     * active flag is read.
     */
    public boolean isFirstContractActive() {
        return getCurrentBeneficiary() != null && getCurrentBeneficiary().getContracts().get(0).isActive();
    }

    /**
     * Copies countries without a null check, so setCountries must have run first.
     */
    public GenericKeyValueItem getCountryByName(String content) {
        return KeyValueFinderKt.findByLabel(new ArrayList<>(countries), content);
    }

    /**
     * Reloads the stored list first. ResMedPartner entries match by identifier and PelviFen
     * entries match by name. Other types, or a type mismatch, never match.
     */
    public boolean containsSavedPartner(Object partner) {
        refreshPartners();
        for (Object object : partners) {
            // Entries are compared only when both sides have the same type; stored entries need a
            // non-null identifier or name, since equals is called on them.
            if (partner instanceof ResMedPartner && object instanceof ResMedPartner) {
                if (((ResMedPartner) object).getIdentifier().equals(((ResMedPartner) partner).getIdentifier())) {
                    return true;
                }
            } else if (partner instanceof PelviFen && object instanceof PelviFen) {
                if (((PelviFen) object).getName().equals(((PelviFen) partner).getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public List<Country> getCountries() {
        // A missing table is only logged; callers still receive null.
        if (countries == null) {
            Log.e(AppSession.class.getSimpleName(), "Empty country reference table!");
        }
        return countries;
    }

    /**
     * Example: setContractTypes with "1000" and "6000" stores "1000,6000", which splits into both
     * items and returns true. A null list stores an empty string, which splits into one empty item
     * and returns false. Items must match exactly, so " 6000" with a space does not count.
     */
    public boolean hasOption6000() {
        if (contractTypes == null) {
            return false;
        } else {
            List<String> options = Arrays.asList(contractTypes.split(","));
            return options.contains("6000");
        }
    }

    public Country getCountry() {
        return country;
    }

    /**
     * Scans a copy of the in-memory list, without reloading it first, using the same matching
     * rules as containsSavedPartner; storage is changed and the list reloaded only when a match is
     * found.
     */
    public void removeSavedPartner(Object partner) {
        List<Object> careProviders = new ArrayList<>(partners);
        boolean isSavedPartner = false;
        for (Object object : careProviders) {
            if (partner instanceof PelviFen && object instanceof PelviFen
                    && ((PelviFen) object).getName().equals(((PelviFen) partner).getName())) {
                isSavedPartner = true;
                break;
            }
            if (partner instanceof ResMedPartner && object instanceof ResMedPartner
                    && ((ResMedPartner) object).getIdentifier().equals(((ResMedPartner) partner).getIdentifier())) {
                isSavedPartner = true;
                break;
            }
        }
        if (isSavedPartner) {
            AppPreferences.removeCareProvider(partner);
            refreshPartners();
        }
    }

    /**
     * Null when no id is set or the id has not been loaded into the map.
     */
    public Beneficiary getCurrentBeneficiary() {
        return beneficiaryMap.get(currentBeneficiaryId);
    }

    // Resets updated refunds set based on the current beneficiary
    // And also recount refunds
    public void updateRefunds() {
        // Emptying first makes each call rebuild the subset from allRefunds instead of appending
        // to the last one.
        if (!refundsToShow.isEmpty()) {
            refundsToShow.clear();
        }

        // Needs primaryBeneficiaryId and a loaded current beneficiary. Example: primary P, current
        // C and refunds coded C, P, C show two refunds; with current P, all three are shown.
        if (primaryBeneficiaryId.equals(beneficiaryMap.get(currentBeneficiaryId).getIdentifier()))
            refundsToShow.addAll(allRefunds);
        else {
            for (Refund refund : allRefunds) {
                if (currentBeneficiaryId.equals(refund.getBeneficiaryCode())) {
                    refundsToShow.add(refund);
                }
            }
        }

        // Recount refunds
        countRefunds();
    }

    /**
     * Returns a member reference
     * @return member's reference
     */
    public String getReference() {
        return reference;
    }

    public void clearRefundValues() {
        refundValues.clear();
    }

    public String getLanguage() {
        return language;
    }

    public void setAuthorizations(Authorizations authorizations) {
        this.authorizations = authorizations;
    }

    public List<CustomerServiceAuthorization> getCustomerServiceAuthorizations() {
        return customerServiceAuthorizations;
    }

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public List<DispatchedCares> getDispatchedCares() {
        return dispatchedCares;
    }

    public void setBankDetailFieldList(BankDetailFieldListResponse response) {
        bankDetailFieldList = response;
    }

    public String getExtraId() {
        return extraId;
    }

    /**
     * Updates the map's current beneficiary in place; nothing happens when no current beneficiary
     * is loaded.
     */
    public void updateBankDetails(BankAccountDetails bankDetails,
        PostalAndMobileDetails phoneDetails, CountTransmissionMode transmissionMode) {

        Beneficiary currentBeneficiary = beneficiaryMap.get(currentBeneficiaryId);
        if (currentBeneficiary != null) {
            currentBeneficiary.setBankAccount(bankDetails);
            currentBeneficiary.setPostalAndMobile(phoneDetails);
            currentBeneficiary.setCountTransmissionMode(transmissionMode);
            // The same object goes back under the same key, so the map's size and order do not
            // change.
            beneficiaryMap.put(currentBeneficiary.getIdentifier(), currentBeneficiary);
        }
    }

    /**
     * Reloads from storage before every read and returns the live list, so it reflects what
     * AppPreferences held at that moment.
     */
    public List<Object> getPartners() {
        refreshPartners();

        return partners;
    }

    public void setSecondaryCountries(List<Country> secondaryCountries) {
        this.secondaryCountries = secondaryCountries;
    }

    public FormBuilder getViewModel() {
        return viewModel;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * Stored as one comma-joined string; a null list becomes an empty string, which hasOption6000
     * treats as holding no options.
     */
    public void setContractTypes(List<String> contractTypesList) {
        contractTypes = contractTypesList != null
                ? TextUtils.join(",", contractTypesList) : "";
    }

    public String getCurrentBeneficiaryId() {
        return currentBeneficiaryId;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getPrimaryBeneficiaryId() {
        return this.primaryBeneficiaryId;
    }

    /**
     * Walks three levels (top documents, group documents and sub-group documents), skipping null
     * lists and null identifiers, and keeps the largest identifier. Example: identifiers 3, 7 and
     * 5 spread over the levels give 7; no posted value or no documents gives -1.
     */
    public int findMaxDocumentId() {
        int newMaxId = -1;
        if (documents != null && documents.getValue() != null) {
            for (Documents document : documents.getValue()) {
                if (document.getDocuments() != null) {
                    for (Document document2 : document.getDocuments()) {
                        if (document2.getIdentifiant() != null && document2.getIdentifiant() > newMaxId) {
                            newMaxId = document2.getIdentifiant();
                        }
                    }
                }
                if (document.getDocumentGroups() != null) {
                    for (DocumentGroup documentGroup : document.getDocumentGroups()) {
                        if (documentGroup.getDocuments() != null) {
                            for (Document document3 : documentGroup.getDocuments()) {
                                if (document3.getIdentifiant() != null && document3.getIdentifiant() > newMaxId) {
                                    newMaxId = document3.getIdentifiant();
                                }
                            }
                        }
                        if (documentGroup.getGroupesDocuments() != null) {
                            for (Sub1DocumentGroup sub1DocumentGroup : documentGroup.getGroupesDocuments()) {
                                if (sub1DocumentGroup.getDocuments() != null) {
                                    for (Document document4 : sub1DocumentGroup.getDocuments()) {
                                        if (document4.getIdentifiant() != null && document4.getIdentifiant() > newMaxId) {
                                            newMaxId = document4.getIdentifiant();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return newMaxId;
    }

    public void setReference(String userReference) {
        this.reference = userReference;
    }

    /**
     * As with getCountries, a missing table is logged and null is still returned.
     */
    public List<GenericKeyValueItem> getMembershipLanguages() {
        if (membershipLanguages == null) {
            Log.e(AppSession.class.getSimpleName(),
                "Empty membership certificate languages table!");
        }
        return membershipLanguages;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setCustomerServiceAuthorizations(List<CustomerServiceAuthorization> customerServiceAuthorizations) {
        this.customerServiceAuthorizations = customerServiceAuthorizations;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public void setSelectedItem(GenericKeyValueItem selectedCountry) {
        this.selectedItem = selectedCountry;
    }

    public List<PelviFen> getNetworkCares() {
        return networkCares;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * Returns one of the package consumption bundles of the response having the given product code
     */
    public PackageConsumption findPackageConsumption(String productCode) {
        // Checks the five bundles in a fixed order (denrp, cures, proth, optiq, prev) and returns
        // the first whose non-null code equals productCode. Returns null when no response is set
        // or nothing matches.
        if(packageConsumptionResponse != null) {
            PackageConsumption denrp = packageConsumptionResponse.getDenrp();
            PackageConsumption optiq2 = packageConsumptionResponse.getCures();
            PackageConsumption proth = packageConsumptionResponse.getProth();
            PackageConsumption optiq = packageConsumptionResponse.getOptiq();
            PackageConsumption prev = packageConsumptionResponse.getPrev();

            if(denrp != null && denrp.getCode() != null && denrp.getCode().equals(productCode)) {
                return denrp;
            }
            if(optiq2 != null && optiq2.getCode() != null && optiq2.getCode().equals(productCode)) {
                return optiq2;
            }
            if(proth != null && proth.getCode() != null && proth.getCode().equals(productCode)) {
                return proth;
            }
            if(optiq != null && optiq.getCode() != null && optiq.getCode().equals(productCode)) {
                return optiq;
            }
            if(prev != null && prev.getCode() != null && prev.getCode().equals(productCode)) {
                return prev;
            }
        }

        return null;
    }

    public void setViewModel(FormBuilder viewModel) {
        this.viewModel = viewModel;
    }

    public PackageConsumptionResponse getPackageConsumptionResponse() {
        return packageConsumptionResponse;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ReferenceTable getReferenceTable() {
        if (referenceTable == null) {
            Log.e(AppSession.class.getSimpleName(), "Empty reference table!");
        }
        return referenceTable;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public Object getRefundValue(RefundField field) {
        return refundValues.get(field);
    }

    public void setCurrentBeneficiaryId(String currentBeneficiary) {
        this.currentBeneficiaryId = currentBeneficiary;
    }

    /**
     * Returns the live map, so writes made by callers change what getRefundValue returns.
     */
    public Map<RefundField, Object> getRefundValues() {
        return refundValues;
    }

    public void setPrimaryBeneficiaryId(String primaryBeneficiaryId) {
        this.primaryBeneficiaryId = primaryBeneficiaryId;
    }

    /**
     * Persists first, then reloads, so the in-memory list follows storage.
     */
    public void addPartner(Object partner) {
        AppPreferences.saveCareProvider(partner);
        refreshPartners();
    }

    /**
     * Live list that updateRefunds clears and refills in place, so references held by callers see
     * each new subset.
     */
    public List<Refund> getRefundsToShow()  {
        return this.refundsToShow;
    }

    public void setMembershipLanguages(List<GenericKeyValueItem> languages) {
        this.membershipLanguages = languages;
    }

    /**
     * Live map, rebuilt in place by countRefunds.
     */
    public Map<String, Integer> getRefundCounts() {
        return refundCounts;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public List<Refund> getPendingRefunds() {
        return pendingRefunds;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public ResMedNetworkPartnerTypeSpeciality getPartnerTypeSpeciality() {
        return partnerTypeSpeciality;
    }

    /**
     * Appends to the current entries; call clearNetworkCares first to replace them.
     */
    public void addNetworkCares(List<PelviFen> networkCares) {
        this.networkCares.addAll(networkCares);
    }

    public void clearNetworkCares() {
        networkCares.clear();
    }

    public ResMedResponse getResMedResponse() {
        return resMedResponse;
    }

    public void setPackageConsumptionResponse(PackageConsumptionResponse response) {
        this.packageConsumptionResponse = response;
    }

    /**
     * Resets only the country search state; reset does not touch city or country, so this is the
     * method that clears them.
     */
    public void clearCountryData() {
        healthItems.clear();
        selectedPartnerTypes.clear();
        resMedResponse = null;
        city = null;
        country = null;
    }

    public List<GenericKeyValueItem> getSelectedPartnerTypes() {
        return selectedPartnerTypes;
    }

    public void setReferenceTable(ReferenceTable referenceTable) {
        this.referenceTable = referenceTable;
    }

    /**
     * Needs setBeneficiaries to have run. Years.yearsBetween counts whole years, so someone one
     * day short of their 18th birthday counts as 17 and is left out.
     */
    public List<GenericKeyValueItem> buildAdultBeneficiaryItems() {
        List<GenericKeyValueItem> beneficiariesList = new ArrayList<>();
        for (Beneficiary beneficiary : beneficiaries) {
            if (Years.yearsBetween(beneficiary.getBirthDate(), LocalDateTime.now()).getYears() >= 18) {
                GenericKeyValueItem item = new GenericKeyValueItem();
                item.setCode(beneficiary.getIdentifier());
                item.setLabel(beneficiary.getFirstName() + " " + beneficiary.getLastName());
                beneficiariesList.add(item);
            }
        }
        // When nobody qualifies, one item with empty code and label is added, so callers always
        // get at least one entry.
        if (beneficiariesList.size() == 0) {
            GenericKeyValueItem item = new GenericKeyValueItem();
            item.setCode("");
            item.setLabel("");
            beneficiariesList.add(item);
        }
        return beneficiariesList;
    }

    public List<GenericKeyValueItem> getHealthItems() {
        return healthItems;
    }

    /**
     * The incoming list is copied only while allRefunds is empty, so later calls keep the first
     * list until clearCaches empties it; the visible subset is rebuilt whenever a primary id is
     * set.
     */
    public void setAllRefunds(List<Refund> refunds) {
        if (this.allRefunds.isEmpty()) {
            this.allRefunds.addAll(refunds);
        }
        if (StringUtils.isNotBlank(primaryBeneficiaryId)) {
            updateRefunds();
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public String getSelectionKeyA() {
        return selectionKeyA;
    }

    public void setPendingRefunds(List<Refund> pendingRefundList) {
        this.pendingRefunds = pendingRefundList;
    }

    public Authorizations getAuthorizations() {
        return authorizations;
    }

    public String getSelectionKeyB() {
        return selectionKeyB;
    }

    public void setPartnerTypeSpeciality(ResMedNetworkPartnerTypeSpeciality partnerTypeSpeciality) {
        this.partnerTypeSpeciality = partnerTypeSpeciality;
    }


    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    /**
     * Requires a current beneficiary. Returns the first non-blank fixed phone of a contract's
     * management unit, otherwise null.
     */
    public String getSupportPhoneNumber() {
        // Contracts are read in list order; those without a management unit or coordinates are
        // skipped.
        for (Contract contract : getCurrentBeneficiary().getContracts()) {
            if (contract.getManagementUnit() != null && contract.getManagementUnit().getCoordinates() != null) {
                String phone = contract.getManagementUnit().getCoordinates().getPhoneFixed();

                if (StringUtils.isNotBlank(phone)) {
                    return phone;
                }
            }
        }

        return null;
    }

    public void setResMedResponse(ResMedResponse resMedResponse) {
        this.resMedResponse = resMedResponse;
    }

    public BankDetailFieldListResponse getBankDetailFieldList() {
        return bankDetailFieldList;
    }

    public boolean hasAdultBeneficiary() {
        // Both bounds come from the current time, and the comparisons are strict. Example: a birth
        // date 20 years ago lies between them and returns true; dates exactly 18 or 28 years ago,
        // 30 years ago, or null do not.
        LocalDateTime _28YearsAgo = LocalDateTime.now().minusYears(28);
        LocalDateTime _18YearsAgo = LocalDateTime.now().minusYears(18);

        List<Beneficiary> beneficiaries = getFirstContractBeneficiaries();
        if(beneficiaries != null) {
            for (Beneficiary beneficiary : beneficiaries) {
                if (
                    beneficiary.getBirthDate() != null && beneficiary.getBirthDate().isAfter(_28YearsAgo) &&
                        beneficiary.getBirthDate().isBefore(_18YearsAgo)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The old list is emptied before the field points at the new one, so anyone still holding the
     * old list sees it empty.
     */
    public void setSelectedPartnerTypes(List<GenericKeyValueItem> selectedPartnerTypes) {
        this.selectedPartnerTypes.clear();
        this.selectedPartnerTypes = selectedPartnerTypes;
    }

    /**
     * Counts the loaded map, which can differ from the size of the beneficiaries list.
     */
    public int getBeneficiaryCount() {
        return beneficiaryMap.size();
    }

    public boolean hasBeneficiaryWithDetail() {
        // Each level is null-checked, so a missing beneficiary, contract or list returns false;
        // otherwise any first-contract beneficiary with a non-null oversupplementary coverage end
        // returns true.
        if(getCurrentBeneficiary() != null && getCurrentBeneficiary().getContracts() != null &&
            getCurrentBeneficiary().getContracts().size() > 0 && getCurrentBeneficiary().getContracts().get(0) != null &&
            getCurrentBeneficiary().getContracts().get(0).getBeneficiaries() != null &&
            getCurrentBeneficiary().getContracts().get(0).getBeneficiaries().size() > 0) {

            for(Beneficiary beneficiary : getCurrentBeneficiary().getContracts().get(0).getBeneficiaries()) {
                if(beneficiary.getOversupplementaryCoverageEnd() != null) {
                    return true;
                }
            }
            return false;
        }

        return false;
    }

    /**
     * As with setSelectedPartnerTypes, the old list is emptied before being replaced.
     */
    public void setHealthItems(List<GenericKeyValueItem> healthItems) {
        this.healthItems.clear();
        this.healthItems = healthItems;
    }

    /**
     * This check and every other hasAuthorization check return false while no authorizations are
     * set; otherwise they defer to the matching Authorizations method.
     */
    public boolean hasAuthorizationF() {
        return authorizations != null && authorizations.hasAuthorizationF();
    }

    public void setSelectionKeys(String selectionKeyA, String selectionKeyB) {
        this.selectionKeyA = selectionKeyA;
        this.selectionKeyB = selectionKeyB;
    }

    /**
     * Returns the first beneficiaries-list entry whose relationship is AF, or null; needs
     * setBeneficiaries first.
     */
    public Beneficiary getAfBeneficiary() {
        for (Beneficiary beneficiary : beneficiaries) {
            if (beneficiary.getRelationship() == FamilyRelation.AF) {
                return beneficiary;
            }
        }
        return null;
    }

    public boolean hasAuthorizationD() {
        return authorizations != null && authorizations.hasAuthorizationD();
    }

    public Beneficiary getBeneficiaryById(String beneficiaryCode) {
        return beneficiaryMap.get(beneficiaryCode);
    }

    public boolean hasAuthorizationK() {
        return authorizations != null && authorizations.hasAuthorizationK();
    }

    /**
     * Starts with the current beneficiary as the default and scans the whole map without stopping,
     * so when several formatted names match, the last in insertion order wins. value must be
     * non-null.
     */
    public Beneficiary findBeneficiaryByValue(String value) {
        Beneficiary beneficiary = getCurrentBeneficiary();

        for (Map.Entry<String, Beneficiary> entry : beneficiaryMap.entrySet()) {
            if (value.equals(entry.getValue().formatName(true))) {
                beneficiary = entry.getValue();
            }
        }

        return beneficiary;
    }

    public boolean hasAuthorizationM() {
        return authorizations != null && authorizations.hasAuthorizationM();
    }

    /**
     * Same shape as buildAdultBeneficiaryItems, but it selects relationship EN instead of age and
     * uses the same single empty fallback item.
     */
    public List<GenericKeyValueItem> buildEnBeneficiaryItems() {
        List<GenericKeyValueItem> beneficiariesList = new ArrayList<>();
        for (Beneficiary beneficiary : beneficiaries) {
            if (beneficiary.getRelationship() == FamilyRelation.EN) {
                GenericKeyValueItem item = new GenericKeyValueItem();
                item.setCode(beneficiary.getIdentifier());
                item.setLabel(beneficiary.getFirstName() + " " + beneficiary.getLastName());
                beneficiariesList.add(item);
            }
        }

        if (beneficiariesList.size() == 0) {
            GenericKeyValueItem item = new GenericKeyValueItem();
            item.setCode("");
            item.setLabel("");
            beneficiariesList.add(item);
        }

        return beneficiariesList;
    }

    public boolean hasAuthorizationR() {
        return authorizations != null && authorizations.hasAuthorizationR();
    }

    public Map<String, Beneficiary> getBeneficiaryMap() {
        return beneficiaryMap;
    }

    public boolean hasAuthorizationPaid() {
        return authorizations != null && authorizations.hasAuthorizationPaid();
    }

    public List<Country> getSecondaryCountries() {
        return secondaryCountries;
    }

    public boolean hasAuthorizationT() {
        return authorizations != null && authorizations.hasAuthorizationT();
    }

    public String getCity() {
        return city;
    }

    public boolean hasAuthorizationS() {
        return authorizations != null && authorizations.hasAuthorizationS();
    }

    public String getAccountId() {
        return accountId;
    }

    public boolean hasAuthorizationU() {
        return authorizations != null && authorizations.hasAuthorizationU();
    }

    public String getContractTypes() {
        return contractTypes;
    }

    public boolean hasAuthorizationV() {
        return authorizations != null && authorizations.hasAuthorizationV();
    }

    public User getUser() {
        return user;
    }

    /**
     * Joins the non-empty external ids of the current beneficiary's contracts with commas and no
     * leading comma. Example: ids A, empty and B give "A,B"; with no current beneficiary, an empty
     * builder is returned.
     */
    public StringBuilder buildContractList() {
        StringBuilder contracts = new StringBuilder();
        if (getCurrentBeneficiary() != null) {
            for (Contract fc : getCurrentBeneficiary().getContracts()) {
                if (!fc.getExternalId().isEmpty()) {
                    if (contracts.toString().isEmpty()) {
                        contracts.append(fc.getExternalId());
                    } else {
                        contracts.append(",").append(fc.getExternalId());
                    }
                }
            }
        }
        return contracts;
    }

    public boolean hasAuthorizationY() {
        return authorizations != null && authorizations.hasAuthorizationY();
    }

    public boolean hasAuthorizationW() {
        return authorizations != null && authorizations.hasAuthorizationW();
    }

    public boolean hasAuthorizationX() {
        return authorizations != null && authorizations.hasAuthorizationX();
    }

    /**
     * The "collective" user attribute: the current beneficiary's first contract is collective.
     */
    public boolean hasContractFlag() {
        // Short-circuits on a missing beneficiary or an empty contract list before reading the
        // first contract.
        return getCurrentBeneficiary() != null && !getCurrentBeneficiary().getContracts().isEmpty()
                && getCurrentBeneficiary().getContracts().get(0).isCollective();
    }

    /** The e-claim's insurance carrier; the e-claim manager clears it when it starts over. */
    private String insuranceCarrier;

    public String getInsuranceCarrier() {
        return insuranceCarrier;
    }

    public void setInsuranceCarrier(String insuranceCarrier) {
        this.insuranceCarrier = insuranceCarrier;
    }
}
