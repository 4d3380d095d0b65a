/*
 * Request body that wraps a ResMedSearch, written under the JSON key "reseauxSoins".
 */
package com.selvivan.henner.core.models.resMed;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ResMedRequest {

    @JsonField
    private ResMedSearch search;

    public ResMedSearch getSearch() {
        return search;
    }

    public void setSearch(ResMedSearch search) {
        this.search = search;
    }

    /**
     * Used by the JSON mapper, which creates the object first and sets the search afterwards.
     */
    public ResMedRequest() {
        /** empty for deserialization **/
    }
    public ResMedRequest(ResMedSearch search) {
        this.search = search;
    }
}
