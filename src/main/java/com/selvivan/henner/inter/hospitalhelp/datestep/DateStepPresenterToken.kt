package com.selvivan.henner.inter.hospitalhelp.datestep

import d.g.c.a.y

/**
 * Passed to injector.injector.b to obtain this fragment's presenter.
 */
class DateStepPresenterToken : y<HospitalHelpDateStepPresenter>()
