package com.selvivan.henner.core.fragments.packageconsumption

import d.g.c.a.y

/**
 * Used as the first argument of a in provideOverridingModule.
 */
class ViewTypeKey : y<ConsumptionByYearView>()
