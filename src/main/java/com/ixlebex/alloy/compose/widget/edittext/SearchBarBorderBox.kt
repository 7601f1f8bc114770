/*
 * Draws the search bar's outline by delegating to Material's experimental border box with the
 * theme's small shape, which is why the whole file opts in.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

internal class SearchBarBorderBox(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val colors: AlloyEditTextColors
) {
    @Composable
    operator fun invoke() {
        // The focused border is 1 dp thick. The border color comes from colors, driven by the
        // enabled flag, the error flag and the shared interaction source.
        TextFieldDefaults.BorderBox(
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            colors = colors,
            shape = AlloyTheme.shapes.small,
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = (-1).dp
        )
    }
}
