@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.inter.hospitalhelp.datestep

import com.github.salomonbrys.kodein.TypeReference

/**
 * Passed to injector.injector.Instance to obtain this fragment's presenter.
 */
internal class DateStepPresenterToken : TypeReference<HospitalHelpDateStepPresenter>()
