/*
 * Holds one group of dispatched cares: a currency code, a type code and label, a total amount and
 * the list of act families that make it up. It offers plain getters and setters and is mapped to
 * JSON through LoganSquare annotations.
 */
package com.selvivan.henner.core.models.refund;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;
import java.util.Objects;

@JsonObject
public class DispatchedCares {

    @JsonField
    private String currencyCode;

    @JsonField
    private String codeType;

    @JsonField
    private List<ActFamily> actFamilies;

    @JsonField
    private String typeLabel;

    @JsonField
    private float totalAmount;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public List<ActFamily> getActFamilies() {
        return actFamilies;
    }

    public String getTypeLabel() {
        return typeLabel;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    /**
     * Compares all five fields; the list is compared by its own equals, which for standard lists
     * means the same size and pairwise equal entries in order, so the result depends on
     * ActFamily.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DispatchedCares that = (DispatchedCares) o;
        return Float.compare(that.totalAmount, totalAmount) == 0 &&
               Objects.equals(currencyCode, that.currencyCode) &&
               Objects.equals(codeType, that.codeType) &&
               Objects.equals(actFamilies, that.actFamilies) &&
               Objects.equals(typeLabel, that.typeLabel);
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public void setActFamilies(List<ActFamily> actFamilies) {
        this.actFamilies = actFamilies;
    }

    /**
     * Built from the same five fields as equals; the list is hashed by content, so changing it
     * after the object is used as a hash key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(currencyCode, codeType, actFamilies, typeLabel, totalAmount);
    }

    public void setTypeLabel(String typeLabel) {
        this.typeLabel = typeLabel;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
