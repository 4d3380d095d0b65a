/*
 * Type token under which the fragment binds itself as the confirmation view.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.ui.obradex.create.confirmation

import com.github.salomonbrys.kodein.TypeReference

internal class ViewTypeToken : TypeReference<ObradexConfirmationView>()
