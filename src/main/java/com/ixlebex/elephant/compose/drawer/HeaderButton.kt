/*
 * Models a drawer header button as either an image button or a text button, each with an enabled
 * flag and a click handler.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

sealed interface HeaderButton {
  val enabled: Boolean
  fun onClick()

  interface ImageButton : HeaderButton {
    @get:Composable
    val imageVector: ImageVector
  }

  interface TextButton: HeaderButton {
    val content: String
  }
}
