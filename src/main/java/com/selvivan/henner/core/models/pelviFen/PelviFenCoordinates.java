/*
 * Adds a distance in kilometres, a latitude and a longitude to the fields inherited from
 * PostalAndMobileDetails. It defines equality, hashing and Parcel transfer over both the parent
 * and these three values. PelviFen holds one instance, serializes it under coordonnees, and reads
 * it from a Parcel through this class's CREATOR.
 */
package com.selvivan.henner.core.models.pelviFen;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;

import java.util.Objects;

/**
 * Modelo que mapeia as coordenadas de localização de um profissional de redes de atendimento.
 */
@JsonObject
public class PelviFenCoordinates
        extends PostalAndMobileDetails implements Parcelable {

    /**
     * Distância do profissional, em quilômetros.
     */
    @JsonField private double distanceInKm;

    /**
     * Latitude.
     */
    @JsonField private double latitude;

    /**
     * Longitude.
     */
    @JsonField private double longitude;

    public double getDistanceInKm() {
        return this.distanceInKm;
    }

    /**
     * Returns the same field as getDistanceInKm. The JSON mapper reads and writes distance only
     * through getDistanceInKm and setDistanceInKm.
     */
    public double getDistance() { return this.distanceInKm; } // the name the map and details screens read

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setDistanceInKm(final double distanceInKm) {
        this.distanceInKm = distanceInKm;
    }

    public void setLatitude(final double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(final double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof accepts subclasses, unlike PelviFen's exact class check, so a subclass
        // instance with equal values compares equal from this side.
        if (!(o instanceof PelviFenCoordinates)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final PelviFenCoordinates that = (PelviFenCoordinates) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. Double.equals
        // follows the same rules for the boxed values that Objects.hash uses, which keeps equals
        // consistent with hashCode.
        return Double.compare(that.distanceInKm, this.distanceInKm) == 0
                && Double.compare(that.latitude, this.latitude) == 0
                && Double.compare(that.longitude, this.longitude) == 0;
    }

    @Override
    public int hashCode() {
        // The parent's hashCode is combined with the three doubles, matching equals, which also
        // requires super.equals to be true.
        return Objects.hash(super.hashCode(), this.distanceInKm, this.latitude, this.longitude);
    }

    public static final Creator<PelviFenCoordinates> CREATOR = new Creator<PelviFenCoordinates>() {
        public PelviFenCoordinates createFromParcel(Parcel source) {
            return new PelviFenCoordinates(source);
        }

        public PelviFenCoordinates[] newArray(int size) {
            return new PelviFenCoordinates[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, in the order the Parcel constructor reads them.
        super.writeToParcel(dest, flags);
        // The doubles are written after the parent's data in exactly this order, and the private
        // Parcel constructor reads them back in the same order. A change to either method must be
        // made in the other as well.
        dest.writeDouble(this.distanceInKm);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public PelviFenCoordinates() {
    }

    private PelviFenCoordinates(final Parcel in) {
        // super(in) runs first so the parent reads its part of the Parcel before the three doubles
        // are read.
        super(in);
        this.distanceInKm = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }
}
