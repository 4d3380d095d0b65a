package app.reimbursement.filter

import d.g.c.a.y

/**
 * The key from which the fragment's presenter property is resolved.
 */
class ReimbursementFilterPresenterToken : y<ReimbursementFilterPresenter>()
