package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Holds only the rendered title text; the package-private setter lets mappers in this package fill
 * it.
 */
@JsonObject
public class WordpressItemTitle {
    @JsonField
    private String rendered;

    public String getRendered() {
        return rendered;
    }

    public String getText() { return rendered; } // the name the news, FAQ, glossary and quiz screens read

    void setRendered(String rendered) {
        this.rendered = rendered;
    }
}
