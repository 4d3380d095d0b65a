/*
 * Reports each tag to Airship analytics as a tracked screen, not as a channel tag.
 */
package com.selvivan.henner.core.push.accengage

import android.app.Application

import com.selvivan.henner.core.push.TagManager
import com.urbanairship.UAirship

class AccengageTagManager(private val application: Application) : TagManager
{
	public override fun addTag(tag: String)
	{
		UAirship.shared().getAnalytics().trackScreen(tag)
	}
}
