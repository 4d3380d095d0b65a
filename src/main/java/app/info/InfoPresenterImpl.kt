/*
 * On each resume, builds the contact list from the session's current beneficiary and sends it to
 * the view; no beneficiary gives an empty list. Contracts without a management unit, or with a
 * blank fixed phone, are skipped.
 */
package app.info

import app.resources.FlowNavigation
import com.selvivan.android.mvp.MvpPresenter
import com.selvivan.henner.core.models.AppSession
import java.util.AbstractMap

/**
 * Lists, for the current beneficiary, the management units of the contracts (name and phone),
 * each unit once, in contract order.
 */
class InfoPresenterImpl(view: InfoView, navigator: FlowNavigation) :
    MvpPresenter<FlowNavigation, InfoView>(view, navigator), InfoPresenter {

    override fun resume() {
        super.resume()
        view.showContacts(buildContacts())
    }

    private fun buildContacts(): List<Map.Entry<String, String>> {
        val contacts = LinkedHashMap<String, String>()
        val beneficiary = AppSession.getInstance().currentBeneficiary ?: return emptyList()
        for (contract in beneficiary.contracts.orEmpty()) {
            val unit = contract.managementUnit ?: continue
            val phone = unit.coordinates?.phoneFixed
            // The key is the unit name, or the phone when the name is null. The first contract
            // with a given key wins, so unit "North" with phones A then B gives North→A.
            if (!phone.isNullOrBlank() && !contacts.containsKey(unit.name ?: phone)) {
                contacts[unit.name ?: phone] = phone
            }
        }
        return contacts.entries.map { AbstractMap.SimpleEntry(it.key, it.value) }
    }
}
