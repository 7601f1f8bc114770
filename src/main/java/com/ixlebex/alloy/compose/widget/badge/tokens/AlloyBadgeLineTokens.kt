package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

@Suppress("UndocumentedPublicProperty", "ConstPropertyName")
object AlloyBadgeLineTokens {

  val LineColor = AlloyThemeTokens.Tertiary_07_900
  val DisabledLineColor = AlloyThemeTokens.Tertiary_07_500

  val TextColor = AlloyThemeTokens.TextPrimary
  val DisabledTextColor = AlloyThemeTokens.TextInactive

  val SecondaryTextColor = AlloyThemeTokens.TextSecondary
  /**
   * Aliases DisabledTextColor, so disabled secondary text and disabled primary text always match.
   * Keep this declaration after it.
   */
  val DisabledSecondaryTextColor = DisabledTextColor
}
