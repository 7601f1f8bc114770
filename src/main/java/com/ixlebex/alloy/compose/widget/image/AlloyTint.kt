/*
 * Supplies named icon tints as AlloyStateColors pairs, each built during composition by resolving
 * AlloyIconToken entries to concrete colors through AlloyTheme.colors.fromToken. Every tint except
 * noTint takes its enabled color from its own token and shares disabledIconColor for the disabled
 * state. The properties are custom @Composable getters with no backing field, so each read
 * rebuilds the pair from the current theme and can only happen from composable code.
 */
package com.ixlebex.alloy.compose.widget.image

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.image.tokens.AlloyIconToken
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.compose.widget.utils.fromToken

object AlloyTint {
    /**
     * gray is the only tint whose enabled color comes from primaryIconColor, which maps to
     * AlloyThemeTokens.IconPrimary.
     */
    val gray: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.primaryIconColor
            ), disabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.disabledIconColor
            )
        )

    /**
     * The enabled color comes from contrastIconColor, which maps to AlloyThemeTokens.IconInverse,
     * so the resulting color depends on the theme's inverse icon token.
     */
    val white: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.contrastIconColor

            ),
            disabledColor = AlloyTheme.colors.fromToken( token = AlloyIconToken.disabledIconColor)
        )

    val blue: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.brandIconColor
            ),
            disabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.disabledIconColor
            )
        )

    val red: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.alertIconColor
            ),
            disabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.disabledIconColor
            )
        )

    val orange: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.warningIconColor
            ),
            disabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.disabledIconColor
            )
        )

    val green: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.successIconColor
            ),
            disabledColor = AlloyTheme.colors.fromToken(
                token = AlloyIconToken.disabledIconColor
            )
        )

    /**
     * No colors are passed, so both states take whatever defaults AlloyStateColorsDefault.colors
     * declares, not any icon token.
     */
    val noTint: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors()
}
