/*
 * Builds the default AlloyProgressIndicatorColors from AlloyProgressIndicatorTokens and lets
 * callers override any of the four colors. The disabled progress color reuses the progress token,
 * while the disabled background has its own token. Both disabled colors get progressIndicatorAlpha
 * as their alpha.
 */
package com.ixlebex.alloy.compose.widget.progressindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.ixlebex.alloy.compose.widget.progressindicator.tokens.AlloyProgressIndicatorTokens
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.fromToken

object AlloyProgressIndicatorColorsDefault {
    /**
     * Defaults are evaluated at call time within composition, so they follow the caller's
     * AlloyTheme.colors. copy(alpha) replaces the token color's alpha rather than scaling it.
     */
    @Composable
    fun colors(
        progressColor: Color = AlloyTheme.colors.fromToken(token = AlloyProgressIndicatorTokens.progressColor),
        progressColorDisabled: Color =
            AlloyTheme.colors.fromToken(token = AlloyProgressIndicatorTokens.progressColor)
                .copy(alpha = AlloyProgressIndicatorTokens.progressIndicatorAlpha),
        backgroundColor: Color =
            AlloyTheme.colors.fromToken(token = AlloyProgressIndicatorTokens.containerColor),
        backgroundColorDisabled: Color =
            AlloyTheme.colors.fromToken(token = AlloyProgressIndicatorTokens.disabledContainerColor)
                .copy(alpha = AlloyProgressIndicatorTokens.progressIndicatorAlpha)
    ): AlloyProgressIndicatorColors {
        // Keyed on all four colors, so one instance is reused across recompositions and a new one
        // is built only when any color changes.
        return remember(
            progressColor,
            progressColorDisabled,
            backgroundColor,
            backgroundColorDisabled
        ) {
            AlloyDefaultProgressIndicatorColors(
                progressColor = progressColor,
                progressColorDisabled = progressColorDisabled,
                backgroundColor = backgroundColor,
                backgroundColorDisabled = backgroundColorDisabled
            )
        }
    }
}
