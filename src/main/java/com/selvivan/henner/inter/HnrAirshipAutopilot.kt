/*
 * Builds Airship's configuration when Autopilot asks for it. Keys and secrets come from string
 * resources, and the production pair is used because production mode is on. The EU site is chosen,
 * and the URL allow list comes from AllowedOrigins.
 */
package com.selvivan.henner.inter

import android.content.Context
import com.henner.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot

class HnrAirshipAutopilot : Autopilot() {

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        return AirshipConfigOptions.Builder()
            .setDevelopmentAppKey(context.getString(R.string.development_app_key))
            .setDevelopmentAppSecret(context.getString(R.string.development_app_secret))
            .setProductionAppKey(context.getString(R.string.production_app_key))
            .setProductionAppSecret(context.getString(R.string.production_app_secret))
            .setInProduction(true)
            .setSite("EU")
            .setEnabledFeatures(0)
            .setUrlAllowList(AllowedOrigins.allowedOrigins)
            .build()

    }
}
