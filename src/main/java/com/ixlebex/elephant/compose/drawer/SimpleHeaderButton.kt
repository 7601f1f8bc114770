/*
 * An image header button holding a fixed icon and a click lambda. Its composable imageVector
 * returns that icon, onClick calls the lambda, and enabled defaults to true.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

data class SimpleHeaderButton(
  val icon: ImageVector,
  override val enabled: Boolean = true,
  val click: () -> Unit,
) : HeaderButton.ImageButton {
  override val imageVector: ImageVector
    @Composable get() = icon

  override fun onClick() {
    click()
  }
}
