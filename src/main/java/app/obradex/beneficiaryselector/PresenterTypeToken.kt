package app.obradex.beneficiaryselector

import d.g.c.a.y

/**
 * Token typed on BeneficiarySelectorPresenter. The fragment passes it when resolving its
 * presenter.
 */
class PresenterTypeToken : y<BeneficiarySelectorPresenter>()
