/*
 * Contract the presenter uses to push filter criteria into the screen.
 */
package app.reimbursement.filter

import app.resources.StateAndMessagesView
import app.search.model.SearchCriteria

interface ReimbursementFilterView : StateAndMessagesView<ReimbursementFilterPresenter> {

    fun showFilters(viewModel: SearchCriteria)
}
