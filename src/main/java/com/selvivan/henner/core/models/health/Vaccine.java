/*
 * Holds one vaccine as its name and the date-times of its last and next shot.
 * Vaccine$$JsonObjectMapper creates it with the empty constructor and fills it through the
 * setters, while the three-argument constructor sets all fields at once. Equality and hashing use
 * all three mutable fields, so changing a field while the vaccine sits in a hash set or map key
 * loses it there.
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
public class Vaccine implements Parcelable {

    /**
     * The mapper's parse creates an instance through this constructor before it reads any field.
     */
    public Vaccine() {

    }

    @JsonField
    private String name;

    /**
     * A Joda LocalDateTime without a zone, converted to and from JSON text by
     * LocalDateTimeConverter.
     */
    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime lastShot;

    @JsonField(typeConverter = LocalDateTimeConverter.class)
    private LocalDateTime nextShot;

    public LocalDateTime getLastShot() {
        return lastShot;
    }

    public String getName() {
        return name;
    }

    public LocalDateTime getNextShot() {
        return nextShot;
    }

    public void setLastShot(LocalDateTime lastShot) {
        this.lastShot = lastShot;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        Vaccine vaccine = (Vaccine) o;
        // Nulls on both sides count as equal, so two vaccines built with the empty constructor are
        // equal.
        return Objects.equals(name, vaccine.name) && Objects.equals(lastShot, vaccine.lastShot) && Objects.equals(nextShot, vaccine.nextShot);
    }

    public void setNextShot(LocalDateTime nextShot) {
        this.nextShot = nextShot;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal vaccines get equal hashes.
        return Objects.hash(name, lastShot, nextShot);
    }

    public Vaccine(String name, LocalDateTime lastShot, LocalDateTime nextShot) {
        this.name = name;
        this.lastShot = lastShot;
        this.nextShot = nextShot;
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
