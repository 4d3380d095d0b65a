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
	override fun o(remoteMessage: RemoteMessage)
	{
		Log.i("acme.push", "onMessageReceived from Sender ID: " + remoteMessage.e())

		// Only messages whose c() is non-empty are forwarded to Airship; any other message is only
		// logged.
		if (remoteMessage.c().isNotEmpty())
		{
			com.urbanairship.push.fcm.a.a(applicationContext, remoteMessage)
		}
		else
		{
			// Logs the literal "null" when E() returns null.
			Log.d("acme.push", "Notification message: body=" + (remoteMessage.E()?.a()
							?: "null"))
		}
	}

	/**
	 * Called when the registration token is refreshed.
	 */
	override fun q(token: String)
	{
		super.q(token)

		Log.d("acme.push", "Refreshed token")

		// The Airship call below needs a looper on the current thread.
		if (Looper.myLooper() == null)
		{
			Looper.prepare()
		}
		com.urbanairship.push.fcm.a.b(applicationContext)
	}
}
