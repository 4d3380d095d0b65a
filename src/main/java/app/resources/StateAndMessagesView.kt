package app.resources

import com.selvivan.android.mvp.BasePresenter
import com.selvivan.android.mvp.BaseView

/**
 * A [BaseView] that can also display messages and states as a [StateAndMessagesDisplayer].
 */
interface StateAndMessagesView<P : BasePresenter> : BaseView<P>, StateAndMessagesDisplayer
