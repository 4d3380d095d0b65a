/*
 * Holds one treatment as its name, frequency text, start and end date-times, and a pic string. All
 * five fields are carried in JSON by Treatment$$JsonObjectMapper, which builds an instance with
 * the empty constructor and fills it through the setters. Equality and hashing cover all five
 * fields, and nulls on both sides count as equal. The four-argument constructor leaves pic null.
 */
package com.selvivan.henner.core.models.health;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import d.e.a.a.converters.LocalDateTimeConverter;

import java.util.Objects;

import org.joda.time.LocalDateTime;

@JsonObject
@SuppressLint("ParcelCreator")
public class Treatment implements Parcelable {

    @JsonField
    private String name;

    @JsonField
    private String frequency;

    /**
     * Dates are Joda LocalDateTime values without a time zone; LocalDateTimeConverter turns them
     * into JSON text and back.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime startDate;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime endDate;

    /**
     * Set only through setPic or JSON parsing, because no constructor takes it.
     */
    @JsonField
    private String pic;

    public Treatment(){}

    public LocalDateTime getEndDate() {
        return endDate;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public LocalDateTime getStartDate() {
        return startDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Treatment treatment = (Treatment) o;
        // LocalDateTime equality requires every date and time field to match, down to the
        // millisecond, so the same day at different times makes the treatments unequal.
        return Objects.equals(name, treatment.name)
                && Objects.equals(startDate, treatment.startDate)
                && Objects.equals(endDate, treatment.endDate)
                && Objects.equals(frequency, treatment.frequency)
                && Objects.equals(pic, treatment.pic);
    }

    public void setEndDate(LocalDateTime endDate) {
        this.endDate = endDate;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal treatments get equal hashes.
        return Objects.hash(name, startDate, endDate, frequency, pic);
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setStartDate(LocalDateTime startDate) {
        this.startDate = startDate;
    }

    /**
     * Arguments are stored as given without checks, so null dates or an end before the start are
     * kept.
     */
    public Treatment(String name, LocalDateTime startDate, LocalDateTime endDate, String frequency) {
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.frequency = frequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Nothing is written to the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
