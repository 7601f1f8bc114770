/*
 * Three popup menu identifiers, and each one's name matches an entry of ToolbarButton.
 */
package com.ixlebex.android.lmv.ui.toolbar

enum class ToolbarPopupMenu {
  COMPASS,
  FLOOR_ARROWS,
  SECTIONING;
}
