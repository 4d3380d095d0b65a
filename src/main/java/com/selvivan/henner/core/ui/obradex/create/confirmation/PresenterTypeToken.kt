/*
 * Type token Kodein uses to resolve the confirmation presenter for the fragment.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.github.salomonbrys.kodein.TypeReference

internal class PresenterTypeToken : TypeReference<ObradexConfirmationPresenter>()
