/*
 * Exposes theme values to composables: colors come from the LocalAlloyColors composition local,
 * typography and shapes from MaterialTheme, so the getters must run inside composition.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable

object AlloyTheme {
    val colors: AlloyColors
        @Composable
        get() = LocalAlloyColors.current

    val typography: Typography
        @Composable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable
        get() = MaterialTheme.shapes
}
