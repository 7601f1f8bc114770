/*
 * Holds a leading icon, an optional click handler and the coloring inputs. When invoked, it hands
 * them to AlloyEditTextFoundation.AlloyEditTextIcon with a state color pair built from
 * leadingIconColor, resolved with the flag true and then false.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

internal class AlloyEditTextOutlineLeadingIcon(
    private val leadingIcon: Painter,
    private val onLeadingIconClick: (() -> Unit)?,
    private val colors: AlloyEditTextColors,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() {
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
}
