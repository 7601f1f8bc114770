/*
 * States a FlagOverrideItem can hold: on, off, or none set.
 */
package com.ixlebex.android.features.flagoverride

enum class OverrideState {
    ON,
    OFF,
    NONE
}
