/*
 * Contract the mail-only presenter uses to push a finished view model to its screen.
 */
package app.obradex.mailonly

import app.obradex.mailonly.model.ObradexMailOnlyViewModel
import app.resources.StateAndMessagesView

interface ObradexMailOnlyView : StateAndMessagesView<ObradexMailOnlyPresenter> {

    fun render(obradexMailOnlyViewModel: ObradexMailOnlyViewModel)
}
