package com.selvivan.henner.core.ui.obradex.create.confirmation

import d.g.c.a.y

/**
 * The fragment's presenter property is looked up through this.
 */
class PresenterTypeToken : y<ObradexConfirmationPresenter>()
