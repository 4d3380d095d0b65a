package com.selvivan.henner.core.push

import java.util.Date

/**
 * Every field is nullable. The shown implementation sends a placeholder instead of omitting a
 * field.
 */
interface UserInfoSink
{
	/**
	 * Set the User Info to accengage.
	 */
	fun setUserInfo(id: String?, firstName: String?, lastName: String?,
	                civility: String?, civilityCode: String?, birthDate: Date?,
	                collective: Boolean?, beneficiaryCount: Int?, childrenLeaving: Boolean?,
	                leaving: Boolean?, commercialGroup: String?, dematCard: String?,
	                contract: String?, teletransmissionState: String?)

	/**
	 * Set the Named User to accengage.
	 */
	fun setNamedUser(namedUser: String?)

	/**
	 * Reset the User Info from accengage.
	 */
	fun resetUserInfo()

	/**
	 * Set the pass connection flag in the User Info.
	 */
	fun setPassConnected()
}
