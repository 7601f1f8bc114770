/*
 * Names the two screen orientations, portrait and landscape, as enum values.
 */
package com.ixlebex.android.files.packages.mobius

enum class ScreenMode {
    Portrait, LandScape
}
