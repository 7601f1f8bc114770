/*
 * Sets navigation options that restore a destination's saved state.
 */
package com.ixlebex.android.components.locations.lbs.core

import androidx.navigation.NavOptionsBuilder

internal val NavigateToPathRestoreState: NavOptionsBuilder.() -> Unit = {
    restoreState = true
}
