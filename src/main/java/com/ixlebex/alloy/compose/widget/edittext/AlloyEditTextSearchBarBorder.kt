/*
 * Draws the search bar outline by passing the alloy colours, the theme's small shape and fixed
 * thicknesses to the Material border box, which follows focus and error through the shared
 * interaction source.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Border for the Search Bar
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AlloyEditTextSearchBarBorder(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: AlloyEditTextColors
) {
    // Arguments are positional: after colors come the shape, the focused border thickness and then
    // the unfocused one.
    TextFieldDefaults.BorderBox(
        enabled,
        isError,
        interactionSource,
        colors,
        AlloyTheme.shapes.small,
        1.dp,
        (-1).dp
    )
}
