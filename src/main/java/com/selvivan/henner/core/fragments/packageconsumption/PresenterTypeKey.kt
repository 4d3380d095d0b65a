/*
 * Type token the fragment uses to fetch its ConsumptionByYearPresenter from the injector.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.fragments.packageconsumption

import com.github.salomonbrys.kodein.TypeReference

internal class PresenterTypeKey : TypeReference<ConsumptionByYearPresenter>()
