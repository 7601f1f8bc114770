/*
 * Gives each menu entry a fixed item id, with display order defaulting to that id, so Format comes
 * first and SelectAll last.
 */
package com.ixlebex.alloy.compose.widget.texteditor.toolbar

internal sealed class MenuItemOption(
  val id: Int,
  val order: Int = id,
) {
  data object Format: MenuItemOption(
    id = 0
  )

  data object Link: MenuItemOption(
    id = 1
  )

  data object Copy: MenuItemOption(
    id = 2
  )

  data object Paste: MenuItemOption(
    id = 3
  )

  data object Cut: MenuItemOption(
    id = 4
  )

  data object SelectAll: MenuItemOption(
    id = 5
  )
}
