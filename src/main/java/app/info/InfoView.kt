package app.info

import app.resources.StateAndMessagesView

/**
 * The useful-information screen as its presenter sees it: it lists the phone contacts given.
 */
interface InfoView : StateAndMessagesView<InfoPresenter> {
    fun showContacts(contacts: List<Map.Entry<String, String>>)
}
