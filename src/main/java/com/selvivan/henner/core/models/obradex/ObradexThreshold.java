/*
 * Holds a threshold amount with its currency code and label. Equality and hashing cover all three
 * fields.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class ObradexThreshold {
    @JsonField
    private String currencyCode;
    @JsonField
    private String currencyLabel;
    @JsonField
    private float amount;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyLabel() {
        return currencyLabel;
    }

    public float getAmount() {
        return amount;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setCurrencyLabel(String currencyLabel) {
        this.currencyLabel = currencyLabel;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ObradexThreshold that = (ObradexThreshold) o;
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        // This matches the boxed Float used by hashCode.
        return Float.compare(that.amount, amount) == 0 && Objects.equals(currencyCode, that.currencyCode) && Objects.equals(currencyLabel, that.currencyLabel);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, with a null string counting as 0.
        return Objects.hash(amount, currencyCode, currencyLabel);
    }
}
