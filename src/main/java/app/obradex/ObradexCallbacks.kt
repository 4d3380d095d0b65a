/*
 * Declares a mutable loading flag and a reset action for implementers.
 */
package app.obradex

interface ObradexCallbacks {

    var isLoading: Boolean

    fun reset()
}
