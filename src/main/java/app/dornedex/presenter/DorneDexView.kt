package app.dornedex.presenter

import app.resources.StateAndMessagesView

/**
 * Ties the state-and-message view contract to DorneDexPresenter.
 */
interface DorneDexView : StateAndMessagesView<DorneDexPresenter>
