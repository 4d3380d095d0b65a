package app.dalbevia

import d.g.c.a.y

/**
 * Passed to injector.b() as the delegate source for the fragment's presenter.
 */
internal class PresenterToken: y<DalbeviaPresenter>()
