package com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Represents the colors used by an Alloy TextEditor.
 *
 * See [AlloyTextEditorControlSizeDefaultColors] for the default implementation that follows
 * Material Design specifications.
 */
@Stable
interface AlloyTextEditorControlSizeColors {

    /**
     * Represents the accessory's (icons / title) content color, depending on [enabled].
     *
     * @param enabled whether the accessory is enabled or not
     */
    @Composable
    fun accessoryContentColor(enabled: Boolean): State<Color>

    /**
     * Represents the accessory's border color, depending on [enabled].
     *
     * @param enabled whether the accessory is enabled or not
     */
    @Composable
    fun accessoryBorderColor(enabled: Boolean): State<Color>

    /**
     * Represents the accessory's background color, depending on [enabled].
     *
     * @param enabled whether the accessory is enabled or not
     */
    @Composable
    fun accessoryBackgroundColor(enabled: Boolean): State<Color>
}
