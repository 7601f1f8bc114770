package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonOutlinedTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    val PressedContainerColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_07_200
    val PressedContentColor: AlloyThemeTokens = ContentColor

    val DisabledContainerColor: AlloyThemeTokens = ContainerColor
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextInactive

    val BorderColor: AlloyThemeTokens = AlloyThemeTokens.BorderInactive
    /**
     * This chain makes pressed and disabled borders resolve to BorderInactive, so the border never
     * changes with state.
     */
    val PressedBorderColor: AlloyThemeTokens = BorderColor
    /**
     * Must stay below PressedBorderColor so it reads an initialized value.
     */
    val DisabledBorderColor: AlloyThemeTokens = PressedBorderColor
}
