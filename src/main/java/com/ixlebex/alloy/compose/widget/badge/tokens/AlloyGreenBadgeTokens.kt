package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyGreenBadgeTokens {

  /**
   * Container shade numbers step down by level: 700, 500, 300, then 100 for low.
   */
  val PrimaryContainerColor = AlloyThemeTokens.Tertiary_10_700
  val SecondaryContainerColor = AlloyThemeTokens.Tertiary_10_500
  val TertiaryContainerColor = AlloyThemeTokens.Tertiary_10_300
  val LowContainerColor = AlloyThemeTokens.Tertiary_10_100
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  val DisabledTextColor = DefaultTextColor
  val VariantTextColor = AlloyThemeTokens.TextPrimary
}
