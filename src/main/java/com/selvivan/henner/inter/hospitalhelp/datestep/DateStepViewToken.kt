/*
 * Kodein type token for HospitalHelpDateStepView; the fragment binds itself under it.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.inter.hospitalhelp.datestep

import com.github.salomonbrys.kodein.TypeReference

internal class DateStepViewToken : TypeReference<HospitalHelpDateStepView>()
