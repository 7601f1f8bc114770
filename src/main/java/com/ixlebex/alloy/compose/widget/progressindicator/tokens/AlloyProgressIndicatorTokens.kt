package com.ixlebex.alloy.compose.widget.progressindicator.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

/**
 * Holds the design tokens for Alloy Progress Indicator.
 *
 */
object AlloyProgressIndicatorTokens {

    /**
     * The color of the progress indicator.
     */
    val progressColor = AlloyThemeTokens.Primary

    /**
     * The container color of the progress indicator.
     */
    val containerColor = AlloyThemeTokens.Tertiary_07_200

    /**
     * The disabled container color of the progress indicator.
     */
    val disabledContainerColor = containerColor

    /**
     * The progress indicator container alpha value.
     */
    val progressIndicatorAlpha = 0.2f
}
