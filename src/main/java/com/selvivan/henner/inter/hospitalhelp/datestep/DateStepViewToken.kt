package com.selvivan.henner.inter.hospitalhelp.datestep

import d.g.c.a.y

/**
 * Passed in provideOverridingModule to bind this fragment as the view.
 */
class DateStepViewToken : y<HospitalHelpDateStepView>()
