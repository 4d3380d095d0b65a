/*
 * Holds one bill of a contract as read from JSON: a currency code, a comment, start and end dates,
 * a consultable flag, an integer identifier and two float amounts. LoganSquare annotations bind
 * each field to its JSON key. The companion mapper fills the fields through the setters and reads
 * them through the getters. Equality and hashing cover all eight fields, so bills compare by
 * value, for example inside a Contract's bill list.
 */
package com.selvivan.henner.core.models.contract;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import d.e.a.a.converters.LocalDateConverter;

import java.util.Objects;

import org.joda.time.LocalDate;

@JsonObject
@SuppressLint("ParcelCreator")
public class Bill implements Parcelable {

    /**
     * Returns 0 because the parcel contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {}

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getComment() {
        return comment;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public int getIdentifier() {
        return identifier;
    }

    public float getCallAmount() {
        return callAmount;
    }

    public float getRemainingAmount() {
        return remainingAmount;
    }

    public boolean isConsultable() {
        return consultable;
    }

    @JsonField(name = "codeDevise")
    private String currencyCode;

    @JsonField(name = "commentaire")
    private String comment;

    /**
     * The dates are stored as Joda LocalDate, with no time of day. They are converted to and from
     * JSON by LocalDateConverter rather than by LoganSquare's built-in types.
     */
    @JsonField(name = "dateDebut", typeConverter = LocalDateConverter.class)
    private LocalDate startDate;

    @JsonField(name = "dateFin", typeConverter = LocalDateConverter.class)
    private LocalDate endDate;

    /**
     * A primitive keeps false or 0 when its key is absent from the JSON, so absence cannot be told
     * apart from an explicit false or zero.
     */
    @JsonField(name = "estConsultable")
    private boolean consultable;

    @JsonField(name = "identifiant")
    private int identifier;

    /**
     * Both amounts are floats, so JSON values with more precision are rounded when stored.
     */
    @JsonField(name = "montantAppel")
    private float callAmount;

    @JsonField(name = "montantRestantDu")
    private float remainingAmount;

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setCallAmount(float callAmount) {
        this.callAmount = callAmount;
    }

    public void setRemainingAmount(float remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void setConsultable(boolean consultable) {
        this.consultable = consultable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Bill bill = (Bill) o;
        // Float.compare, rather than ==, makes two NaN amounts equal and treats 0.0f and -0.0f as
        // different. This matches how boxed Floats hash in hashCode.
        return consultable == bill.consultable &&
               identifier == bill.identifier &&
               Float.compare(bill.callAmount, callAmount) == 0 &&
               Float.compare(bill.remainingAmount, remainingAmount) == 0 &&
               Objects.equals(currencyCode, bill.currencyCode) &&
               Objects.equals(comment, bill.comment) &&
               Objects.equals(startDate, bill.startDate) &&
               Objects.equals(endDate, bill.endDate);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives, and a boxed Float hashes by its bit pattern, in step
        // with the Float.compare checks in equals.
        return Objects.hash(currencyCode, comment, startDate, endDate, consultable, identifier, callAmount, remainingAmount);
    }
}
