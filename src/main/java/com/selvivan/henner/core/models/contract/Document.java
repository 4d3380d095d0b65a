/*
 * Holds one document entry: extension, a fluxBase64 string, an integer identifier, an identifier
 * type, file name, size as text and title. Its mapper fills it through the setters and reads it
 * back through the getters. Equality and hashing rest on the identifier, file name, size, title
 * and fluxBase64 together.
 */
package com.selvivan.henner.core.models.contract;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Objects;

@JsonObject
public class Document {

    public String getExtension() {
        return extension;
    }

    public String getFluxBase64() {
        return fluxBase64;
    }

    public int getIdentifier() {
        return identifier;
    }

    public String getIdentifierType() {
        return identifierType;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Strings are compared in full, so comparing long fluxBase64 values costs time in proportion
     * to their length.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Document document = (Document) o;
        return identifier == document.identifier &&
               Objects.equals(fileName, document.fileName) &&
               Objects.equals(size, document.size) &&
               Objects.equals(title, document.title) &&
               Objects.equals(fluxBase64, document.fluxBase64);
    }

    /**
     * Decimal text of the identifier, never null: 42 gives "42", and a Document whose identifier
     * was never set gives "0".
     */
    public String getIdentifierText() {
        return String.valueOf(identifier);
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Built from the same five fields as equals, so equal documents hash alike; hashing also reads
     * the whole fluxBase64 string.
     */
    @Override
    public int hashCode() {
        return Objects.hash(identifier, fileName, size, title, fluxBase64);
    }

    @JsonField
    private String extension;

    @JsonField
    private String fluxBase64;

    @JsonField
    private int identifier;

    @JsonField
    private String identifierType;

    @JsonField
    private String fileName;

    /**
     * Stored as text rather than a number, so it is never parsed or validated as a size.
     */
    @JsonField
    private String size;

    @JsonField
    private String title;

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setFluxBase64(String fluxBase64) {
        this.fluxBase64 = fluxBase64;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setIdentifierType(String identifierType) {
        this.identifierType = identifierType;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
