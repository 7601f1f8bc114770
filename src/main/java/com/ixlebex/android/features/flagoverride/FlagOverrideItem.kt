/*
 * Pairs a flag name with its override state and the kind of flag.
 */
package com.ixlebex.android.features.flagoverride

data class FlagOverrideItem(
    val flagName: String,
    val state: OverrideState,
    val flagType: FlagType
)
