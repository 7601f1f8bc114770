/*
 * Mirrors the leading icon for the trailing slot: it passes the trailing painter and its optional
 * click handler to AlloyEditTextFoundation.AlloyEditTextIcon. The color pair comes from
 * trailingIconColor with the flag true and then false.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class AlloyEditTextOutlineTrailingIcon(
    private val trailingIcon: Painter,
    private val onTrailingIconClick: (() -> Unit)?,
    private val colors: AlloyEditTextColors,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() {
        AlloyEditTextFoundation.AlloyEditTextIcon(
            trailingIcon,
            onTrailingIconClick,
            AlloyStateColorsDefault.colors(
                colors.trailingIconColor(true, isError, interactionSource).value,
                colors.trailingIconColor(false, isError, interactionSource).value
            ),
            enabled
        )
    }
}
