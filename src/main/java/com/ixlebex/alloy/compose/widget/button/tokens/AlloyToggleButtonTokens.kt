package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyToggleButtonTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val PressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_12_100
    val PressedContentColor: AlloyThemeTokens = ContentColor

    val DisabledContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerInactive
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    /**
     * Each border mirrors the fill of the same state, so the border never stands apart from the
     * container. Keep these lines below their sources.
     */
    val BorderColor: AlloyThemeTokens = ContainerColor
    val PressedBorderColor: AlloyThemeTokens = PressedContainerColor
    val DisabledBorderColor: AlloyThemeTokens = DisabledContainerColor
}
