/*
 * Holds reference data as seven lists, one of them of Country entries, and five category sets kept
 * sorted and unique by label. ReferenceTable$$JsonObjectMapper fills it through the package-level
 * setters and add methods and reads it back through the getters. Callers search the countries and
 * currencies by code or by label with the find methods. The setters replace the lists wholesale,
 * while the sets are created once and only grow.
 */
package com.selvivan.henner.core.models.referenceTable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@JsonObject
public class ReferenceTable {

    @JsonField
    private List<GenericKeyValueItem> civilites;
    @JsonField
    private List<GenericKeyValueItem> devises;
    @JsonField
    private List<GenericKeyValueItem> famillesActesSoins;
    @JsonField
    private List<Country> pays;
    @JsonField
    private List<GenericKeyValueItem> paysSepa;
    @JsonField
    private List<GenericKeyValueItem> pecHospitaliereRaisonsAdmission;
    @JsonField
    private List<GenericKeyValueItem> statutsDemandesRemboursement;

    // Keeps the category sets sorted, and unique, by label
    private final Comparator<GenericKeyValueItem> keyComparator = (lhs, rhs) -> lhs.getLabel().compareTo(rhs.getLabel());

    /**
     * Final and compared by label alone, so the mapper merges into it through addCarteBlanche,
     * every item added needs a non-null label, and items that differ only in code count as the
     * same entry.
     */
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauCarteBlanche = new TreeSet<>(keyComparator);
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPrestatairesHorsReseau = new TreeSet<>(keyComparator);
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauResmed = new TreeSet<>(keyComparator);
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauItelis = new TreeSet<>(keyComparator);
    @JsonField
    private final Set<GenericKeyValueItem> categoriesPartenairesReseauViamedis = new TreeSet<>(keyComparator);

    // Falls back to the first item when no code matches
    private GenericKeyValueItem findByCode(List<GenericKeyValueItem> list, String code) {
        // Scans the whole list without stopping, so with several matches the last one wins: codes
        // FR, DE, FR searched for FR return the third item; a null code never matches and gives
        // the first item.
        GenericKeyValueItem item = list.get(0);
        for (GenericKeyValueItem value : list) {
            if (code != null && code.equals(value.getCode())) {
                item = value;
            }
        }
        return item;
    }

    /**
     * Returns the first item whose label equals key, or null when none does; key is dereferenced,
     * so it must not be null.
     */
    public static GenericKeyValueItem findByKey(Collection<GenericKeyValueItem> col, String key) {
        for (GenericKeyValueItem value : col) {
            if (key.equals(value.getLabel())) {
                return value;
            }
        }
        return null;
    }

    void setCivilites(List<GenericKeyValueItem> civilites) {
        this.civilites = civilites;
    }

    /**
     * Package-level, so the mapper in this package can read the list for serialization.
     */
    List<GenericKeyValueItem> getCivilites() {
        return this.civilites;
    }

    void setDevises(List<GenericKeyValueItem> devises) {
        this.devises = devises;
    }

    void setFamillesActesSoins(List<GenericKeyValueItem> famillesActesSoins) {
        this.famillesActesSoins = famillesActesSoins;
    }

    void setPays(List<Country> pays) {
        this.pays = pays;
    }

    void setPaysSepa(List<GenericKeyValueItem> paysSepa) {
        this.paysSepa = paysSepa;
    }

    void setPecHospitaliereRaisonsAdmission(List<GenericKeyValueItem> pecHospitaliereRaisonsAdmission) {
        this.pecHospitaliereRaisonsAdmission = pecHospitaliereRaisonsAdmission;
    }

    public void setStatutsDemandesRemboursement(List<GenericKeyValueItem> statutsDemandesRemboursement) {
        this.statutsDemandesRemboursement = statutsDemandesRemboursement;
    }

    void addCarteBlanche(Set<GenericKeyValueItem> items) {
        // Adds into the existing sorted set; an item whose label is already present is not added,
        // and the earlier one stays.
        this.categoriesPartenairesReseauCarteBlanche.addAll(items);
    }

    void addItelis(Set<GenericKeyValueItem> items) {
        this.categoriesPartenairesReseauItelis.addAll(items);
    }

    void addResmed(Set<GenericKeyValueItem> items) {
        this.categoriesPartenairesReseauResmed.addAll(items);
    }

    void addViamedis(Set<GenericKeyValueItem> items) {
        this.categoriesPartenairesReseauViamedis.addAll(items);
    }

    void addHorsReseau(Set<GenericKeyValueItem> items) {
        this.categoriesPrestatairesHorsReseau.addAll(items);
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauCarteBlanche() {
        // Returns the live set, so changes made by the caller alter this table.
        return categoriesPartenairesReseauCarteBlanche;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauItelis() {
        return categoriesPartenairesReseauItelis;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauResmed() {
        return categoriesPartenairesReseauResmed;
    }

    public Set<GenericKeyValueItem> getCategoriesPartenairesReseauViamedis() {
        return categoriesPartenairesReseauViamedis;
    }

    public Set<GenericKeyValueItem> getCategoriesPrestatairesHorsReseau() {
        return categoriesPrestatairesHorsReseau;
    }

    public GenericKeyValueItem findCountryByCode(String code) {
        // The copy turns the List<Country> into a List<GenericKeyValueItem>, which findByCode's
        // parameter type needs because Java generics are invariant.
        return findByCode(new ArrayList<>(pays), code);
    }

    public GenericKeyValueItem findCountryByKey(String key) {
        // Same copy as above, here to fit the Collection<GenericKeyValueItem> parameter of the
        // static findByKey.
        return findByKey(new ArrayList<>(pays), key);
    }

    public GenericKeyValueItem findDeviseByCode(String code) {
        // Unlike the country lookups, devises is passed directly because it already has the
        // parameter type.
        return findByCode(devises, code);
    }

    public GenericKeyValueItem findDeviseByKey(String key) {
        return findByKey(devises, key);
    }

    public List<GenericKeyValueItem> getDevises() {
        return devises;
    }

    public List<GenericKeyValueItem> getFamillesActesSoins() {
        return famillesActesSoins;
    }

    public List<Country> getPays() {
        // Returns the stored list itself, so the Country entries here are the same objects the
        // lookups search.
        return pays;
    }

    public List<GenericKeyValueItem> getPaysSepa() {
        return paysSepa;
    }

    public List<GenericKeyValueItem> getPecHospitaliereRaisonsAdmission() {
        return pecHospitaliereRaisonsAdmission;
    }

    public List<GenericKeyValueItem> getStatutsDemandesRemboursement() {
        return statutsDemandesRemboursement;
    }
}
