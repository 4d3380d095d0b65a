/*
 * A contact entry that extends ManagementUnit with a flag, two labels, a logo, a title and a
 * subtitle, all mapped to JSON by its mapper. equals and hashCode both use the same six fields
 * declared in this class. Any field added here must go into both methods so that equal objects
 * keep equal hash codes.
 */
package com.selvivan.henner.core.models.hennerpass;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.contract.ManagementUnit;

import java.util.Objects;

@JsonObject
public class HennerPassContact extends ManagementUnit {

    @JsonField
    private boolean reseauHealix;
    @JsonField
    private String libelle1;
    @JsonField
    private String libelle2;
    @JsonField
    private String logo;
    @JsonField
    private String subtitle;
    @JsonField
    private String title;

    public String getLibelle1() {
        return libelle1;
    }

    public String getLibelle2() {
        return libelle2;
    }

    public String getLogo() {
        return logo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isReseauHealix() {
        return reseauHealix;
    }

    public void setReseauHealix(boolean reseauHealix) {
        this.reseauHealix = reseauHealix;
    }

    public void setLibelle1(String libelle1) {
        this.libelle1 = libelle1;
    }

    public void setLibelle2(String libelle2) {
        this.libelle2 = libelle2;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // plain HennerPassContact.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        HennerPassContact that = (HennerPassContact) other;
        // Compares the six fields of this class; Objects.equals handles null on either side and
        // boxes reseauHealix.
        return Objects.equals(logo, that.logo)
            && Objects.equals(title, that.title)
            && Objects.equals(subtitle, that.subtitle)
            && Objects.equals(libelle1, that.libelle1)
            && Objects.equals(libelle2, that.libelle2)
            && Objects.equals(reseauHealix, that.reseauHealix);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal contacts always produce equal
        // hash codes.
        return Objects.hash(logo, title, subtitle, libelle1, libelle2, reseauHealix);
    }
}
