package app.obradex.callback

/**
 * Notifies that a callback has been done.
 */
interface ActivationCallback {

    /**
     * Called once activation has completed. It carries no status or other argument.
     */
    fun onActivated()

}
