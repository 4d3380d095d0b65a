/*
 * Declares a navigation contract whose single operation, close, takes no arguments.
 */
package d.e.a.a.g0.l.c.b.navigation

interface RefundNavigator {

    fun close()
}
