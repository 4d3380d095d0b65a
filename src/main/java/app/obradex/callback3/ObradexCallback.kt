/*
 * Callback contract with two no-argument hooks, for refreshing and for dismissing.
 */
package app.obradex.callback3

interface ObradexCallback {
    fun onRefresh()
    fun onDismiss()
}
