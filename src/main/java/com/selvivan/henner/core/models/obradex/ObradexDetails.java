/*
 * Plain holder for nine properties with getters and setters that ObradexDetails$$JsonObjectMapper
 * fills from JSON and writes back. It has no logic of its own.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.ManagementUnit;
import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.List;

import org.joda.time.LocalDateTime;

/**
 * POJO hosting an obraDex details.
 */

@JsonObject
public class ObradexDetails {

    /**
     * Every field is read and written by ObradexDetails$$JsonObjectMapper under a French JSON
     * key. Renaming a field here does not change its key.
     */
    @JsonField
    private String codeDevise;
    @JsonField
    private String codeStatut;
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime dateCreation;
    /**
     * Read from and written to "factures". Null and an empty list are kept apart, and the list may
     * hold null entries for array elements that were not objects.
     */
    @JsonField
    private List<ObradexBill> bills;
    /**
     * Boxed so that an absent or JSON null value stays null and is then left out on output, where
     * an int would read as 0.
     */
    @JsonField
    private Integer reimbursementRequestId;
    @JsonField
    private ManagementUnit managementUnit;
    @JsonField
    private String libelleStatut;
    /**
     * Kept as the value's text, because getValueAsString turns a JSON number into its textual form
     * instead of parsing it.
     */
    @JsonField
    private String totalAmount;
    @JsonField
    private String requestName;

    public String getCodeDevise() {
        return codeDevise;
    }

    public String getCodeStatut() {
        return codeStatut;
    }

    public LocalDateTime getDateCreation() {
        return dateCreation;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<ObradexBill> getBills() {
        return bills;
    }

    public Integer getReimbursementRequestId() {
        return reimbursementRequestId;
    }

    public ManagementUnit getManagementUnit() {
        return managementUnit;
    }

    public String getLibelleStatut() {
        return libelleStatut;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public void setCodeStatut(String codeStatut) {
        this.codeStatut = codeStatut;
    }

    public void setDateCreation(LocalDateTime dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setBills(List<ObradexBill> bills) {
        this.bills = bills;
    }

    public void setReimbursementRequestId(Integer reimbursementRequestId) {
        this.reimbursementRequestId = reimbursementRequestId;
    }

    public void setManagementUnit(ManagementUnit managementUnit) {
        this.managementUnit = managementUnit;
    }

    public void setLibelleStatut(String libelleStatut) {
        this.libelleStatut = libelleStatut;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }
}
