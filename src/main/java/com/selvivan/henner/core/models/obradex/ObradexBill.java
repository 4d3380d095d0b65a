/*
 * Holds one bill's values for the JSON mapper, which fills it through the setters while parsing
 * and reads it back through the getters when serializing. Three of the boolean flags are stored
 * under names starting with est, which the mapper uses as keys, while their accessors drop that
 * prefix. equals and hashCode cover all thirteen fields, so two bills read from the same JSON
 * compare equal as long as the nested Beneficiary and ObradexStatement values compare equal too.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.selvivan.henner.core.models.user.Beneficiary;

import java.util.List;
import java.util.Objects;

/**
 * Plain JSON model read and written by ObradexBill$$JsonObjectMapper. The JSON keys are the
 * field names, so renaming a field changes the wire format.
 */
@JsonObject
public class ObradexBill {

    /**
     * Defaults to 0, which is also what the mapper stores for a null or unreadable value.
     */
    @JsonField
    private int numero;

    /**
     * Stored as float, so amounts read from JSON doubles keep only about seven significant digits.
     */
    @JsonField
    private float montant;

    @JsonField
    private String codeDevise;

    @JsonField
    private String libelleDevise;

    @JsonField
    private String commentaire;

    @JsonField
    private String codePays;

    @JsonField
    private String libellePays;

    /**
     * null when the key was absent or not an array, and then left out on output; an empty list is
     * kept and written as [].
     */
    @JsonField
    private List<Beneficiary> beneficiaires;

    @JsonField
    private boolean estEditable;

    @JsonField
    private boolean estSupprimable;

    @JsonField
    private boolean estFinalise;

    @JsonField
    private boolean indicateurFactureOriginaleRequise;

    /**
     * A single nested object; it stays null when the key is absent and is then left out on output.
     */
    @JsonField
    private ObradexStatement releves;

    public List<Beneficiary> getBeneficiaires() {
        return beneficiaires;
    }

    public String getCodeDevise() {
        return codeDevise;
    }

    public String getCodePays() {
        return codePays;
    }

    public String getCommentaire() {
        return commentaire;
    }

    public String getLibelleDevise() {
        return libelleDevise;
    }

    public String getLibellePays() {
        return libellePays;
    }

    public float getMontant() {
        return montant;
    }

    public int getNumero() {
        return numero;
    }

    public ObradexStatement getReleves() {
        return releves;
    }

    /**
     * The mapper pairs this getter and setEditable with the key estEditable, not with a key named
     * after the accessor.
     */
    public boolean isEditable() {
        return estEditable;
    }

    public boolean isFinalise() {
        return estFinalise;
    }

    public boolean isSupprimable() {
        return estSupprimable;
    }

    public boolean isIndicateurFactureOriginaleRequise() {
        return indicateurFactureOriginaleRequise;
    }

    public void setBeneficiaires(List<Beneficiary> beneficiaires) {
        this.beneficiaires = beneficiaires;
    }

    public void setCodeDevise(String codeDevise) {
        this.codeDevise = codeDevise;
    }

    public void setCodePays(String codePays) {
        this.codePays = codePays;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    public void setEditable(boolean editable) {
        estEditable = editable;
    }

    public void setFinalise(boolean finalise) {
        estFinalise = finalise;
    }

    public void setSupprimable(boolean supprimable) {
        estSupprimable = supprimable;
    }

    public void setIndicateurFactureOriginaleRequise(boolean indicateurFactureOriginaleRequise) {
        this.indicateurFactureOriginaleRequise = indicateurFactureOriginaleRequise;
    }

    public void setLibelleDevise(String libelleDevise) {
        this.libelleDevise = libelleDevise;
    }

    public void setLibellePays(String libellePays) {
        this.libellePays = libellePays;
    }

    public void setMontant(float montant) {
        this.montant = montant;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public void setReleves(ObradexStatement releves) {
        this.releves = releves;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a plain
        // ObradexBill.
        if (o == null || getClass() != o.getClass()) return false;
        ObradexBill that = (ObradexBill) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f; beneficiaires
        // is compared element by element in list order.
        return numero == that.numero &&
                Float.compare(that.montant, montant) == 0 &&
                estEditable == that.estEditable &&
                estSupprimable == that.estSupprimable &&
                estFinalise == that.estFinalise &&
                indicateurFactureOriginaleRequise == that.indicateurFactureOriginaleRequise &&
                Objects.equals(codeDevise, that.codeDevise) &&
                Objects.equals(libelleDevise, that.libelleDevise) &&
                Objects.equals(commentaire, that.commentaire) &&
                Objects.equals(codePays, that.codePays) &&
                Objects.equals(libellePays, that.libellePays) &&
                Objects.equals(beneficiaires, that.beneficiaires) &&
                Objects.equals(releves, that.releves);
    }

    @Override
    public int hashCode() {
        // montant is boxed to Float here, whose hash follows the same rules as the Float.compare
        // test in equals.
        return Objects.hash(numero, montant, codeDevise, libelleDevise, commentaire, codePays, libellePays, beneficiaires, estEditable, estSupprimable, estFinalise, indicateurFactureOriginaleRequise, releves);
    }
}
