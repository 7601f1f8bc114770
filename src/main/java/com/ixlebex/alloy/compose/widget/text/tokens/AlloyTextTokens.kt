package com.ixlebex.alloy.compose.widget.text.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

/**
 * Each entry is read from AlloyThemeTokens, so editing a theme token changes the matching text
 * colour.
 */
object AlloyTextTokens {
  val PrimaryTextColor = AlloyThemeTokens.TextPrimary
  val SecondaryTextColor = AlloyThemeTokens.TextSecondary
  val TertiaryText = AlloyThemeTokens.TextTertiary
  val ContrastTextColor = AlloyThemeTokens.TextInverse
  val AlertTextColor = AlloyThemeTokens.TextError
  val InteractiveTextColor = AlloyThemeTokens.TextSelected
  val InactiveTextColor = AlloyThemeTokens.TextInactive
}
