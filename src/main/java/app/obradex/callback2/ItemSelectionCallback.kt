/*
 * Callback reporting a named item's new selected or unselected state.
 */
package app.obradex.callback2

interface ItemSelectionCallback {

    fun onSelectionChanged(name: String, isSelected: Boolean)
}
