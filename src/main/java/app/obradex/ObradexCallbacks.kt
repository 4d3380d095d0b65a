package app.obradex

/**
 * Contract with a loading flag setter, its matching getter, and a reset.
 */
interface ObradexCallbacks {

    fun setLoading(loading: Boolean)

    fun getIsLoading(): Boolean

    fun reset()
}
