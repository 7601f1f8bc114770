/*
 * Draws the search bar's leading icon through the shared edit text icon helper. It resolves the
 * leading icon colour for both the enabled and the disabled case and hands the pair on with the
 * real enabled flag.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Leading icon for the Search Bar
 */
@Composable
internal fun AlloyEditTextSearchBarLeadingIcon(
    leadingIcon: Painter,
    onLeadingIconClick: (() -> Unit)?,
    colors: AlloyEditTextColors,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean
) {
    // Each colour is read from its State during composition, so a change in focus or error
    // triggers recomposition and a new pair is built.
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
