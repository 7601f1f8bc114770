package com.ixlebex.alloy.compose.widget.button.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyButtonRowTokens {
    val ContainerColor: AlloyThemeTokens = AlloyThemeTokens.ContainerPrimary
    val ContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSelected

    /**
     * The fill never changes. Pressed and disabled differ only in content colour (TextBrand,
     * TextSecondary).
     */
    val PressedContainerColor: AlloyThemeTokens = ContainerColor
    val PressedContentColor: AlloyThemeTokens = AlloyThemeTokens.TextBrand

    /**
     * Through the chain this resolves to ContainerPrimary.
     */
    val DisabledContainerColor: AlloyThemeTokens = PressedContainerColor
    val DisabledContentColor: AlloyThemeTokens = AlloyThemeTokens.TextSecondary
}
