/*
 * Routes an incoming deep-link URI to one of three screens, depending on which state the base
 * class reports: starting, logged in or not logged in. Each handler passes the URI on as the
 * intent's data and then closes this activity.
 */
package com.selvivan.henner.inter.activities

import android.content.Intent
import android.net.Uri
import com.selvivan.henner.core.activities.BaseDeepLinkActivity

class DeepLinkReceiverActivity : BaseDeepLinkActivity() {

    override fun onDeepLinkWhenStarting(uri: Uri) {
        startActivity(
            Intent(this, AuthentActivity::class.java).apply { this.data = uri }
        )
        finish()
    }

    override fun onDeepLinkLoggedIn(uri: Uri) {
        startActivity(
            Intent(this, MainActivity::class.java).apply { this.data = uri }
        )
        finish()
    }

    override fun onDeepLinkNotLoggedIn(uri: Uri) {
        startActivity(
            Intent(this, SplashActivity::class.java).apply { this.data = uri }
        )
        finish()
    }
}
