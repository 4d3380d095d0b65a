/*
 * API configuration whose base URL is read once from a string resource when the object is built;
 * credentials, pinned domains and API path are always empty.
 */
package app.error

import android.content.Context
import com.henner.R

class MapsConfig(context: Context) : ApiConfigurationProvider {
    override val baseUrl: String = context.getString(R.string.google_places_api_url)

    override val credentials: String
        get() = ""

    override val pinnedDomains: List<String>
        get() = emptyList()

    override val apiPath: String
        get() = ""
}
