package com.selvivan.henner.core.models.pelviFen;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.Checkable;

import org.apache.commons.lang3.StringUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

/**
 * Modelo que mapeia um profissional de redes de atendimento.
 */
@JsonObject
public class PelviFen
        implements Parcelable, Checkable {

    /**
     * Selection state for the Checkable contract. It has no JSON key, is not written to the parcel
     * and is left out of equals and hashCode, so a parceled copy starts unpinned and pinning never
     * changes equality.
     */
    @JsonIgnore
    private boolean pinned = false;

    @Override
    public boolean isChecked() {
        return this.pinned;
    }

    @Override
    public void setChecked(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Identificador do profissional.
     */
    @JsonField private long identifier;

    /**
     * Nome do profissional.
     */
    @JsonField private String name;

    /**
     * Serviços prestados pelo profissional.
     */
    @JsonField private String[] services;

    /**
     * Código do grupo de categoria de redes de atendimento no qual o profissional está cadastrado.
     */
    @JsonField private String categoryGroupCode;

    /**
     * Legenda do grupo de categoria de redes de atendimento no qual o profissional está cadastrado.
     */
    @JsonField private String categoryGroupLabel;

    /**
     * Código da categoria de redes de atendimento na qual o profissional está cadastrado.
     */
    @JsonField private String categoryCode;

    /**
     * Legenda da categoria de redes de atendimento na qual o profissional está cadastrado.
     */
    @JsonField private String categoryLabel;

    /**
     * Coordenadas do profissional.
     */
    @JsonField private PelviFenCoordinates coordinates;

    public String getCategoryCode() {
        return this.categoryCode;
    }

    public String getCategoryGroupCode() {
        return this.categoryGroupCode;
    }

    public PelviFenCoordinates getCoordinates() {
        return this.coordinates;
    }

    public long getIdentifier() {
        return this.identifier;
    }

    public String getCategoryLabel() {
        return this.categoryLabel;
    }

    public String getCategoryGroupLabel() {
        return this.categoryGroupLabel;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns a copy, so callers cannot change the stored array; null stays null.
     */
    public String[] getServices() {

        if (this.services == null) {
            return null;
        }

        final String[] copy = new String[this.services.length];
        System.arraycopy(this.services, 0, copy, 0, this.services.length);
        return copy;
    }

    public void setCategoryCode(final String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryGroupCode(final String categoryGroupCode) {
        this.categoryGroupCode = categoryGroupCode;
    }

    public void setCoordinates(final PelviFenCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void setIdentifier(final long identifier) {
        this.identifier = identifier;
    }

    public void setCategoryLabel(final String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setCategoryGroupLabel(final String categoryGroupLabel) {
        this.categoryGroupLabel = categoryGroupLabel;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Null or zero-length input is ignored and the previous services are kept, so this setter
     * cannot clear them. A non-empty array is copied, so later edits by the caller do not reach
     * this instance.
     */
    public void setServices(final String... services) {

        if (services != null && services.length > 0) {

            final String[] copy = new String[services.length];
            System.arraycopy(services, 0, copy, 0, services.length);
            this.services = copy;
        }
    }

    /**
     * Recupera o endereço do profissional a partir de suas coordenadas.
     *
     * @return Endereço.
     */
    public String getCoordinatesAddress() {
        // Coordinates must be set first; with null coordinates this throws NullPointerException.
        return coordinates.getFullAddress();
    }

    /**
     * Labels use the JSON key names rather than the field names, and pinned is included even
     * though equals ignores it.
     */
    @Override
    public String toString() {
        return "PelviFen{"
                + "identifiant=" + this.identifier
                + ", nom='" + this.name + '\''
                + ", services=" + Arrays.toString(this.services)
                + ", codeGroupeCategorie='" + this.categoryGroupCode + '\''
                + ", libelleGroupeCategorie='" + this.categoryGroupLabel + '\''
                + ", codeCategorie='" + this.categoryCode + '\''
                + ", libelleCategorie='" + this.categoryLabel + '\''
                + ", coordonnees=" + this.coordinates
                + ", pinned=" + this.pinned + '}';
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        // Exact class match, so a subclass instance is never equal to a PelviFen.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PelviFen that = (PelviFen) o;
        // Arrays.equals compares services element by element; pinned is left out, matching
        // hashCode.
        return this.identifier == that.identifier
                && Objects.equals(this.name, that.name)
                && Arrays.equals(this.services, that.services)
                && Objects.equals(this.categoryGroupCode, that.categoryGroupCode)
                && Objects.equals(this.categoryGroupLabel, that.categoryGroupLabel)
                && Objects.equals(this.categoryCode, that.categoryCode)
                && Objects.equals(this.categoryLabel, that.categoryLabel)
                && Objects.equals(this.coordinates, that.coordinates);
    }

    /**
     * Recupera a chave de busca dos profissionais.
     * Caso o grupo de categoria esteja vazio, o retorno será a categoria.
     *
     * @return Chave de busca.
     */
    public String getCategorySearchKey() {

        // Null when both labels fail the check. Otherwise the group label wins, and the category
        // label is used only when the group label fails it.
        if(StringUtils.isBlank(this.categoryLabel) && StringUtils.isBlank(this.categoryGroupLabel)) {
            return null;
        }

        if(StringUtils.isBlank(this.categoryGroupLabel)) {
            // Lowercasing uses the device locale, so the same label can give different keys on
            // different locales; for example "I" becomes dotless "ı" under Turkish.
            return StringUtils.capitalize(categoryLabel.toLowerCase(Locale.getDefault()));
        }

        return StringUtils.capitalize(categoryGroupLabel.toLowerCase(Locale.getDefault()));
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode keeps this consistent with Arrays.equals in equals; hashing the array
        // reference would give equal objects different hashes.
        return Objects.hash(this.identifier, this.name, Arrays.hashCode(this.services),
                this.categoryGroupCode, this.categoryGroupLabel, this.categoryCode, this.categoryLabel,
                this.coordinates);
    }

    /**
     * Rebuilds through the Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<PelviFen> CREATOR = new Creator<PelviFen>() {
        public PelviFen createFromParcel(Parcel source) {
            return new PelviFen(source);
        }

        public PelviFen[] newArray(int size) {
            return new PelviFen[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match PelviFen(Parcel): identifier, name, services, group code, group
        // label, code, label, coordinates. pinned is not written.
        dest.writeLong(this.identifier);
        dest.writeString(this.name);
        dest.writeStringArray(this.services);
        dest.writeString(this.categoryGroupCode);
        dest.writeString(this.categoryGroupLabel);
        dest.writeString(this.categoryCode);
        dest.writeString(this.categoryLabel);
        dest.writeParcelable(this.coordinates, flags);
    }

    protected PelviFen(Parcel in) {
        this.identifier = in.readLong();
        this.name = in.readString();
        // A null array written by writeStringArray comes back as null here, so missing services
        // survive the round trip.
        this.services = in.createStringArray();
        this.categoryGroupCode = in.readString();
        this.categoryGroupLabel = in.readString();
        this.categoryCode = in.readString();
        this.categoryLabel = in.readString();
        // The class loader of PelviFenCoordinates is needed to resolve the nested Parcelable's
        // class.
        this.coordinates = in.readParcelable(PelviFenCoordinates.class.getClassLoader());
    }

    public PelviFen() {
    }
}
