package com.selvivan.henner.core.activities

import com.selvivan.henner.core.network.referenceTable.SpecialityReferenceLoader
import d.g.c.a.y

/**
 * Passed by BaseAuthentActivity to obtain its SpecialityReferenceLoader delegate.
 */
class ReferenceRequestDelegateFactory:
    y<SpecialityReferenceLoader>()
