/*
 * Plain holder for nine properties with getters and setters that ObradexInvoice$$JsonObjectMapper
 * fills from JSON and writes back. It has no logic of its own.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.List;

/**
 * POJO hosting an obraDex bill.
 */

@JsonObject
public class ObradexInvoice {

    /**
     * Exposed through getNumber and setNumber and mapped to the "numero" key. It is 0 when that
     * key is absent.
     */
    @JsonField
    private int numero;
    /**
     * A float, so a JSON amount is rounded to float precision when read. It is always written, as
     * 0.0 if never set.
     */
    @JsonField
    private float amount;
    @JsonField
    private String currencyCode;
    @JsonField
    private String currencyLabel;
    /**
     * Null when "beneficiaires" is missing or not an array. It may hold null entries, which
     * serialization leaves out.
     */
    @JsonField
    private List<Beneficiary> beneficiaries;
    @JsonField
    private String countryCode;
    @JsonField
    private String comment;
    /**
     * Mapped to "iCD10Code", and icd10Label below is mapped to "iCD10Libelle".
     */
    @JsonField
    private String icd10Code;
    @JsonField
    private String icd10Label;

    /**
     * Returns the stored list itself, so changes made through it change this invoice.
     */
    public List<Beneficiary> getBeneficiaries() {
        return beneficiaries;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getComment() {
        return comment;
    }

    public String getCurrencyLabel() {
        return currencyLabel;
    }

    public float getAmount() {
        return amount;
    }

    public int getNumber() {
        return numero;
    }

    public String getIcd10Code() {
        return icd10Code;
    }

    public String getIcd10Label() {
        return icd10Label;
    }

    public void setBeneficiaries(List<Beneficiary> beneficiaries) {
        this.beneficiaries = beneficiaries;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrencyLabel(String currencyLabel) {
        this.currencyLabel = currencyLabel;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setNumber(int numero) {
        this.numero = numero;
    }

    public void setIcd10Code(String icd10Code) {
        this.icd10Code = icd10Code;
    }

    public void setIcd10Label(String icd10Label) {
        this.icd10Label = icd10Label;
    }
}
