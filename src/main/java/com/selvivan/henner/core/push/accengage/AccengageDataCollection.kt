package com.selvivan.henner.core.push.accengage

import com.selvivan.henner.core.push.DataCollectionControl
import com.urbanairship.UAirship

class AccengageDataCollection : DataCollectionControl
{
	override fun setDataCollectionEnabled(enabled: Boolean)
	{
		// Privacy features are passed as bit flags.
		val privacyManager = UAirship.shared().getPrivacyManager()
		// Enabling passes 255 to enable(). Disabling passes 255 to disable() and then only five
		// single-bit values (103 in total) to enable().
		if (enabled)
		{
			privacyManager.enable(255)
		}
		else
		{
			privacyManager.disable(255)
			privacyManager.enable(32, 64, 4, 2, 1)
		}
	}
}
