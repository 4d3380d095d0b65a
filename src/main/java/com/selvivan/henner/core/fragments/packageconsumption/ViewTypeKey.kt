/*
 * Type token under which the fragment binds itself as ConsumptionByYearView.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.fragments.packageconsumption

import com.github.salomonbrys.kodein.TypeReference

internal class ViewTypeKey : TypeReference<ConsumptionByYearView>()
