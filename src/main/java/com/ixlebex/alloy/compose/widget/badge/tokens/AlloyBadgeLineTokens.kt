package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

@Suppress("UndocumentedPublicProperty", "ConstPropertyName")
object AlloyBadgeLineTokens {

  val lineColor = AlloyThemeTokens.Tertiary_07_900
  val disabledLineColor = AlloyThemeTokens.Tertiary_07_500

  val textColor = AlloyThemeTokens.TextPrimary
  val disabledTextColor = AlloyThemeTokens.TextInactive

  val SecondaryTextColor = AlloyThemeTokens.TextSecondary
  /**
   * Aliases disabledTextColor, so disabled secondary text and disabled primary text always match.
   * Keep this declaration after it.
   */
  val DisabledSecondaryTextColor = disabledTextColor
}
