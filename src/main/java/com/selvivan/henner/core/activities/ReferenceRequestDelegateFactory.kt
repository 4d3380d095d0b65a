/*
 * Captures the SpecialityReferenceLoader type for the Kodein lookup that supplies
 * BaseAuthentActivity's speciality reference loader.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.selvivan.henner.core.activities

import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader
import com.github.salomonbrys.kodein.TypeReference

internal class ReferenceRequestDelegateFactory:
    TypeReference<SpecialityReferenceLoader>()
