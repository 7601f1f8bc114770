/*
 * Keeps six fixed colors and, for each of three accessory parts (content, background and border),
 * returns the enabled or disabled one during composition. Each result is wrapped in
 * rememberUpdatedState, so a caller gets a State whose value follows the latest enabled flag
 * across recompositions.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Stable
internal class AlloyDefaultTextEditorControlSizeColors(
        private val accessoryContentColor: Color,
        private val disabledAccessoryContentColor: Color,
        private val accessoryBorderColor: Color,
        private val disabledAccessoryBorderColor: Color,
        private val accessoryBackgroundColor: Color,
        private val disabledAccessoryBackgroundColor: Color
) : AlloyTextEditorControlSizeColors {

    /**
     * The State object is kept for this call site, and only its value is replaced when enabled
     * changes.
     */
    @Composable
    override fun accessoryContentColor(enabled: Boolean): State<Color> =
            rememberUpdatedState(if (enabled) accessoryContentColor else disabledAccessoryContentColor)

    @Composable
    override fun accessoryBackgroundColor(enabled: Boolean): State<Color> =
            rememberUpdatedState(if (enabled) accessoryBackgroundColor else disabledAccessoryBackgroundColor)

    @Composable
    override fun accessoryBorderColor(enabled: Boolean): State<Color> =
            rememberUpdatedState(if (enabled) accessoryBorderColor else disabledAccessoryBorderColor)
}
