/*
 * Holds a code, a label and an integer gedId read from JSON, and serves as a plain entry in a
 * listing through ListEntry. Sorting, searching and display all go through the label: toString
 * returns it, compareTo compares against the other object's toString, and getSearchKey normalises
 * its case.
 */
package com.selvivan.henner.core.models;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import com.selvivan.henner.core.models.listing.ListEntry;

import java.util.Locale;
import java.util.Objects;

@SuppressLint("ParcelCreator")
@JsonObject
public class GenericKeyValueItem implements Parcelable, ListEntry {

    @JsonField
    private String code;

    @JsonField
    private int gedId;

    @JsonField
    private String label;

    public String getCode() {
        return code;
    }

    @Override
    public int compareTo(Object o) {
        // For another item o.toString() is its label, so items sort by label in String's
        // case-sensitive order.
        return this.getLabel().compareTo(o.toString());
    }

    public String getSearchKey() {
        // Lowercases with the device locale, then capitalises the first character: "ORTHO DENTAL"
        // becomes "Ortho dental".
        return StringUtils.capitalize(label.toLowerCase(Locale.getDefault()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain item.
        if (o == null || getClass() != o.getClass())
            return false;
        GenericKeyValueItem that = (GenericKeyValueItem) o;
        return Objects.equals(code, that.code)
                && Objects.equals(label, that.label)
                && Objects.equals(gedId, that.gedId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, label, gedId);
    }

    public int getGedId() {
        return gedId;
    }

    public String getLabel() {
        return label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setGedId(int gedId) {
        this.gedId = gedId;
    }

    @Override
    public String toString() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean isHeader() {
        return false;
    }
}
