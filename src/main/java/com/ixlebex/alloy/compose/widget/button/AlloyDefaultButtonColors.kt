/*
 * Picks button background and content colors from the enabled flag and the pressed state of an
 * interaction source. Both methods apply the same order: disabled wins over pressed, so a pressed
 * but disabled button still shows the disabled color. Each returns a State that callers read
 * during composition.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultButtonColors(
    private val backgroundColor: Color,
    private val pressedBackgroundColor: Color,
    private val disabledBackgroundColor: Color,
    private val contentColor: Color,
    private val pressedContentColor: Color,
    private val disabledContentColor: Color
) : AlloyButtonColors {
    @Composable
    override fun backgroundColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color> {
        // Collecting the pressed state subscribes this composition to press and release
        // interactions, so it recomposes and picks the new color as the button is pressed and let
        // go.
        val isPressed by interactionSource.collectIsPressedAsState()
        return rememberUpdatedState(
            if (!enabled) disabledBackgroundColor
            else if (isPressed) pressedBackgroundColor
            else backgroundColor
        )
    }

    @Composable
    override fun contentColor(
        enabled: Boolean,
        interactionSource: MutableInteractionSource
    ): State<Color> {
        val isPressed by interactionSource.collectIsPressedAsState()
        return rememberUpdatedState(
            if (!enabled) disabledContentColor
            else if (isPressed) pressedContentColor
            else contentColor
        )
    }
}
