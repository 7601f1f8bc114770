/*
 * Renders the search bar's leading icon through the shared edit-text icon composable, with colors
 * for both enabled states resolved up front.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class SearchBarLeadingIcon(
    private val leadingIcon: Painter,
    private val onLeadingIconClick: (() -> Unit)?,
    private val colors: AlloyEditTextColors,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean
) {

    @Composable
    operator fun invoke() {
        // Both color lookups run on every composition. Only enabled differs between them, while
        // the error flag and interaction source feed each one. The real enabled flag is passed
        // alongside them, and a null click callback is forwarded as is.
        AlloyEditTextFoundation.AlloyEditTextIcon(
            painter = leadingIcon,
            onClick = onLeadingIconClick,
            colors = AlloyStateColorsDefault.colors(
                enabledColor = colors.leadingIconColor(
                    enabled = true,
                    isError = isError,
                    interactionSource = interactionSource
                ).value,
                disabledColor = colors.leadingIconColor(
                    enabled = false,
                    isError = isError,
                    interactionSource = interactionSource
                ).value
            ),
            enabled = enabled
        )
    }
}
