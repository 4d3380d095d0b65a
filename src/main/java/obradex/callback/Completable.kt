/*
 * Declares one no-argument callback, onCompleted, that implementers supply and callers invoke.
 */
package obradex.callback

interface Completable {
    fun onCompleted()
}
