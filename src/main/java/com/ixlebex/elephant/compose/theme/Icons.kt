/*
 * Groups the vector icons used across the Compose screens into one value, with a default
 * ImageVector for each named slot. Some defaults are Material outlined icons and others come from
 * com.ixlebex.elephant.compose.icons or from unnamed. Because every parameter has a default,
 * calling Icons() gives a complete set, and the data class's copy() can replace single slots while
 * keeping the rest. The Material Icons object is imported under the alias MaterialIcons because
 * its simple name would otherwise collide with the Icons class declared here.
 */
package com.ixlebex.elephant.compose.theme

import androidx.compose.material.icons.Icons as MaterialIcons
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.KeyboardArrowUp
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Warning
import androidx.compose.ui.graphics.vector.ImageVector

import com.ixlebex.elephant.compose.icons.DragRectangle
import com.ixlebex.elephant.compose.icons.IllustrationFolderPhotoGrey

/**
 * Slots are grouped by the UI area named in the block comments: top level, bottom navigation,
 * drawers and free-hand navigation. close and dismiss both default to MaterialIcons.Outlined.Close
 * but are separate parameters, so one can be changed through copy() without changing the other.
 * Equality and hashCode compare all slots.
 */
public data class Icons(
  /* Top-level */
  val assets: ImageVector = unnamed.Assets,
  val properties: ImageVector = com.ixlebex.elephant.compose.icons.Properties,
  val hide: ImageVector = com.ixlebex.elephant.compose.icons.Hide,
  val section: ImageVector = com.ixlebex.elephant.compose.icons.Section,
  val isolate: ImageVector = unnamed.Isolate,
  val focus: ImageVector = com.ixlebex.elephant.compose.icons.Focus,
  val eyeFilled: ImageVector = unnamed.EyeFilled,
  val eyeSlashFilled: ImageVector = unnamed.EyeSlashFilled,
  val leftArrow: ImageVector = unnamed.ArrowLeft,
  val textListBullet: ImageVector = unnamed.TextListBullet,
  val home: ImageVector = unnamed.Home,
  val crash: ImageVector = MaterialIcons.Outlined.Bolt,
  val chevronUp: ImageVector = MaterialIcons.Outlined.KeyboardArrowUp,
  val chevronDown: ImageVector = MaterialIcons.Outlined.KeyboardArrowDown,
  val chevronLeft: ImageVector = MaterialIcons.Outlined.ChevronLeft,
  val chevronRight: ImageVector = MaterialIcons.Outlined.ChevronRight,
  val close: ImageVector = MaterialIcons.Outlined.Close,
  val measure: ImageVector = unnamed.Ruler,
  val laserMeasure: ImageVector = unnamed.LaserMeasure,
  val distanceMeasure: ImageVector = unnamed.DistanceMeasure,

  /* Bottom navigation */

  val views: ImageVector = unnamed.Views,
  val viewpoints: ImageVector = unnamed.Viewpoints,
  val levels: ImageVector = unnamed.Levels,
  val modelBrowser: ImageVector = unnamed.ModelBrowser,
  val settings: ImageVector = unnamed.Settings,
  val issues: ImageVector = unnamed.Issues,

  /* Drawers */

  val emptyFolder: ImageVector = IllustrationFolderPhotoGrey,
  val drawerDragHandle: ImageVector = DragRectangle,

  /* Free hand navigation */

  val zoom: ImageVector = unnamed.Zoom,
  val pan: ImageVector = unnamed.Pan,
  val lookAround: ImageVector = unnamed.LookAround,
  val rotate: ImageVector = unnamed.Rotate,

  val dismiss: ImageVector = MaterialIcons.Outlined.Close,

  val info: ImageVector = MaterialIcons.Outlined.Info,
  val error: ImageVector = MaterialIcons.Outlined.Warning,

  val emptySheet: ImageVector = com.ixlebex.elephant.compose.icons.EmptySheet,

  val reset: ImageVector = MaterialIcons.Outlined.Refresh,
)
