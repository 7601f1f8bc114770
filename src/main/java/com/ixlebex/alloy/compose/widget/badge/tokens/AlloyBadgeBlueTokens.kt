package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyBadgeBlueTokens {
  /**
   * Primary comes from PrimaryVariant, while the lower container levels use Tertiary_01 shades.
   */
  val PrimaryContainerColor = AlloyThemeTokens.PrimaryVariant
  val SecondaryContainerColor = AlloyThemeTokens.Secondary
  val TertiaryContainerColor = AlloyThemeTokens.Tertiary_01_300
  val LowContainerColor = AlloyThemeTokens.Tertiary_01_100
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  /**
   * Aliases DefaultTextColor, so changing it changes disabled text too. Keep this after it.
   */
  val DisabledTextColor = DefaultTextColor
  val VariantTextColor = AlloyThemeTokens.TextPrimary
}
