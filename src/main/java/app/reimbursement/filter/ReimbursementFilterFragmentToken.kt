/*
 * Kodein type token naming the ReimbursementFilterFragment type for bindings.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.reimbursement.filter

import com.github.salomonbrys.kodein.TypeReference

internal class ReimbursementFilterFragmentToken : TypeReference<ReimbursementFilterFragment>()
