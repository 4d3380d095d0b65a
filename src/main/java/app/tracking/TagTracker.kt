/*
 * Abstracts analytics into screen views by name and events as a variable list of strings.
 */
package app.tracking

interface TagTracker {
    fun trackScreen(screenName : String)
    fun trackEvents(vararg event : String)
}
