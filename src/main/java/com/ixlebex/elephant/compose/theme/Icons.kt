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

import com.ixlebex.elephant.compose.icons.dragRectangle
import com.ixlebex.elephant.compose.icons.illustrationFolderPhotoGrey

/**
 * Icon set for the theme, one ImageVector per role, each with a default, so a caller can replace a
 * single icon through the constructor or copy() and keep the rest. Roles are separate fields even
 * where defaults match: close and dismiss both default to the outlined Material Close icon, so
 * overriding one leaves the other unchanged. Defaults mix outlined Material icons with vectors
 * from the compose.icons package and from unnamed; several use fully qualified names because the
 * field names match those vectors.
 */
public data class Icons(
  /* Top-level */
  val assets: ImageVector = unnamed.assets,
  val properties: ImageVector = com.ixlebex.elephant.compose.icons.properties,
  val hide: ImageVector = com.ixlebex.elephant.compose.icons.hide,
  val section: ImageVector = com.ixlebex.elephant.compose.icons.section,
  val isolate: ImageVector = unnamed.isolate,
  val focus: ImageVector = com.ixlebex.elephant.compose.icons.focus,
  val eyeFilled: ImageVector = unnamed.eyeFilled,
  val eyeSlashFilled: ImageVector = unnamed.eyeSlashFilled,
  val leftArrow: ImageVector = unnamed.arrowLeft,
  val textListBullet: ImageVector = unnamed.textListBullet,
  val home: ImageVector = unnamed.home,
  val crash: ImageVector = MaterialIcons.Outlined.Bolt,
  val chevronUp: ImageVector = MaterialIcons.Outlined.KeyboardArrowUp,
  val chevronDown: ImageVector = MaterialIcons.Outlined.KeyboardArrowDown,
  val chevronLeft: ImageVector = MaterialIcons.Outlined.ChevronLeft,
  val chevronRight: ImageVector = MaterialIcons.Outlined.ChevronRight,
  val close: ImageVector = MaterialIcons.Outlined.Close,
  val measure: ImageVector = unnamed.ruler,
  val laserMeasure: ImageVector = unnamed.laserMeasure,
  val distanceMeasure: ImageVector = unnamed.distanceMeasure,

  /* Bottom navigation */

  val views: ImageVector = unnamed.views,
  val viewpoints: ImageVector = unnamed.viewpoints,
  val levels: ImageVector = unnamed.levels,
  val modelBrowser: ImageVector = unnamed.modelBrowser,
  val settings: ImageVector = unnamed.settings,
  val issues: ImageVector = unnamed.issues,

  /* Drawers */

  val emptyFolder: ImageVector = illustrationFolderPhotoGrey,
  val drawerDragHandle: ImageVector = dragRectangle,

  /* Free hand navigation */

  val zoom: ImageVector = unnamed.zoom,
  val pan: ImageVector = unnamed.pan,
  val lookAround: ImageVector = unnamed.lookAround,
  val rotate: ImageVector = unnamed.rotate,

  val dismiss: ImageVector = MaterialIcons.Outlined.Close,

  val info: ImageVector = MaterialIcons.Outlined.Info,
  val error: ImageVector = MaterialIcons.Outlined.Warning,

  val emptySheet: ImageVector = com.ixlebex.elephant.compose.icons.emptySheet,

  val reset: ImageVector = MaterialIcons.Outlined.Refresh,
)
