package app.reimbursement.filter

import d.g.c.a.y

/**
 * Used as a key in the fragment's overriding module.
 */
class ReimbursementFilterViewToken :
    y<ReimbursementFilterView>()
