/*
 * Names the kinds of toolbar entries, including a separator and per-axis sectioning buttons.
 */
package com.ixlebex.android.lmv.ui.toolbar

enum class ToolbarButton {
  HOME,
  COMPASS,
  JOYSTICK,
  GYRO,
  FLOOR_ARROWS,
  SEPARATOR,
  SECTIONING,
  SECTION_X,
  SECTION_Y,
  SECTION_Z,
  SECTION_BOX,
  MEASUREMENT;
}
