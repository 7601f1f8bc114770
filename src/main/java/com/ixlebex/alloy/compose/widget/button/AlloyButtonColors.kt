/*
 * Contract for resolving a button's background and content colors from its enabled flag and
 * interaction source, each returned as a Compose State so readers see later changes.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface AlloyButtonColors {

    @Composable
    fun backgroundColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color>

    @Composable
    fun contentColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color>

}
