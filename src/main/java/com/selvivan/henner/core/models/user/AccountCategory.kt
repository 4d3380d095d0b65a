/*
 * Fixed set of two account categories, declared as AE then CR.
 */
package com.selvivan.henner.core.models.user

enum class AccountCategory {
    AE,
    CR
}
