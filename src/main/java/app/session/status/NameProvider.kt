/*
 * Exposes a single nullable name value for implementations to supply.
 */
package app.session.status

interface NameProvider {
    val name: String?
}
