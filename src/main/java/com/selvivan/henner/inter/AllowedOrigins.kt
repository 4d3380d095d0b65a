/*
 * Holds wildcard patterns matching any subdomain of two hosts, each over both https and http.
 */
package com.selvivan.henner.inter

internal object AllowedOrigins {

    private val ALLOWED_ORIGINS = arrayOf("https://*.company.example", "http://*.company.example", "https://*.company-fr.example", "http://*.company-fr.example")

    val allowedOrigins: Array<String>
        get() = ALLOWED_ORIGINS
}
