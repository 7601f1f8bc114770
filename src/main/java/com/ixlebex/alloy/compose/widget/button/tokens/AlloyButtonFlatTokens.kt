package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonFlatTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val PressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_12_100
    val PressedContentColor: AlloyThemeTokens = ContentColor

    /**
     * Disabled keeps the enabled fill; only the text changes, to TextInactive.
     */
    val DisabledContainerColor: AlloyThemeTokens = ContainerColor
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary
    /**
     * The pressed border uses the pressed fill token, so the outline merges with the fill while
     * pressed.
     */
    val PressedBorderColor: AlloyThemeTokens = PressedContainerColor
    val DisabledBorderColor: AlloyThemeTokens = BorderColor
}
