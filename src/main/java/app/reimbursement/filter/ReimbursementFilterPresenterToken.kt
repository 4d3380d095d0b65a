/*
 * Kodein type token the fragment uses to get its presenter.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.reimbursement.filter

import com.github.salomonbrys.kodein.TypeReference

internal class ReimbursementFilterPresenterToken : TypeReference<ReimbursementFilterPresenter>()
