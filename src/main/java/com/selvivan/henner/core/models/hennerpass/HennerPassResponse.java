/*
 * Holds a parsed HennerPassResponse: the contract, the insured person, the claimant and other
 * beneficiaries, rate blocks, contacts, two dates, and several text and flag values. Its JSON
 * mapper fills it through the setters and reads it back through the getters, and the accessors
 * store and return references without checks or copies.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;

import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.List;

import org.joda.time.LocalDateTime;

@JsonObject
public class HennerPassResponse {

    @JsonField
    private Contract contract;
    @JsonField
    private Beneficiary insured;
    @JsonField
    private Beneficiary claimant;
    @JsonField
    private List<Beneficiary> beneficiaries;
    @JsonField
    private List<HennerPassRateBlock> rateBlocks;
    @JsonField
    private HennerPassContact contact;
    @JsonField
    private List<HennerPassContact> networkContacts;
    @JsonField
    private String websiteInfo;
    /**
     * Holds the informationsPaysNonCouverts text from the response.
     */
    @JsonField
    private String expirationInfo;
    /**
     * typeConverter sends this field through LocalDateTimeConverter, matching how the mapper reads
     * and writes dateEdition.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime editionDate;
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime expirationDate;
    @JsonField
    private String legalNotices;
    @JsonField
    private String ocdeGuarantee;
    /**
     * A primitive can't be absent: a response without indicateurGarantieOcde leaves it false, and
     * serialization always writes it.
     */
    @JsonField
    private boolean ocdeGuaranteeIndicator;

    public void setExpirationInfo(String expirationInfo) {
        this.expirationInfo = expirationInfo;
    }

    public void setLegalNotices(String legalNotices) {
        this.legalNotices = legalNotices;
    }

    public Beneficiary getInsured() {
        return insured;
    }

    public Beneficiary getClaimant() {
        return claimant;
    }

    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public List<HennerPassRateBlock> getRateBlocks() {
        return rateBlocks;
    }

    public HennerPassContact getContact() {
        return contact;
    }

    public List<HennerPassContact> getNetworkContacts() {
        return networkContacts;
    }

    public Contract getContract() {
        return contract;
    }

    public LocalDateTime getEditionDate() {
        return editionDate;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    public String getOcdeGuarantee() {
        return ocdeGuarantee;
    }

    public String getWebsiteInfo() {
        return websiteInfo;
    }

    public String getExpirationInfo() {
        return expirationInfo;
    }

    public String getLegalNotices() {
        return legalNotices;
    }

    public boolean isOcdeGuaranteeIndicator() {
        return ocdeGuaranteeIndicator;
    }

    public void setInsured(Beneficiary insured) {
        this.insured = insured;
    }

    public void setClaimant(Beneficiary claimant) {
        this.claimant = claimant;
    }

    /**
     * Stores the given list itself, so later changes through the caller's reference show up in
     * this object; null is allowed and makes the mapper leave the ayantsDroit key out.
     */
    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setRateBlocks(List<HennerPassRateBlock> rateBlocks) {
        this.rateBlocks = rateBlocks;
    }

    public void setContact(HennerPassContact contact) {
        this.contact = contact;
    }

    public void setNetworkContacts(List<HennerPassContact> networkContacts) {
        this.networkContacts = networkContacts;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setEditionDate(LocalDateTime editionDate) {
        this.editionDate = editionDate;
    }

    public void setExpirationDate(LocalDateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setOcdeGuarantee(String ocdeGuarantee) {
        this.ocdeGuarantee = ocdeGuarantee;
    }

    public void setOcdeGuaranteeIndicator(boolean ocdeGuaranteeIndicator) {
        this.ocdeGuaranteeIndicator = ocdeGuaranteeIndicator;
    }

    public void setWebsiteInfo(String websiteInfo) {
        this.websiteInfo = websiteInfo;
    }
}
