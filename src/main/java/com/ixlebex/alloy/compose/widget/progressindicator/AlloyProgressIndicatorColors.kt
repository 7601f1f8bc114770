package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Colors are returned as State so readers recompose when the value changes. Passing enabled =
 * false selects the disabled variant.
 */
interface AlloyProgressIndicatorColors {
    /**
     * Returns the background color of the progress indicator.
     *
     * @param enabled whether the progress indicator is enabled.
     */
    @Composable
    fun backgroundColor(enabled: Boolean): State<Color>

    /**
     * Returns the progress color of the progress indicator.
     *
     * @param enabled whether the progress indicator is enabled.
     */
    @Composable
    fun progressColor(enabled: Boolean): State<Color>
}
