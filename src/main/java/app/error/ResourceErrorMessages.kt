/*
 * Supplies the error texts from string resources of the given Context. Each getter looks the
 * resource up again on every access, so the text follows the context's current resource
 * configuration instead of being cached.
 */
package app.error

import android.content.Context
import app.resources.ResourceIds

class ResourceErrorMessages(private val context: Context) : ErrorMessages {
    override val timeoutMessage: String
        get() = context.getString(ResourceIds.error_timeout)

    override val applicationMessage: String
        get() = context.getString(ResourceIds.error_application)

    override val serverMessage: String
        get() = context.getString(ResourceIds.error_server)

    override val unknownMessage: String
        get() = context.getString(ResourceIds.unknown_error)

    override val connectivityMessage: String
        get() = context.getString(ResourceIds.error_connectivity)
}
