/*
 * Kodein type token for the Int invoice-number argument used when resolving the presenter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.obradex.beneficiaryselector

import com.github.salomonbrys.kodein.TypeReference

internal class InvoiceNumberTypeToken : TypeReference<Int>()
