package app.dornedex.presenter

import d.g.c.a.y

/**
 * Key the fragment passes to the injector to get its presenter.
 */
class DorneDexPresenterType : y<DorneDexPresenter>()
