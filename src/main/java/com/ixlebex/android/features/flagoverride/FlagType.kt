/*
 * Kinds of flag that a FlagOverrideItem records in its flagType field.
 */
package com.ixlebex.android.features.flagoverride

enum class FlagType {
    MIN_REQUIRED,
    PROJECT,
    USER,
    LOCAL
}
