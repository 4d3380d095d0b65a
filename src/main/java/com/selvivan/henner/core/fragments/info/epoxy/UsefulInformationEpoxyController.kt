/*
 * Builds the useful-information list in a fixed order: a header with glossary, FAQ and
 * presentation shortcuts, then three shortcut rows for the two legal-terms pages and the cookie
 * policy, then one contact card per entry of contactsList. Every click is forwarded to the lambdas
 * given at construction.
 */
package com.selvivan.henner.core.fragments.info.epoxy

import com.airbnb.epoxy.EpoxyController
import com.selvivan.henner.core.models.AppFeature

class UsefulInformationEpoxyController(
    private val onGoToGlossaryClicked: () -> Any,
    private val onGoToFAQClicked: () -> Any,
    private val onGoToPresentationClicked: () -> Any,
    private val onGoToMemberLegalTermsClicked: () -> Any,
    private val onGoToPublicLegalTermsClicked: () -> Any,
    private val onGoToPolicyCookieClicked: () -> Any,
    private val onCallClicked: (String) -> Any
) : EpoxyController() {

    /**
     * Set this before requesting a model build; while it is null, no contact cards are added.
     * Assigning it does not by itself rebuild the list.
     */
    var contactsList: List<Map.Entry<String, String>>? = null

    override fun buildModels() {
        with(this) {
            buildHeader()
            buildFastAccesses()
            buildContactsList()
        }
    }

    protected fun buildHeader() {
        UsefulInformationHeaderEpoxyModel(
            onGoToGlossaryClicked,
            onGoToFAQClicked,
            onGoToPresentationClicked
        ).id("UsefulInformationFragmentHeaderEpoxyModel").addTo(this)
    }

    protected fun buildFastAccesses() {
        FastAccessEpoxyModel(
            AppFeature.HENNER_CGU_ADHERENT,
            onGoToMemberLegalTermsClicked
        ).id("LegalTermsEpoxyModel_Member").addTo(this)
        FastAccessEpoxyModel(
            AppFeature.HENNER_CGU_PUBLIC,
            onGoToPublicLegalTermsClicked
        ).id("LegalTermsEpoxyModel_Public").addTo(this)
        FastAccessEpoxyModel(
            AppFeature.POLICY_COOKIE,
            onGoToPolicyCookieClicked
        ).id("LegalTermsEpoxyModel_Policy_Cookie").addTo(this)
    }

    protected fun buildContactsList() {
        contactsList?.let {
            for ((i, entry) in it.withIndex()) {
                // The phone number doubles as the Epoxy id, so two entries with the same value
                // would produce duplicate ids. The loop position becomes the index that picks the
                // analytics label.
                ContactEpoxyModel(
                        entry,
                        i,
                        onCallClicked
                ).id(entry.value).addTo(this)
            }
        }
    }
}
