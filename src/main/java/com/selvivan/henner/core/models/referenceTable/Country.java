/*
 * Describes a country entry as a GenericKeyValueItem that also holds a currency code, a list of
 * city names and a flag. The getCode and setCode overrides redirect the inherited code to the
 * code2 field. Country$$JsonObjectMapper reads and writes an instance through these accessors.
 */
package com.selvivan.henner.core.models.referenceTable;

import android.annotation.SuppressLint;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("ParcelCreator")
@JsonObject
public class Country extends GenericKeyValueItem {

    @JsonField
    private String codeDevise;

    @JsonField
    private List<String> villes;

    @JsonField
    private boolean geolocalisationResmed;

    @JsonField
    private String code2;

    /**
     * The mapper's "code" key goes through this pair, so a JSON "code" is stored in code2 and the
     * parent's setter is never called.
     */
    @Override
    public String getCode() {
        return code2;
    }

    @Override
    public void setCode(String code) {
        this.code2 = code;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public boolean isGeolocalisationResmed() {
        return geolocalisationResmed;
    }

    public void setGeolocalisationResmed(boolean geolocalisationResmed) {
        this.geolocalisationResmed = geolocalisationResmed;
    }

    public List<String> getVilles() {
        return this.villes;
    }

    public void setVilles(List<String> villes) {
        this.villes = villes;
    }

    /**
     * Builds a new item for each city with only the label set, keeping list order; the returned
     * list is fresh, so changing it leaves villes untouched.
     */
    public List<GenericKeyValueItem> getVillesAsItems() {
        List<GenericKeyValueItem> items = new ArrayList<>();
        for (String ville : this.villes) {
            GenericKeyValueItem item = new GenericKeyValueItem();
            item.setLabel(ville);
            items.add(item);
        }
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Country)) return false;
        if (!super.equals(o)) return false;
        Country country = (Country) o;
        // On top of the parent's equality, the flag and the ordered city list must match; hashCode
        // mixes the same values, so equal countries hash alike.
        return geolocalisationResmed == country.geolocalisationResmed &&
                Objects.equals(villes, country.villes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), geolocalisationResmed, villes);
    }
}
