/*
 * View contract for the Dalbevia screen, adding no members to StateAndMessagesView.
 */
package app.dalbevia

import app.resources.StateAndMessagesView

interface DalbeviaView : StateAndMessagesView<DalbeviaPresenter>
