/*
 * Packages an outlined button's settings into a no-argument composable lambda object. Calling it
 * draws AlloyButtonFoundation.AlloyOutlinedButton with a BorderStroke, and the icon and text
 * settings go into an AlloyButtonOutlineContentSlot. It is the flat variant with a border.
 */
package com.ixlebex.alloy.compose.widget.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Not meant to be used outside of AlloyButtonFoundation.
 */
internal class AlloyButtonOutlineContent(
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val borderColorToken: AlloyThemeTokens,
    private val colors: AlloyButtonColors,
    private val contentPadding: PaddingValues,
    private val leadingIcon: Painter?,
    private val text: String?,
    private val textStyle: TextStyle,
    private val iconPadding: Float
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // It keeps a theme token rather than a color, because fromToken resolves borderColorToken
        // against AlloyTheme.colors each time invoke runs. The border color therefore follows the
        // active theme, while its width always comes from AlloyButtonDefaults.buttonBorderStroke.
        // The shape is likewise read from AlloyTheme.shapes.large on each call.
        AlloyButtonFoundation.AlloyOutlinedButton(
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            enabled = enabled,
            shape = AlloyTheme.shapes.large,
            border = BorderStroke(
                AlloyButtonDefaults.buttonBorderStroke,
                fromToken(AlloyTheme.colors, borderColorToken)
            ),
            colors = colors,
            contentPadding = contentPadding,
            content = AlloyButtonOutlineContentSlot(
                leadingIcon = leadingIcon,
                text = text,
                textStyle = textStyle,
                iconPadding = iconPadding,
                enabled = enabled
            )
        )
    }
}
