/*
 * Declares the credentials, pinned domains and URL parts that the Retrofit client setup reads.
 */
package app.error

interface ApiConfigurationProvider {
    val credentials:String
    val pinnedDomains:List<String>
    val baseUrl:String
    val apiPath:String
}
