/*
 * Copies response fields into the mutable AppSession holder. applyAuthentication sets the account
 * and beneficiary identifiers and the contract types. applyMemberInformations sets selection keys,
 * loads beneficiaries together with contracts, and then overwrites authorizations and several
 * label-derived fields.
 */
package app.session.mapping

import com.selvivan.henner.core.models.AppSession
import com.selvivan.henner.core.network.response.AuthenticateResponse
import com.selvivan.henner.core.network.response.MemberInformationsResponse

/**
 * Processes authentication response.
 *
 * @param sessionData The app session holder.
 */
fun applyAuthentication(sessionData: AppSession, response: AuthenticateResponse) {
    with(sessionData) {
        accountId = response.authKey
        currentBeneficiaryId = response.user.identifier
        minCount = response.clientId
        setContractTypes(response.commercialGroups)
    }
}

/**
 * Processes memberInformation response.
 *
 * @param sessionData The app session holder.
 */
fun applyMemberInformations(
    sessionData: AppSession,
    response: MemberInformationsResponse,
) {
    with(sessionData) {
        setSelectionKeys(
            response.telephoneCrcPourContratCollectif,
            response.telephoneCrcPourContratIndividuel
        )
        // Receives both lists straight from the response, before the beneficiaries property is
        // replaced a few lines below.
        loadBeneficiaries(response.beneficiaries, response.contracts)

        authorizations = response.authorizations
        beneficiaries = response.beneficiaries
        customerServiceAuthorizations = response.customerServiceAuthorizations
        secondaryId = response.libellePaysOrigine
        extraId = response.libellePaysExpatriation
        ticketId = response.libelleModeReglementPrestations
    }
}
