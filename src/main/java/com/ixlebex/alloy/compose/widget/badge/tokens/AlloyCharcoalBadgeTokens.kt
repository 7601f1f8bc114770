package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyCharcoalBadgeTokens {

  val PrimaryContainerColor = AlloyThemeTokens.Tertiary_07_900
  val SecondaryContainerColor = AlloyThemeTokens.Tertiary_07_700
  val TertiaryContainerColor = AlloyThemeTokens.Tertiary_07_500
  val LowContainerColor = AlloyThemeTokens.Tertiary_07_300
  val LowestContainerColor = AlloyThemeTokens.Tertiary_07_200
  /**
   * Reuses TertiaryContainerColor, so changing that shade also changes disabled badges. This must
   * stay declared after it.
   */
  val DisabledContainerColor = TertiaryContainerColor

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  val DisabledTextColor = DefaultTextColor
  val VariantTextColor = AlloyThemeTokens.TextPrimary
}
