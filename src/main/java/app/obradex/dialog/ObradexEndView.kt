/*
 * View contract for the end dialog: shared message display plus dismissal.
 */
package app.obradex.dialog

import app.resources.StateAndMessagesView

interface ObradexEndView : StateAndMessagesView<ObradexEndPresenter> {

    fun dismissDialog()
}
