package com.selvivan.henner.core.push

import android.os.Looper
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService()
{
	/**
	 * Called when message is received.
	 *
	 * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
	 */
	override fun onMessageReceived(remoteMessage: RemoteMessage)
	{
		Log.i("acme.push", "onMessageReceived from Sender ID: " + remoteMessage.from)

		// Only messages whose data is non-empty are forwarded to Airship; any other message is only
		// logged.
		if (remoteMessage.data.isNotEmpty())
		{
			com.urbanairship.push.fcm.AirshipFirebaseIntegration.processMessageSync(applicationContext, remoteMessage)
		}
		else
		{
			// Logs the literal "null" when getNotification() returns null.
			Log.d("acme.push", "Notification message: body=" + (remoteMessage.notification?.body
							?: "null"))
		}
	}

	/**
	 * Called when the registration token is refreshed.
	 */
	override fun onNewToken(token: String)
	{
		super.onNewToken(token)

		Log.d("acme.push", "Refreshed token")

		// The Airship call below needs a looper on the current thread.
		if (Looper.myLooper() == null)
		{
			Looper.prepare()
		}
		com.urbanairship.push.fcm.AirshipFirebaseIntegration.processNewToken(applicationContext)
	}
}
