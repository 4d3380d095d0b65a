/*
 * Implements activity lifecycle hooks and notification settings on top of the Airship SDK. The
 * lifecycle hooks only log. setInAppMessagesAllowed pauses or resumes Airship in-app automation as
 * a whole, so screenName only reaches the log and the last call wins over earlier ones from other
 * screens. setPushEnabled turns user notifications on or off in the push manager. Both use
 * shared(), so Airship must already be set up.
 */
package com.selvivan.henner.core.push.accengage

import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import com.selvivan.henner.core.push.ActivityCallbacks
import com.selvivan.henner.core.push.NotificationSettings
import com.urbanairship.UAirship
import com.urbanairship.automation.InAppAutomation

class AccengageActivityCallbacks(private val activity: AppCompatActivity) : ActivityCallbacks, NotificationSettings
{
	override fun onResume()
	{
		Log.d("acme.accengage", "onResume")
	}

	override fun onPause()
	{
		Log.d("acme.accengage", "onPause")
	}

	override fun onNewIntent(intent: Intent)
	{
		Log.d("acme.accengage", "onNewIntent")
	}

	override fun setInAppMessagesAllowed(screenName: String, allowed: Boolean)
	{
		Log.d("acme.accengage", "Allow inApp messages for $screenName: $allowed")
		InAppAutomation.shared().setPaused(!allowed)
	}

	override fun setPushEnabled(enabled: Boolean)
	{
		Log.d("acme.accengage", "Allow push messages: $enabled")
		UAirship.shared().getPushManager().setUserNotificationsEnabled(enabled)
	}
}
