/*
 * Holder for a document delivered as strings: a file extension, content kept as the raw string in
 * fluxBase64, an identifier, a file name and a MIME type. All five fields are serialized under
 * their own names and start as null. The mapper fills them through the setters after using the
 * default constructor. Nothing here validates the values or decodes the base64 content.
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DocumentPDF {

    @JsonField
    private String extension;
    @JsonField
    private String fluxBase64;
    @JsonField
    private String identifiant;
    @JsonField
    private String nomFichier;
    @JsonField
    private String typeMime;

    public String getExtension() {
        return extension;
    }

    public String getFluxBase64() {
        return fluxBase64;
    }

    public String getIdentifiant() {
        return identifiant;
    }

    public String getNomFichier() {
        return nomFichier;
    }

    public String getTypeMime() {
        return typeMime;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFluxBase64(String fluxBase64) {
        this.fluxBase64 = fluxBase64;
    }

    public void setIdentifiant(String identifiant) {
        this.identifiant = identifiant;
    }

    public void setNomFichier(String nomFichier) {
        this.nomFichier = nomFichier;
    }

    public void setTypeMime(String typeMime) {
        this.typeMime = typeMime;
    }
}
