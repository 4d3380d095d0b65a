/*
 * One rate line with a label, a value, another value and a deductible flag. It travels as JSON
 * through its mapper and between Android components as a Parcelable. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them: label, value, otherValue, then
 * the flag. Changing one order without the other would shift every later field.
 */
package com.selvivan.henner.core.models.hennerpass;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class HennerPassRate implements Parcelable {

    @JsonField
    private boolean deductible;

    @JsonField
    private String label;

    @JsonField
    private String otherValue;

    @JsonField
    private String value;

    public String getOtherValue() {
        return otherValue;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isDeductible() {
        return deductible;
    }

    public void setDeductible(boolean deductible) {
        this.deductible = deductible;
    }

    public void setOtherValue(String otherValue) {
        this.otherValue = otherValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public HennerPassRate() {
    }

    //region Parcel
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeString(otherValue);
        // The flag is written as a byte, 1 for true and 0 for false.
        dest.writeByte(deductible ? (byte) 1 : (byte) 0);
    }

    protected HennerPassRate(Parcel in) {
        label = in.readString();
        value = in.readString();
        otherValue = in.readString();
        // Any nonzero byte reads back as true.
        deductible = in.readByte() != 0;
    }

    /**
     * Android uses this public static field named CREATOR to rebuild instances from a parcel and
     * to allocate arrays of them.
     */
    public static final Parcelable.Creator<HennerPassRate> CREATOR = new Parcelable.Creator<HennerPassRate>() {
        @Override
        public HennerPassRate createFromParcel(Parcel source) {return new HennerPassRate(source);}

        @Override
        public HennerPassRate[] newArray(int size) {return new HennerPassRate[size];}
    };
    //endregion
}
