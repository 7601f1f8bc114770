/*
 * Holds four fixed colors and returns the enabled or disabled one for the progress arc and the
 * track as Compose State. rememberUpdatedState keeps the same State object across recompositions
 * and only updates its value, so flipping enabled swaps the color without creating new state.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class AlloyDefaultProgressIndicatorColors(
    private val progressColor: Color,
    private val progressColorDisabled: Color,
    private val backgroundColor: Color,
    private val backgroundColorDisabled: Color
) :
    AlloyProgressIndicatorColors {

    @Composable
    override fun progressColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) progressColor else progressColorDisabled)
    }

    @Composable
    override fun backgroundColor(enabled: Boolean): State<Color> {
        return rememberUpdatedState(if (enabled) backgroundColor else backgroundColorDisabled)
    }
}
