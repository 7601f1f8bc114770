/*
 * Supplies the enabled and disabled color pairs for secondary badges in three tones, rebuilt from
 * the current theme on each read. Every getter is @Composable because it reads AlloyTheme.colors,
 * so it can only be called during composition. neutral reuses the secondary text colors, while
 * positive and negative build their pair through AlloyStateColorsDefault.colors.
 */
package com.ixlebex.alloy.compose.widget.badge

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.AlloyTextColor
import com.ixlebex.alloy.compose.widget.text.tokens.AlloyTextTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.compose.widget.utils.fromToken

object AlloyBadgeSecondaryColorsDefault {

    val neutral: AlloyStateColors
        @Composable get() = AlloyTextColor.secondary

    /**
     * positive and negative share TextInactive when disabled and differ only in their enabled
     * color.
     */
    val positive: AlloyStateColors
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(AlloyThemeTokens.Tertiary_10_700),
            disabledColor = AlloyTheme.colors.fromToken(AlloyThemeTokens.TextInactive)
        )

    val negative: AlloyStateColors
        /**
         * negative's enabled color comes from the text alert token rather than a theme color
         * token.
         */
        @Composable get() = AlloyStateColorsDefault.colors(
            enabledColor = AlloyTheme.colors.fromToken(AlloyTextTokens.alertTextColor),
            disabledColor = AlloyTheme.colors.fromToken(AlloyThemeTokens.TextInactive)
        )
}
