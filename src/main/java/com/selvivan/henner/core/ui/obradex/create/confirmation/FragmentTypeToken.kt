/*
 * Type token that lets Kodein bind the confirmation fragment as an instance.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeToken : TypeReference<ObradexConfirmationFragment>()
