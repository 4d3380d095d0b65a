/*
 * Holds one act family's amount and rate as floats on top of the key/value data inherited from
 * GenericKeyValueItem, and is mapped to JSON through LoganSquare annotations.
 */
package com.selvivan.henner.core.models.refund;

import android.annotation.SuppressLint;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.Objects;

@SuppressLint("ParcelCreator")
@JsonObject
public class ActFamily extends GenericKeyValueItem {

    @JsonField
    private float amount;

    @JsonField
    private float rate;

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * Float.compare treats two NaN values as equal and tells 0.0f from -0.0f, unlike ==; only
     * amount and rate are compared here, not the inherited fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActFamily actFamily = (ActFamily) o;
        return Float.compare(actFamily.amount, amount) == 0 &&
               Float.compare(actFamily.rate, rate) == 0;
    }

    /**
     * Uses the same two fields as equals, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {

        return Objects.hash(amount, rate);
    }
}
