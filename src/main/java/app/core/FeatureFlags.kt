/*
 * Immutable holder of five boolean flags, all fixed at construction.
 */
package app.core

class FeatureFlags(
    val isHennerPlus: Boolean,
    val isMyHenner: Boolean,
    val isMyUHCG: Boolean,
    val isHennerXN: Boolean,
    val isHollard: Boolean,
)
