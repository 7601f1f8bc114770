/*
 * Renders the search bar's trailing icon through the same shared edit-text icon composable the
 * leading icon uses, with its own color lookup.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class SearchBarTrailingIcon(
    private val trailingIcon: Painter,
    private val onTrailingIconClick: (() -> Unit)?,
    private val colors: AlloyEditTextColors,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // The trailing icon color is looked up twice, once as enabled and once as disabled. Each
        // lookup still receives the current error flag and interaction source, so error or focus
        // changes recolor both. The actual enabled flag is passed separately, and a null click
        // callback goes through unchanged.
        AlloyEditTextFoundation.AlloyEditTextIcon(
            painter = trailingIcon,
            onClick = onTrailingIconClick,
            colors = AlloyStateColorsDefault.colors(
                enabledColor = colors.trailingIconColor(
                    enabled = true,
                    isError = isError,
                    interactionSource = interactionSource
                ).value,
                disabledColor = colors.trailingIconColor(
                    enabled = false,
                    isError = isError,
                    interactionSource = interactionSource
                ).value
            ),
            enabled = enabled
        )
    }
}
