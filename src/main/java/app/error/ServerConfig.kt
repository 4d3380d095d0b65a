/*
 * Resolves the API base URL, path and credentials from string resources. Their names join a
 * prefix, a platform read from manifest meta-data and a suffix. Pinned domains come from a string
 * array resource. Every property access repeats the whole lookup: it reads the meta-data, builds
 * the resource name, finds its identifier and reads the string.
 */
package app.error

import org.apache.commons.lang3.StringUtils

import android.content.Context
import android.content.pm.PackageManager
import app.resources.ArrayRes

class ServerConfig(private val context: Context, private val isHennerNet: Boolean) :
    ApiConfigurationProvider {

    private val apiUrlSuffix = "_api_url"
    private val hennerNetPrefix = "hennernet_"
    private val beApiPrefix = "beapi_"
    private val apiPathSuffix = "_api_path"
    private val credentialsSuffix = "_credentials"

    private val metaDataKey = "com.selvivan.henner.platform"
    private val defaultPlatform = "rec"

    // Falls back to the default platform when the package is not found or the meta-data says "null"
    private fun readPlatformFromMetaData(context: Context): String {
        return try {
            val appInfo = context.packageManager.let { packageManager ->
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }
            val bundle = appInfo.metaData

            // Bundle.getString returns the default when the key is missing, and a literal "null"
            // value is mapped to the default as well.
            val platform = bundle.getString(metaDataKey, defaultPlatform)
            if (StringUtils.equals(platform, "null")) defaultPlatform else platform

        } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
            defaultPlatform
        }
    }

    private fun buildResourceName(suffix: String, prefix: String, context: Context): String {
        val env = readPlatformFromMetaData(context)
        // Example: prefix "hennernet_", platform "rec" and suffix "_api_url" give the resource
        // name "hennernet_rec_api_url".
        return "$prefix$env$suffix"
    }

    private fun getResourceId(name: String, context: Context): Int {
        // A result of 0 means there is no such string resource, which is also what getIdentifier
        // returns when the name is not found.
        return if (context.resources == null) 0
        else
            context.resources.getIdentifier(name,
                "string",
                context.packageName)
    }

    // Only the API URL resource is mandatory; other missing resources resolve to an empty string
    private fun resolveString(suffix: String, prefix: String, context: Context): String {
        val resourceName: String = buildResourceName(suffix, prefix, context)
        val resourceId: Int = getResourceId(resourceName, context)
        return when (resourceId) {
            0 -> {
                if (suffix == apiUrlSuffix) {
                    throw RuntimeException("THE RESOURCE @string/$resourceName IS MANDATORY!")
                } else return ""
            }
            else -> {
                context.getString(resourceId)
            }
        }
    }

    /**
     * true selects hennerNetPrefix and false selects beApiPrefix.
     */
    fun getPrefix(hennerNet: Boolean): String = (if (hennerNet) hennerNetPrefix else null) ?: beApiPrefix

    /**
     * Credentials always use the hennernet prefix, whatever isHennerNet says, and resolve to an
     * empty string when the resource is absent.
     */
    override val credentials: String
        get() = resolveString(credentialsSuffix, hennerNetPrefix, context)

    override val pinnedDomains: List<String>
        get() = context.resources.getStringArray(ArrayRes.certificate_transparency_urls).toList()

    /**
     * Throws RuntimeException when no API URL resource exists for the current prefix and platform.
     */
    override val baseUrl: String
        get() = resolveString(apiUrlSuffix, getPrefix(isHennerNet), context)

    override val apiPath: String
        get() = resolveString(apiPathSuffix, getPrefix(isHennerNet), context)

}
