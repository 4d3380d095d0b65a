package app.reimbursement.filter

import d.g.c.a.y

/**
 * Paired with this fragment instance in provideOverridingModule.
 */
class ReimbursementFilterFragmentToken : y<ReimbursementFilterFragment>()
