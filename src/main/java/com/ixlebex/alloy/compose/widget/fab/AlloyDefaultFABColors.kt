/*
 * Picks floating action button colors from its enabled and pressed state: each method watches the
 * given interaction source for presses and returns the matching disabled, pressed or normal color
 * as Compose State.
 */
package com.ixlebex.alloy.compose.widget.fab

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultFABColors(
    private val backgroundColor: Color,
    private val pressedBackgroundColor: Color,
    private val disabledBackgroundColor: Color,
    private val contentColor: Color,
    private val pressedContentColor: Color,
    private val disabledContentColor: Color,
) : AlloyFABColors {

    @Composable
    override fun backgroundColor(enabled: Boolean, interactionSource: MutableInteractionSource): State<Color> {
        // Collecting the press state makes the caller recompose when a press starts or ends, so
        // the color follows the touch.
        val pressed by interactionSource.collectIsPressedAsState()
        // Disabled outranks pressed: with enabled false and a press active,
        // disabledBackgroundColor is still returned.
        return rememberUpdatedState(
            if (!enabled) disabledBackgroundColor
            else if (pressed) pressedBackgroundColor
            else backgroundColor
        )
    }

    @Composable
    override fun contentColor(enabled: Boolean, interactionSource: MutableInteractionSource): State<Color> {
        val pressed by interactionSource.collectIsPressedAsState()
        // Uses the same priority as backgroundColor, so background and content switch together.
        return rememberUpdatedState(
            if (!enabled) disabledContentColor
            else if (pressed) pressedContentColor
            else contentColor
        )
    }
}
