package com.selvivan.henner.core.push.accengage

import com.selvivan.henner.core.push.DataCollectionControl
import com.urbanairship.UAirship

class AccengageDataCollection : DataCollectionControl
{
	override fun setDataCollectionEnabled(enabled: Boolean)
	{
		// Privacy features are passed as bit flags.
		val privacyManager = UAirship.M().A()
		// Enabling passes 255 to d(). Disabling passes 255 to c() and then only five single-bit
		// values (103 in total) to d().
		if (enabled)
		{
			privacyManager.d(255)
		}
		else
		{
			privacyManager.c(255)
			privacyManager.d(32, 64, 4, 2, 1)
		}
	}
}
