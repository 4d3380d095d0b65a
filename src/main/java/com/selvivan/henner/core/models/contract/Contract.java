/*
 * Models a contract read from JSON: its beneficiaries, bills, document groups, commercial group
 * and offer, management unit, identifiers, label and flags. Beyond the accessors, it answers
 * questions over the beneficiary list: finding one by identifier, taking the coverage start of the
 * first FamilyRelation.AF beneficiary, and deciding whether any beneficiary is still covered.
 * ContractComparator ranks contracts for one beneficiary through findBeneficiary. getDisplayLabel
 * builds a label for the screen from string resources and the shared AppSession, which supplies
 * the language and the current beneficiary.
 */
package com.selvivan.henner.core.models.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.FamilyRelation;

import com.henner.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.joda.time.LocalDateTime;

@JsonObject
@SuppressLint("ParcelCreator")
public class Contract implements Parcelable {

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExternalNumber(long externalNumber) {
        this.externalNumber = externalNumber;
    }

    public void setCommercialOffer(CommercialOffer commercialOffer) {
        this.commercialOffer = commercialOffer;
    }

    public void setTrigram(String trigram) {
        this.trigram = trigram;
    }

    public void setManagementUnit(ManagementUnit managementUnit) {
        this.managementUnit = managementUnit;
    }

    /**
     * Orders contracts by descending score for the given beneficiary.
     */
    public static class ContractComparator implements Comparator<Contract>, Serializable {

        /**
         * The identifier looked up in each compared contract. Because it is a String, the
         * comparator stays Serializable as it declares.
         */
        private final String beneficiaryId;

        public ContractComparator(String beneficiaryId) {
            this.beneficiaryId = beneficiaryId;
        }

        /**
         * Score ranges from 0 to 3, one point each when the beneficiary's relationship is
         * FamilyRelation.AF, when that beneficiary has a supplementary contract, and when the
         * contract is collective. An AF beneficiary on a non-collective contract without a
         * supplementary contract scores 1. Every compared contract must list the beneficiary,
         * because the result of findBeneficiary is used directly.
         */
        private int computeScore(Contract contract) {
            int score = 0;
            Beneficiary beneficiary = contract.findBeneficiary(beneficiaryId);
            if (beneficiary.getRelationship().equals(FamilyRelation.AF)) {
                score++;
            }
            if (beneficiary.getSupplementaryContract()) {
                score++;
            }
            if (contract.isCollective()) {
                score++;
            }
            return score;
        }

        /**
         * Because scores lie between 0 and 3, the subtraction cannot overflow.
         */
        @Override
        public int compare(Contract contract1, Contract contract2) {
            final int score1 = computeScore(contract1);
            final int score2 = computeScore(contract2);

            // Reversed subtraction sorts higher scores first: scores 3 and 1 give -2, so contract1
            // comes first. Equal scores give 0, so a stable sort keeps their input order.
            return score2 - score1;
        }
    }

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    /**
     * Left null when the JSON has no "ayantsDroit" array or holds a non-array value there.
     */
    @JsonField(name = "ayantsDroit")
    private List<Beneficiary> beneficiaries;

    /**
     * Linear scan returning the first beneficiary whose identifier equals beneficiaryId, or null
     * if none does. beneficiaryId must be non-null since equals is called on it, and the list must
     * be set since it is iterated unchecked. A beneficiary with a null identifier simply never
     * matches.
     */
    public Beneficiary findBeneficiary(String beneficiaryId) {
        for (Beneficiary beneficiary : getBeneficiaries()) {
            if (beneficiaryId.equals(beneficiary.getIdentifier())) {
                return beneficiary;
            }
        }
        return null;
    }

    /**
     * Returns the coverage start of the first AF beneficiary in list order, or null when there is
     * none. The list must be set, because it is iterated directly.
     */
    public LocalDateTime getAffiliationDate() {
        for (Beneficiary beneficiary : beneficiaries) {
            if (beneficiary.getRelationship().equals(FamilyRelation.AF)) {
                return beneficiary.getCoverageStart();
            }
        }

        return null;
    }

    /**
     * Returns the field itself, so changes made through the returned list change this contract.
     */
    public ArrayList<Bill> getBills() {
        return bills;
    }

    /**
     * Lists are compared element by element in order, so the same bills in a different order make
     * two contracts unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Contract contract = (Contract) o;
        return collective == contract.collective &&
               certificateEditionAllowed == contract.certificateEditionAllowed &&
               affiliationId == contract.affiliationId &&
               externalNumber == contract.externalNumber &&
               Objects.equals(beneficiaries, contract.beneficiaries) &&
               Objects.equals(bills, contract.bills) &&
               Objects.equals(documentGroups, contract.documentGroups) &&
               Objects.equals(externalId, contract.externalId) &&
               Objects.equals(label, contract.label) &&
               Objects.equals(trigram, contract.trigram) &&
               Objects.equals(managementUnit, contract.managementUnit);
    }

    /**
     * Joins the type text and the label, giving "T: L" or "T : L" for type text T and label L. A
     * null label is appended as the text "null".
     */
    public String getDisplayLabel(Context context) {
        // The separator before the label has no leading space when the session value matches the resource
        if (context.getString(R.string.compact_separator_key).equals(AppSession.getInstance().getLanguage())) {
            return getContractTypeLabel(context) + ": " + label;
        } else {
            return getContractTypeLabel(context) + " : " + label;
        }
    }

    /**
     * Chooses among four resources. The session's current beneficiary picks the oversupplementary
     * pair or the plain pair, and then collective picks collective over individual. It reads the
     * session's beneficiary, not one from this contract, so AppSession must have a current
     * beneficiary set.
     */
    private String getContractTypeLabel(Context context) {
        return AppSession.getInstance().getCurrentBeneficiary().getOversupplementaryContract() ? (collective ? context.getString(R.string.contract_type_collective_oversupplementary) : context.getString(R.string.contract_type_individual_oversupplementary)) : (collective ? context.getString(R.string.contract_type_collective) : context.getString(R.string.contract_type_individual));
    }

    public CommercialGroup getCommercialGroup() {
        return commercialGroup;
    }

    public List<DocumentGroup> getDocumentGroups() {
        return documentGroups;
    }

    /**
     * Uses the same eleven fields as equals, so equal contracts always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(beneficiaries, collective, certificateEditionAllowed, bills, documentGroups, affiliationId, externalId, label, externalNumber, trigram, managementUnit);
    }

    public int getAffiliationId() {
        return affiliationId;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getLabel() {
        return label;
    }

    public long getExternalNumber() {
        return externalNumber;
    }

    public CommercialOffer getCommercialOffer() {
        return commercialOffer;
    }

    public String getTrigram() {
        return trigram;
    }

    public ManagementUnit getManagementUnit() {
        return managementUnit;
    }

    /**
     * Returns 0 because the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {}

    public boolean isCollective() {
        return collective;
    }

    /**
     * Active while one of its beneficiaries has no expiration date or one still to come.
     */
    public boolean isActive() {
        // A null list is treated as empty, so the contract is then inactive. The time is read
        // again on each call, so the result can change over time. isAfter is strict, so an
        // expiration equal to the current instant counts as expired.
        for (Beneficiary beneficiary : beneficiaries != null ? beneficiaries : new ArrayList<Beneficiary>()) {
            if (beneficiary.getExpirationDate() == null || beneficiary.getExpirationDate().isAfter(LocalDateTime.now())) {
                return true;
            }
        }
        return false;
    }

    public boolean isCertificateEditionAllowed() {
        return certificateEditionAllowed;
    }

    @JsonField(name = "estCollectif")
    private boolean collective;

    /**
     * Declared as ArrayList to match getBills and setBills, while the other two lists are typed as
     * List.
     */
    @JsonField(name = "factures")
    private ArrayList<Bill> bills;

    @JsonField(name = "groupeCommercial")
    private CommercialGroup commercialGroup;

    @JsonField(name = "groupesDocuments")
    private List<DocumentGroup> documentGroups;

    @JsonField(name = "identifiantAffiliation")
    private int affiliationId;

    @JsonField(name = "identifiantExterne")
    private String externalId;

    @JsonField(name = "libelle")
    private String label;

    @JsonField(name = "estEditionCertificatAffiliationAutorisee")
    private boolean certificateEditionAllowed;

    /**
     * A long, read with getValueAsLong and written as a long number by the mapper.
     */
    @JsonField(name = "numeroDansIdentifiantExterne")
    private long externalNumber;

    @JsonField(name = "offreCommerciale")
    private CommercialOffer commercialOffer;

    @JsonField(name = "trigramme")
    private String trigram;

    @JsonField(name = "uniteGestion")
    private ManagementUnit managementUnit;

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setCollective(boolean collective) {
        this.collective = collective;
    }

    public void setCertificateEditionAllowed(boolean certificateEditionAllowed) {
        this.certificateEditionAllowed = certificateEditionAllowed;
    }

    public void setBills(ArrayList<Bill> bills) {
        this.bills = bills;
    }

    public void setCommercialGroup(CommercialGroup commercialGroup) {
        this.commercialGroup = commercialGroup;
    }

    public void setDocumentGroups(List<DocumentGroup> documentGroups) {
        this.documentGroups = documentGroups;
    }

    public void setAffiliationId(int affiliationId) {
        this.affiliationId = affiliationId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }
}
