/*
 * Holds the two category lists of a FAQ item's taxonomy, FAQ categories and client categories.
 * Either list may be null when its key is absent or does not hold an array in the JSON.
 */
package com.selvivan.henner.core.models.utilsInformation;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FAQTaxonomy {
    @JsonField(name = "faq-category")
    private List<FAQCategory> faqCategories;
    @JsonField(name = "client")
    private List<FAQCategory> clients;

    public List<FAQCategory> getClients() {
        return clients;
    }

    public List<FAQCategory> getFaqCategories() {
        return faqCategories;
    }

    public void setClients(List<FAQCategory> clients) {
        this.clients = clients;
    }

    public void setFaqCategories(List<FAQCategory> faqCategories) {
        this.faqCategories = faqCategories;
    }
}
