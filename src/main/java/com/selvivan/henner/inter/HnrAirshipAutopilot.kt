package com.selvivan.henner.inter

import android.content.Context
import com.henner.R
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot

class HnrAirshipAutopilot : Autopilot() {

    override fun f(context: Context): AirshipConfigOptions {
        // Keys and secrets come from string resources; allowed origins come from AllowedOrigins.
        return AirshipConfigOptions.Builder()
            .d0(context.getString(R.string.development_app_key))
            .e0(context.getString(R.string.development_app_secret))
            .p0(context.getString(R.string.production_app_key))
            .q0(context.getString(R.string.production_app_secret))
            .j0(true)
            .u0("EU")
            .h0(0)
            .w0(AllowedOrigins.allowedOrigins)
            .M()

    }
}
