/*
 * App sections a deep link can open, each named by a string label that matchSection compares with
 * the first path segment.
 */
package app.deeplink

import app.resources.ResourceIds

enum class DeeplinkSection(val labelRes: Int) {
    HOME(ResourceIds.homeSection),
    REIMBURSMENTS(ResourceIds.reimbursementsSection),
    MYDEMANDS(ResourceIds.myDemandsSection),
    HEALTH_BOOK(ResourceIds.healthBookSection),
    HEALTH_HOME(ResourceIds.healthHomeSection)
}
