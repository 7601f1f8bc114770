/*
 * Builds the default color set for the size control from AlloyTheme, lets callers override any of
 * the six colors, and wraps them in AlloyDefaultTextEditorControlSizeColors.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.textsize

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

object AlloyTextEditorControlSizeDefaultColors {
    /**
     * Kotlin evaluates default arguments in order, so each disabled default is read from its
     * enabled parameter after any override. For example, passing Color.Red as
     * accessoryContentColor makes the disabled content color red at ContentAlpha.disabled alpha.
     * The disabled background defaults to the enabled background unchanged, so only the content
     * and border fade.
     */
    @Composable
    fun colors(
            accessoryContentColor: Color = AlloyTheme.colors.primaryVariant,
            disabledAccessoryContentColor: Color = accessoryContentColor.copy(ContentAlpha.disabled),
            accessoryBorderColor: Color = AlloyTheme.colors.tertiary_07_200,
            disabledAccessoryBorderColor: Color = accessoryBorderColor.copy(ContentAlpha.disabled),
            accessoryBackgroundColor: Color = AlloyTheme.colors.surface,
            disabledAccessoryBackgroundColor: Color = accessoryBackgroundColor
    ): AlloyTextEditorControlSizeColors =
            AlloyDefaultTextEditorControlSizeColors(
                    accessoryContentColor = accessoryContentColor,
                    disabledAccessoryContentColor = disabledAccessoryContentColor,
                    accessoryBorderColor = accessoryBorderColor,
                    disabledAccessoryBorderColor = disabledAccessoryBorderColor,
                    accessoryBackgroundColor = accessoryBackgroundColor,
                    disabledAccessoryBackgroundColor = disabledAccessoryBackgroundColor
            )
}
