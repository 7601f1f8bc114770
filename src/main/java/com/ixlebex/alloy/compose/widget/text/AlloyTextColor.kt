/*
 * Builds composable state-color sets for text roles. Each getter resolves two theme tokens through
 * AlloyTheme.colors.fromToken and passes them to AlloyStateColorsDefault.colors. Only the first
 * token differs between getters; the second is tertiaryText in all five. Because every getter is
 * composable, it must be read inside composition.
 */
package com.ixlebex.alloy.compose.widget.text

import androidx.compose.runtime.Composable
import com.ixlebex.alloy.compose.widget.text.tokens.AlloyTextTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.alloy.compose.widget.utils.fromToken

/**
 * A new role follows the same pattern: a role-specific first token, with tertiaryText kept second.
 */
object AlloyTextColor {
    val primary @Composable get() = AlloyStateColorsDefault
        .colors(
            AlloyTheme.colors.fromToken(AlloyTextTokens.primaryTextColor),
            AlloyTheme.colors.fromToken(AlloyTextTokens.tertiaryText)
        )
    val secondary @Composable get() = AlloyStateColorsDefault
        .colors(
            AlloyTheme.colors.fromToken(AlloyTextTokens.secondaryTextColor),
            AlloyTheme.colors.fromToken(AlloyTextTokens.tertiaryText)
        )
    val contrast @Composable get() = AlloyStateColorsDefault
        .colors(
            AlloyTheme.colors.fromToken(AlloyTextTokens.contrastTextColor),
            AlloyTheme.colors.fromToken(AlloyTextTokens.tertiaryText)
        )
    val alert @Composable get() = AlloyStateColorsDefault
        .colors(
            AlloyTheme.colors.fromToken(AlloyTextTokens.alertTextColor),
            AlloyTheme.colors.fromToken(AlloyTextTokens.tertiaryText)
        )
    /**
     * Each access resolves the tokens again rather than caching them, so theme changes show up.
     */
    val interactive @Composable get() = AlloyStateColorsDefault
        .colors(
            AlloyTheme.colors.fromToken(AlloyTextTokens.interactiveTextColor),
            AlloyTheme.colors.fromToken(AlloyTextTokens.tertiaryText)
        )
}
