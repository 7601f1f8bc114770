/*
 * Gives salmon badges one primary container, a disabled container, and default and disabled text
 * colors from AlloyThemeTokens.
 */
package com.ixlebex.alloy.compose.widget.badge.tokens

import com.ixlebex.alloy.compose.widget.ui.tokens.AlloyThemeTokens

object AlloySalmonBadgeTokens {

  val primaryContainerColor = AlloyThemeTokens.Tertiary_05_700

  val DefaultTextColor = AlloyThemeTokens.TextInverse
  val DisabledContainerColor = AlloyThemeTokens.Tertiary_07_500
  val DisabledTextColor = DefaultTextColor
}
