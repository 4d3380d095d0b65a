/*
 * Plain holder for the content and name strings that ObradexDocument$$JsonObjectMapper reads from
 * "contenu" and "nom" and writes back.
 */
package com.selvivan.henner.core.models.obradex;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * POJO hosting an obraDex document.
 */

@JsonObject
public class ObradexDocument {

    @JsonField
    private String content;
    @JsonField
    private String name;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
