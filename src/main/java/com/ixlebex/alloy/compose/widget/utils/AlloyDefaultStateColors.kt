/*
 * Picks one of two fixed colors by the enabled flag and exposes the choice as Compose State.
 */
package com.ixlebex.alloy.compose.widget.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultStateColors(
    private val colorEnabled: Color,
    private val colorDisabled: Color
) : AlloyStateColors {

    /**
     * rememberUpdatedState keeps one State object across recompositions, updating its value when
     * enabled changes.
     */
    @Composable
    override fun color(enabled: Boolean): State<Color> = rememberUpdatedState(
        if (enabled) colorEnabled else colorDisabled
    )
}
