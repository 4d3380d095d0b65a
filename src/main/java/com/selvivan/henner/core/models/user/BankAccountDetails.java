/*
 * Holds one bank account record as 34 string fields and one boolean flag, each annotated for JSON
 * mapping. BankAccountDetails$$JsonObjectMapper reads and writes these fields through the
 * French-named accessors. The English-named accessors at the end reach the same storage, so a
 * value set under either name is seen by both and by JSON output. equals and hashCode cover every
 * field, clone copies them, and reset blanks them to empty strings and false.
 */
package com.selvivan.henner.core.models.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

/**
 * The mapper creates instances with new BankAccountDetails(), so the implicit no-argument
 * constructor must stay accessible. Cloneable is what lets the super.clone call in clone succeed.
 */
@JsonObject @SuppressWarnings("PMD")
public class BankAccountDetails implements Cloneable {

    /**
     * The banque fields form one address and the agence fields below form a separate one. Each
     * maps to its own JSON key, for example banque_adresseLigne1 versus agence_adresseLigne1.
     */
    @JsonField private String banqueAdresseLigne1;
    @JsonField private String banqueAdresseLigne2;
    @JsonField private String banqueAdresseLigne3;
    @JsonField private String banqueCodePostal;
    @JsonField private String banquePays;
    @JsonField private String banqueVille;
    /**
     * Kept next to libelleDeviseReglement, but the two are independent strings and nothing in this
     * class keeps them in step.
     */
    @JsonField private String deviseReglement;
    @JsonField private String libelleDeviseReglement;
    @JsonField private String libellePays;
    /**
     * Unlike the other agence fields, its JSON key has no underscore (agenceLibellePays rather
     * than agence_libellePays), and it has no English alias below.
     */
    @JsonField private String agenceLibellePays;
    @JsonField private String agenceAdresseLigne1;
    @JsonField private String agenceAdresseLigne2;
    @JsonField private String agenceAdresseLigne3;
    @JsonField private String agenceCodePostal;
    @JsonField private String agenceVille;
    @JsonField private String agencePays;
    /**
     * Also reachable as getBicCode/setBicCode. Both pairs touch this same field, so either setter
     * can be used and the other getter sees the result.
     */
    @JsonField private String codeBic;
    @JsonField private String codePays;
    @JsonField private String iban;
    @JsonField private String telephone;
    @JsonField private String domiciliationBancaire;

    public String getLibelleDeviseReglement() {
        return libelleDeviseReglement;
    }

    public void setTitulaireCompte(String titulaireCompte) {
        this.titulaireCompte = titulaireCompte;
    }

    public String getLibellePays() {
        return libellePays;
    }

    public void setTypeCompte(String typeCompte) {
        this.typeCompte = typeCompte;
    }

    public String getLibelleTypeCompte() {
        return libelleTypeCompte;
    }

    public void setValeurCodeRoutageSecondaire(String valeurCodeRoutageSecondaire) {
        this.valeurCodeRoutageSecondaire = valeurCodeRoutageSecondaire;
    }

    public String getNomAgenceBancaire() {
        return nomAgenceBancaire;
    }

    public void setVariable1(String variable1) {
        this.variable1 = variable1;
    }

    public void setVariable2(String variable2) {
        this.variable2 = variable2;
    }

    public String getNumeroCompte() {
        return numeroCompte;
    }

    public void setVariable3(String variable3) {
        this.variable3 = variable3;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitulaireCompte() {
        return titulaireCompte;
    }

    public String getTypeCompte() {
        return typeCompte;
    }

    public String getValeurCodeRoutageSecondaire() {
        return valeurCodeRoutageSecondaire;
    }

    public String getVariable1() {
        return variable1;
    }

    public String getVariable2() {
        return variable2;
    }

    public String getVariable3() {
        return variable3;
    }

    /**
     * Uses the get prefix for a boolean. The mapper's serialize calls this exact name, so renaming
     * it, for example to isEnZoneSepa, requires the matching change there.
     */
    public boolean getEnZoneSepa() {
        return enZoneSepa;
    }

    public void setAgenceLibellePays(String agenceLibellePays) {
        this.agenceLibellePays = agenceLibellePays;
    }

    public void setAgenceAdresseLigne1(String agenceAdresseLigne1) {
        this.agenceAdresseLigne1 = agenceAdresseLigne1;
    }

    public void setAgenceAdresseLigne2(String agenceAdresseLigne2) {
        this.agenceAdresseLigne2 = agenceAdresseLigne2;
    }

    public void setAgenceAdresseLigne3(String agenceAdresseLigne3) {
        this.agenceAdresseLigne3 = agenceAdresseLigne3;
    }

    public void setAgenceCodePostal(String agenceCodePostal) {
        this.agenceCodePostal = agenceCodePostal;
    }

    public void setAgencePays(String agencePays) {
        this.agencePays = agencePays;
    }

    public void setAgenceVille(String agenceVille) {
        this.agenceVille = agenceVille;
    }

    public void setBanqueAdresseLigne1(String banqueAdresseLigne1) {
        this.banqueAdresseLigne1 = banqueAdresseLigne1;
    }

    public void setBanqueAdresseLigne2(String banqueAdresseLigne2) {
        this.banqueAdresseLigne2 = banqueAdresseLigne2;
    }

    public void setBanqueAdresseLigne3(String banqueAdresseLigne3) {
        this.banqueAdresseLigne3 = banqueAdresseLigne3;
    }

    public void setBanqueCodePostal(String banqueCodePostal) {
        this.banqueCodePostal = banqueCodePostal;
    }

    public void setBanquePays(String banquePays) {
        this.banquePays = banquePays;
    }

    public void setBanqueVille(String banqueVille) {
        this.banqueVille = banqueVille;
    }

    /**
     * Copies each field through Object.clone, which the Cloneable marker permits, so the declared
     * CloneNotSupportedException does not arise for this class. Every field is a String or a
     * boolean, so the copy shares only immutable values and a later set on one object never shows
     * in the other. Callers must cast the Object result.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAgenceLibellePays() {
        return agenceLibellePays;
    }

    public void setCodeAgenceBancaire(String codeAgenceBancaire) {
        this.codeAgenceBancaire = codeAgenceBancaire;
    }

    public void setCodeBic(String codeBic) {
        this.codeBic = codeBic;
    }

    /**
     * Primitive, so unlike the string fields it cannot be null. A new instance, or JSON that sends
     * null, reads as false, and equals cannot tell an unset flag from false.
     */
    @JsonField private boolean enZoneSepa;

    /**
     * Compares all 35 fields. Because it uses getClass rather than instanceof, a subclass instance
     * never equals a plain BankAccountDetails even with identical values. null and "" count as
     * different, so a parsed record with a key absent is not equal to one that has been reset.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BankAccountDetails that = (BankAccountDetails) o;
        // enZoneSepa is boxed for Objects.equals, which then compares Boolean values and gives the
        // same result as ==.
        return Objects.equals(codeBic, that.codeBic) &&
                Objects.equals(deviseReglement, that.deviseReglement) &&
                Objects.equals(codePays, that.codePays) &&
                Objects.equals(domiciliationBancaire, that.domiciliationBancaire) &&
                Objects.equals(iban, that.iban) &&
                Objects.equals(libelleDeviseReglement, that.libelleDeviseReglement) &&
                Objects.equals(libellePays, that.libellePays) &&
                Objects.equals(titulaireCompte, that.titulaireCompte) &&
                Objects.equals(enZoneSepa, that.enZoneSepa) &&
                Objects.equals(numeroCompte, that.numeroCompte) &&
                Objects.equals(variable1, that.variable1) &&
                Objects.equals(variable2, that.variable2) &&
                Objects.equals(variable3, that.variable3) &&
                Objects.equals(banqueAdresseLigne1, that.banqueAdresseLigne1) &&
                Objects.equals(banqueAdresseLigne2, that.banqueAdresseLigne2) &&
                Objects.equals(banqueAdresseLigne3, that.banqueAdresseLigne3) &&
                Objects.equals(banqueCodePostal, that.banqueCodePostal) &&
                Objects.equals(banqueVille, that.banqueVille) &&
                Objects.equals(codeAgenceBancaire, that.codeAgenceBancaire) &&
                Objects.equals(agenceAdresseLigne1, that.agenceAdresseLigne1) &&
                Objects.equals(agenceAdresseLigne2, that.agenceAdresseLigne2) &&
                Objects.equals(agenceAdresseLigne3, that.agenceAdresseLigne3) &&
                Objects.equals(agencePays, that.agencePays) &&
                Objects.equals(agenceLibellePays, that.agenceLibellePays) &&
                Objects.equals(agenceCodePostal, that.agenceCodePostal) &&
                Objects.equals(agenceVille, that.agenceVille) &&
                Objects.equals(codeRoutageSecondaire, that.codeRoutageSecondaire) &&
                Objects.equals(libelleCodeRoutageSecondaire, that.libelleCodeRoutageSecondaire) &&
                Objects.equals(typeCompte, that.typeCompte) &&
                Objects.equals(libelleTypeCompte, that.libelleTypeCompte) &&
                Objects.equals(idPasseport, that.idPasseport) &&
                Objects.equals(nomAgenceBancaire, that.nomAgenceBancaire) &&
                Objects.equals(telephone, that.telephone) &&
                Objects.equals(valeurCodeRoutageSecondaire, that.valeurCodeRoutageSecondaire) &&
                Objects.equals(banquePays, that.banquePays);
    }

    public String getAgenceAdresseLigne1() {
        return agenceAdresseLigne1;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public String getAgenceAdresseLigne2() {
        return agenceAdresseLigne2;
    }

    public void setCodeRoutageSecondaire(String codeRoutageSecondaire) {
        this.codeRoutageSecondaire = codeRoutageSecondaire;
    }

    public String getAgenceAdresseLigne3() {
        return agenceAdresseLigne3;
    }

    /**
     * Hashes the same 35 fields that equals compares, so equal objects get equal hashes; a field
     * added to one method must be added to the other. The hash depends on mutable fields, so
     * changing a field through a setter after using the object as a HashMap key or HashSet element
     * leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                codeBic,
                deviseReglement,
                codePays,
                domiciliationBancaire,
                iban,
                libelleDeviseReglement,
                libellePays,
                titulaireCompte,
                enZoneSepa,
                numeroCompte,
                variable1,
                variable2,
                variable3,
                banqueAdresseLigne1,
                banqueAdresseLigne2,
                banqueAdresseLigne3,
                banqueCodePostal,
                banqueVille,
                codeAgenceBancaire,
                agenceAdresseLigne1,
                agenceAdresseLigne2,
                agenceAdresseLigne3,
                agencePays,
                agenceLibellePays,
                agenceCodePostal,
                agenceVille,
                codeRoutageSecondaire,
                libelleCodeRoutageSecondaire,
                typeCompte,
                libelleTypeCompte,
                idPasseport,
                nomAgenceBancaire,
                telephone,
                valeurCodeRoutageSecondaire,
                banquePays);
    }

    public String getAgenceCodePostal() {
        return agenceCodePostal;
    }

    public void setDeviseReglement(String deviseReglement) {
        this.deviseReglement = deviseReglement;
    }

    public String getAgencePays() {
        return agencePays;
    }

    public void setDomiciliationBancaire(String domiciliationBancaire) {
        this.domiciliationBancaire = domiciliationBancaire;
    }

    public String getAgenceVille() {
        return agenceVille;
    }

    public String getBanqueAdresseLigne1() {
        return banqueAdresseLigne1;
    }

    public String getBanqueAdresseLigne2() {
        return banqueAdresseLigne2;
    }

    public void setEnZoneSepa(boolean enZoneSepa) {
        this.enZoneSepa = enZoneSepa;
    }

    public String getBanqueAdresseLigne3() {
        return banqueAdresseLigne3;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBanqueCodePostal() {
        return banqueCodePostal;
    }

    public void setIdPasseport(String idPasseport) {
        this.idPasseport = idPasseport;
    }

    public String getBanquePays() {
        return banquePays;
    }

    public void setLibelleCodeRoutageSecondaire(String libelleCodeRoutageSecondaire) {
        this.libelleCodeRoutageSecondaire = libelleCodeRoutageSecondaire;
    }

    public String getBanqueVille() {
        return banqueVille;
    }

    public void setLibelleDeviseReglement(String libelleDeviseReglement) {
        this.libelleDeviseReglement = libelleDeviseReglement;
    }

    public String getCodeAgenceBancaire() {
        return codeAgenceBancaire;
    }

    public String getCodeBic() {
        return codeBic;
    }

    public void setLibellePays(String libellePays) {
        this.libellePays = libellePays;
    }

    public String getCodePays() {
        return codePays;
    }

    public String getCodeRoutageSecondaire() {
        return codeRoutageSecondaire;
    }

    public void setLibelleTypeCompte(String libelleTypeCompte) {
        this.libelleTypeCompte = libelleTypeCompte;
    }

    public String getDeviseReglement() {
        return deviseReglement;
    }

    public String getDomiciliationBancaire() {
        return domiciliationBancaire;
    }

    public void setNomAgenceBancaire(String nomAgenceBancaire) {
        this.nomAgenceBancaire = nomAgenceBancaire;
    }

    public String getIban() {
        return iban;
    }

    public void setNumeroCompte(String numeroCompte) {
        this.numeroCompte = numeroCompte;
    }

    public String getIdPasseport() {
        return idPasseport;
    }

    public String getLibelleCodeRoutageSecondaire() {
        return libelleCodeRoutageSecondaire;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * These fields are declared after the methods but are mapped, compared and hashed like those
     * at the top. Their position in the class has no effect on the JSON key order, which the
     * mapper fixes.
     */
    @JsonField private String titulaireCompte;
    @JsonField private String typeCompte;
    /**
     * variable1 to variable3 use the same names as JSON keys and have no English alias below.
     */
    @JsonField private String variable1;
    @JsonField private String variable2;
    @JsonField private String variable3;
    @JsonField private String codeAgenceBancaire;
    /**
     * Three related strings: codeRoutageSecondaire, libelleCodeRoutageSecondaire and
     * valeurCodeRoutageSecondaire. The English aliases expose the code and the value but not the
     * libelle.
     */
    @JsonField private String codeRoutageSecondaire;
    @JsonField private String libelleCodeRoutageSecondaire;
    @JsonField private String libelleTypeCompte;
    @JsonField private String idPasseport;
    @JsonField private String nomAgenceBancaire;
    @JsonField private String numeroCompte;
    @JsonField private String valeurCodeRoutageSecondaire;

    /**
     * Sets all 35 fields to a blank value: "" for each string and false for the flag. The mapper
     * only skips null strings, so a reset record serializes with every key present and empty. It
     * is also not equal to a new instance, whose strings are null.
     */
    public void reset() {
        codeBic = "";
        deviseReglement = "";
        codePays = "";
        domiciliationBancaire = "";
        iban = "";
        libelleDeviseReglement = "";
        libellePays = "";
        titulaireCompte = "";
        // The only non-string field, cleared to the same false a new instance starts with.
        enZoneSepa = false;
        numeroCompte = "";
        variable1 = "";
        variable2 = "";
        variable3 = "";
        banqueAdresseLigne1 = "";
        banqueAdresseLigne2 = "";
        banqueAdresseLigne3 = "";
        banqueCodePostal = "";
        banqueVille = "";
        codeAgenceBancaire = "";
        agenceAdresseLigne1 = "";
        agenceAdresseLigne2 = "";
        agenceAdresseLigne3 = "";
        agencePays = "";
        agenceLibellePays = "";
        agenceCodePostal = "";
        agenceVille = "";
        codeRoutageSecondaire = "";
        libelleCodeRoutageSecondaire = "";
        typeCompte = "";
        libelleTypeCompte = "";
        idPasseport = "";
        nomAgenceBancaire = "";
        telephone = "";
        valeurCodeRoutageSecondaire = "";
        banquePays = "";
    }

    // The English names the profile screen calls, each reading or writing the French field above.
    public String getAccountHolder() { return titulaireCompte; }
    /**
     * Each alias reads or writes its field directly with no conversion. For example,
     * setAccountHolder("X") makes getTitulaireCompte() return "X", and serialization then writes
     * "X" under the titulaireCompte key.
     */
    public void setAccountHolder(String value) { titulaireCompte = value; }
    public String getAccountNumber() { return numeroCompte; }
    public void setAccountNumber(String value) { numeroCompte = value; }
    public String getAccountType() { return typeCompte; }
    public void setAccountType(String value) { typeCompte = value; }
    public String getAgencyAddressLine1() { return agenceAdresseLigne1; }
    public void setAgencyAddressLine1(String value) { agenceAdresseLigne1 = value; }
    public String getAgencyAddressLine2() { return agenceAdresseLigne2; }
    public void setAgencyAddressLine2(String value) { agenceAdresseLigne2 = value; }
    public String getAgencyAddressLine3() { return agenceAdresseLigne3; }
    public void setAgencyAddressLine3(String value) { agenceAdresseLigne3 = value; }
    public String getAgencyCity() { return agenceVille; }
    public void setAgencyCity(String value) { agenceVille = value; }
    /**
     * getAgencyCode maps to codeAgenceBancaire, not to nomAgenceBancaire, which is reached through
     * getBankAgencyName.
     */
    public String getAgencyCode() { return codeAgenceBancaire; }
    public void setAgencyCode(String value) { codeAgenceBancaire = value; }
    public String getAgencyCountry() { return agencePays; }
    public void setAgencyCountry(String value) { agencePays = value; }
    public String getAgencyPostalCode() { return agenceCodePostal; }
    public void setAgencyPostalCode(String value) { agenceCodePostal = value; }
    public String getBankAddressLine1() { return banqueAdresseLigne1; }
    public void setBankAddressLine1(String value) { banqueAdresseLigne1 = value; }
    public String getBankAddressLine2() { return banqueAdresseLigne2; }
    public void setBankAddressLine2(String value) { banqueAdresseLigne2 = value; }
    public String getBankAddressLine3() { return banqueAdresseLigne3; }
    public void setBankAddressLine3(String value) { banqueAdresseLigne3 = value; }
    public String getBankAgencyName() { return nomAgenceBancaire; }
    public void setBankAgencyName(String value) { nomAgenceBancaire = value; }
    public String getBankCity() { return banqueVille; }
    public void setBankCity(String value) { banqueVille = value; }
    public String getBankCountry() { return banquePays; }
    public void setBankCountry(String value) { banquePays = value; }
    public String getBankDomiciliation() { return domiciliationBancaire; }
    public void setBankDomiciliation(String value) { domiciliationBancaire = value; }
    public String getBankPostalCode() { return banqueCodePostal; }
    public void setBankPostalCode(String value) { banqueCodePostal = value; }
    public String getBicCode() { return codeBic; }
    public void setBicCode(String value) { codeBic = value; }
    public String getCountryCode() { return codePays; }
    public void setCountryCode(String value) { codePays = value; }
    /**
     * The currency alias reaches deviseReglement only. libelleDeviseReglement has no English name
     * and is reachable only through its French accessors.
     */
    public String getCurrencyCode() { return deviseReglement; }
    public void setCurrencyCode(String value) { deviseReglement = value; }
    public String getPassportId() { return idPasseport; }
    public void setPassportId(String value) { idPasseport = value; }
    public String getPhone() { return telephone; }
    public void setPhone(String value) { telephone = value; }
    public String getSecondaryRoutingCode() { return codeRoutageSecondaire; }
    public void setSecondaryRoutingCode(String value) { codeRoutageSecondaire = value; }
    public String getSecondaryRoutingValue() { return valeurCodeRoutageSecondaire; }
    public void setSecondaryRoutingValue(String value) { valeurCodeRoutageSecondaire = value; }
    /**
     * This name has only a getter, so writes to libellePays go through setLibellePays.
     * agenceLibellePays and libelleTypeCompte likewise have no alias.
     */
    public String getCountryLabel() { return libellePays; }
}
