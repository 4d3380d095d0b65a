/*
 * Deep-link targets, each matched by comparing the URI authority with a string resource.
 */
package app.deeplink

import app.resources.ResourceIds

enum class DeeplinkDestination(val pathResourceId: Int) {
    FIND_PROFESSIONAL(ResourceIds.findProfessionalPath),
    DISPLAY(ResourceIds.displayPath)
}
