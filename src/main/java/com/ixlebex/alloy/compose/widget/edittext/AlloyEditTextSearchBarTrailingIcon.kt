/*
 * Draws the search bar's trailing icon through the shared edit text icon helper. It resolves the
 * trailing icon colour for both the enabled and the disabled case and passes that pair together
 * with the real enabled flag.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * Trailing icon for the Search Bar
 */
@Composable
internal fun AlloyEditTextSearchBarTrailingIcon(
    trailingIcon: Painter,
    onTrailingIconClick: (() -> Unit)?,
    colors: AlloyEditTextColors,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    enabled: Boolean
) {
    // Reading .value subscribes this composable to the colour State, so the pair is rebuilt
    // whenever isError or the interaction state changes the colour.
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
