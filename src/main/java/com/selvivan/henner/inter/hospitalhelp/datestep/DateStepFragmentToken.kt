package com.selvivan.henner.inter.hospitalhelp.datestep

import d.g.c.a.y

/**
 * Passed together with this fragment instance in provideOverridingModule.
 */
class DateStepFragmentToken : y<HospitalHelpDateStepFragment>()
