package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonRowAlertTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextError

    /**
     * The fill stays ContainerPrimary in every state. Press and disable show only through the
     * content colour.
     */
    val PressedContainerColor: AlloyThemeTokens = ContainerColor
    val PressedContentColor: AlloyThemeTokens = AlloyThemeTokens.Tertiary_08_500

    /**
     * Through PressedContainerColor this resolves to ContainerPrimary.
     */
    val DisabledContainerColor: AlloyThemeTokens = PressedContainerColor
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSecondary
}
