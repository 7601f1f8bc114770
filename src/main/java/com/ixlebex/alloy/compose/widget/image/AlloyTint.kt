package com.ixlebex.alloy.compose.widget.image

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.image.tokens.AlloyIconToken
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * Each getter reads AlloyTheme.colors and is evaluated on every read. The object stores nothing,
 * so a theme change is picked up on the next composition.
 */
object AlloyTint {
    /**
     * Every named tint uses disabledIconColor for its disabled state. Only the enabled token
     * differs between them.
     */
    @get:Composable
    val gray: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.primaryIconColor
            ), disabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.disabledIconColor
            )
        )

    /**
     * The enabled state maps to IconInverse through contrastIconColor, not to a white color value.
     */
    @get:Composable
    val white: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.contrastIconColor

            ),
            disabled = fromToken(color = AlloyTheme.colors, token = AlloyIconToken.disabledIconColor)
        )

    @get:Composable
    val blue: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.brandIconColor
            ),
            disabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.disabledIconColor
            )
        )

    @get:Composable
    val red: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.alertIconColor
            ),
            disabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.disabledIconColor
            )
        )

    @get:Composable
    val orange: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.warningIconColor
            ),
            disabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.disabledIconColor
            )
        )

    @get:Composable
    val green: AlloyStateColors
        get() = AlloyStateColorsDefault.colors(
            enabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.successIconColor
            ),
            disabled = fromToken(
                color = AlloyTheme.colors,
                token = AlloyIconToken.disabledIconColor
            )
        )

    /**
     * Passes no arguments, so both states come entirely from the defaults of
     * AlloyStateColorsDefault.colors.
     */
    @get:Composable
    val noTint: AlloyStateColors
        get() = AlloyStateColorsDefault.colors()
}
