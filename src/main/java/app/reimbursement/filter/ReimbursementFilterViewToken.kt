/*
 * Kodein type token under which the fragment binds itself as the view.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.reimbursement.filter

import com.github.salomonbrys.kodein.TypeReference

internal class ReimbursementFilterViewToken :
    TypeReference<ReimbursementFilterView>()
