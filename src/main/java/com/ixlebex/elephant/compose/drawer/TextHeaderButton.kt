/*
 * A text header button whose onClick calls the supplied lambda; enabled defaults to true.
 */
package com.ixlebex.elephant.compose.drawer

data class TextHeaderButton(
  override val content: String,
  override val enabled: Boolean = true,
  val click: () -> Unit,
) : HeaderButton.TextButton {
  override fun onClick() {
    click()
  }
}
