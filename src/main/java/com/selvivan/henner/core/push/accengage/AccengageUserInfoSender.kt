/*
 * Sends the user's profile to the Airship channel as named attributes, blanks those attributes
 * again, or marks a pass connection. Each method opens one attribute editor, chains setAttribute
 * calls and ends with apply(), which commits the batch. A missing string value is written as a
 * single space rather than left out.
 */
package com.selvivan.henner.core.push.accengage

import com.selvivan.henner.core.push.UserInfoSink
import com.urbanairship.UAirship

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccengageUserInfoSender : UserInfoSink
{
	// Birth dates are formatted with no zone suffix, using the device's default time zone.
	private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

	/**
	 * Set the User Info to accengage.
	 */
	override fun setUserInfo(id: String?, firstName: String?, lastName: String?,
	                         civility: String?, civilityCode: String?, birthDate: Date?,
	                         collective: Boolean?, beneficiaryCount: Int?, childrenLeaving: Boolean?,
	                         leaving: Boolean?, commercialGroup: String?, dematCard: String?,
	                         contract: String?, teletransmissionState: String?)
	{
		val itor = UAirship.shared().getChannel().editAttributes()

		// Lowercases the first name, then titlecases its first letter, so "jEAN-marc" becomes
		// "Jean-marc". An empty name stays empty, and a null name becomes a single space.
		val fName = firstName?.run {
			val temp = this.lowercase(Locale.getDefault())
			if (temp.isNotEmpty())
			{
				if (temp[0].isLowerCase())
				{
					temp[0].titlecase(Locale.getDefault()) + temp.substring(1)
				}
				else
				{
					// Reached when the first character has no lower-case form, such as a digit.
					temp[0].toString() + temp.substring(1)
				}
			}
			else
			{
				temp
			}
		} ?: " "

		// Booleans go out as the strings "true" or "false", with null counted as false. A null
		// count is sent as -1, and a null collective flag as Individuel.
		itor.setAttribute("IdPersHnet", id ?: " ").setAttribute("Prenom", fName)
						.setAttribute("Nom", lastName ?: " ")
						.setAttribute("Civilite", civility ?: " ")
						.setAttribute("CodeCivilite", civilityCode ?: " ")
						.setAttribute("DateNaissance", if (birthDate != null) dateFormat.format(birthDate) else " ")
						.setAttribute("TypeContrat", if (collective == true) "Collectif" else "Individuel")
						.setAttribute("NombreBeneficiaires", beneficiaryCount ?: -1)
						.setAttribute("EnfantSortants", (if (childrenLeaving == true) "true" else "false"))
						.setAttribute("Sortants", (if (leaving == true) "true" else "false"))
						.setAttribute("GroupeCommercial", commercialGroup ?: " ")
						.setAttribute("carte_demat", dematCard ?: " ")
						.setAttribute("contrat", contract ?: " ")
						.setAttribute("etat_teletransmission", teletransmissionState ?: " ")
						.apply()
	}

	/**
	 * Set the Named User to accengage.
	 */
	override fun setNamedUser(namedUser: String?)
	{
		UAirship.shared().getNamedUser().setId(namedUser)
	}

	/**
	 * Reset the User Info from accengage.
	 */
	override fun resetUserInfo()
	{
		val itor = UAirship.shared().getChannel().editAttributes()
		// Overwrites each attribute rather than removing it: text becomes a space, counts become
		// -1 and the birth date becomes a fixed placeholder.
		itor.setAttribute("IdPersHnet", " ").setAttribute("Prenom", " ").setAttribute("Nom", " ").setAttribute("Civilite", " ")
						.setAttribute("CodeCivilite", -1).setAttribute("DateNaissance", "1900-01-01T00:00:00")
						.setAttribute("TypeContrat", " ")
						.setAttribute("NombreBeneficiaires", -1).setAttribute("EnfantSortants", " ").setAttribute("Sortants", " ")
						.setAttribute("GroupeCommercial", " ")
						.setAttribute("carte_demat", " ")
						.setAttribute("contrat", " ")
						.setAttribute("etat_teletransmission", " ")
						.apply()
	}

	/**
	 * Set the pass connection flag in the User Info.
	 */
	override fun setPassConnected()
	{
		val itor = UAirship.shared().getChannel().editAttributes()
		// resetUserInfo does not touch this attribute, so the flag stays set after a reset.
		itor.setAttribute("HennerPassConnexion", "Y").apply()
	}
}
