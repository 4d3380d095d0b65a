package com.selvivan.henner.core.push

/**
 * The screen name tells which screen the in-app setting applies to.
 */
interface NotificationSettings
{
	fun setInAppMessagesAllowed(screenName: String, allowed: Boolean)

	fun setPushEnabled(enabled: Boolean)

	/** A screen shows in-app messages once its data is loaded. */
	fun setLoaded(screenName: String, loaded: Boolean) = setInAppMessagesAllowed(screenName, loaded)
}
