/*
 * Lifecycle events that an activity forwards to the push layer.
 */
package com.selvivan.henner.core.push

import android.content.Intent

interface ActivityCallbacks
{
	fun onResume()

	fun onPause()

	fun onNewIntent(intent: Intent)
}
