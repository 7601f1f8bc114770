/*
 * Contract for a colour chosen by whether a component is enabled, returned as Compose state.
 */
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AlloyStateColors {
    @Composable
    fun color(enabled: Boolean): State<Color>
}
