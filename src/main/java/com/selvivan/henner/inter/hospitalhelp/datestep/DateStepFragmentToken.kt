/*
 * Kodein type token for HospitalHelpDateStepFragment, used when binding the fragment as an
 * instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.inter.hospitalhelp.datestep

import com.github.salomonbrys.kodein.TypeReference

internal class DateStepFragmentToken : TypeReference<HospitalHelpDateStepFragment>()
