/*
 * Draws the solid text field's leading icon through the shared icon helper. It computes the
 * enabled and disabled leading icon colours for the current error and interaction state and
 * forwards the optional click callback unchanged.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Leading icon for the Solid box text field
 */
@Composable
internal fun AlloyEditTextSolidLeadingIcon(
    leadingIcon: Painter,
    onLeadingIconClick: (() -> Unit)?,
    colors: AlloyEditTextColors,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean
) {
    // Both colour variants are read now. Because they are read from State, they update when focus
    // or error changes.
    AlloyEditTextFoundation.AlloyEditTextIcon(
        leadingIcon,
        onLeadingIconClick,
        AlloyStateColorsDefault.colors(
            colors.leadingIconColor(true, isError, interactionSource).value,
            colors.leadingIconColor(false, isError, interactionSource).value
        ),
        enabled
    )
}
