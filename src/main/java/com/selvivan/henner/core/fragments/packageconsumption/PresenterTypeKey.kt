package com.selvivan.henner.core.fragments.packageconsumption

import d.g.c.a.y

/**
 * Given to the injector to obtain the fragment's presenter delegate.
 */
class PresenterTypeKey : y<ConsumptionByYearPresenter>()
