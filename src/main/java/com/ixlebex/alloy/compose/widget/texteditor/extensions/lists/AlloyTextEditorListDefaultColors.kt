/*
 * Builds the default list colors from the current AlloyTheme palette and wraps them in
 * AlloyDefaultTextEditorListColors. Every color can be overridden per call, and because the
 * defaults read the theme, the function must run inside composition.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.ui.AlloyTheme

/**
 * Default colors for the [AlloyTextEditorList].
 *
 */
object AlloyTextEditorListDefaultColors {

    /**
     * The pressed content color defaults to whatever contentColor is passed, so by default
     * pressing changes only the background. The disabled background is the surface color at
     * ContentAlpha.disabled alpha.
     */
    @Suppress("HiddenTypeParameter")
    @Composable
    fun textEditorListItemColors(
        backgroundColor: Color = AlloyTheme.colors.surface,
        pressedBackgroundColor: Color = AlloyTheme.colors.primary,
        checkedBackgroundColor: Color = AlloyTheme.colors.primary,
        disabledBackgroundColor: Color = AlloyTheme.colors.surface
            .copy(alpha = ContentAlpha.disabled),
        contentColor: Color = AlloyTheme.colors.primaryVariant,
        pressedContentColor: Color = contentColor,
        checkedContentColor: Color = AlloyTheme.colors.onPrimary,
        disabledContentColor: Color = AlloyTheme.colors.iconInactive,
    ): AlloyTextEditorListColors = AlloyDefaultTextEditorListColors(
        backgroundColor = backgroundColor,
        pressedBackgroundColor = pressedBackgroundColor,
        checkedBackgroundColor = checkedBackgroundColor,
        disabledBackgroundColor = disabledBackgroundColor,
        contentColor = contentColor,
        pressedContentColor = pressedContentColor,
        checkedContentColor = checkedContentColor,
        disabledContentColor = disabledContentColor
    )
}
