/*
 * Callbacks reporting a page selected or removed, each by its position.
 */
package app.attachment

interface PageNavigationListener {
    fun onPageSelected(position: Int)
    fun onPageRemoved(position: Int)
}
