/*
 * Toolbar, back-navigation and tab controls of the host, reached by casting the activity or
 * context.
 */
package app.resources

interface MainHostControls {
    fun setNavigationEnabled(enabled: Boolean)

    fun updateTabState(tag: String, enabled: Boolean)

    fun setTitleRes(titleRes: Int)

    fun setTitle(title: String)

    fun selectTab(index: Int)
}
