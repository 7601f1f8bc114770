package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloyCharcoalBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_07_900
  val secondaryContainerColor = AlloyThemeTokens.Tertiary_07_700
  val tertiaryContainerColor = AlloyThemeTokens.Tertiary_07_500
  val lowContainerColor = AlloyThemeTokens.Tertiary_07_300
  val lowestContainerColor = AlloyThemeTokens.Tertiary_07_200
  /**
   * Reuses tertiaryContainerColor, so changing that shade also changes disabled badges. This must
   * stay declared after it.
   */
  val disabledContainerColor = tertiaryContainerColor

  val defaultTextColor = AlloyThemeTokens.TextInverse
  val disabledTextColor = defaultTextColor
  val variantTextColor = AlloyThemeTokens.TextPrimary
}
