package app.error

/**
 * Credentials and apiPath are empty, and no domains are pinned.
 */
class MapsConfig : ApiConfigurationProvider {
    override val baseUrl: String = "https://maps.googleapis.com"

    override val credentials: String
        get() = ""

    override val pinnedDomains: List<String>
        get() = emptyList()

    override val apiPath: String
        get() = ""
}
