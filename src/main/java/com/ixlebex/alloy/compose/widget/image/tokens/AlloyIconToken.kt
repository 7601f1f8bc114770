/*
 * Gives icon-specific role names to shared AlloyThemeTokens entries, so icon code such as
 * AlloyTint refers to roles like alert or contrast while the theme resolves the actual colors.
 */
package com.ixlebex.alloy.compose.widget.image.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyIconToken {
    // Color tokens
    val brandIconColor: AlloyThemeTokens = AlloyThemeTokens.IconBrand

    val primaryIconColor: AlloyThemeTokens = AlloyThemeTokens.IconPrimary

    val secondaryIconColor: AlloyThemeTokens = AlloyThemeTokens.IconSecondary

    val tertiaryIconColor: AlloyThemeTokens = AlloyThemeTokens.IconTertiary

    val selectedIconColor: AlloyThemeTokens = AlloyThemeTokens.IconSelected

    val alertIconColor: AlloyThemeTokens = AlloyThemeTokens.IconError

    val contrastIconColor: AlloyThemeTokens = AlloyThemeTokens.IconInverse

    val warningIconColor: AlloyThemeTokens = AlloyThemeTokens.IconWarning

    val successIconColor: AlloyThemeTokens = AlloyThemeTokens.IconSuccess

    /**
     * Every AlloyTint entry except noTint uses this token for its disabled state.
     */
    val disabledIconColor: AlloyThemeTokens = AlloyThemeTokens.IconInactive
}
