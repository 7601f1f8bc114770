/*
 * Maps annotation type codes to localized names for display.
 */
package com.ixlebex.android.annotations

import android.content.res.Resources

/**
 * Matches on specificType, so link and measure variants get their own labels; "acsCloud" shares
 * the cloud label, and any unlisted code falls back to the unknown-annotation string.
 */
fun Annotation.toDisplayString(resources: Resources): String = resources.getString(
    when (specificType) {
      "arrow" -> R.string.arrow
      "cloud" -> R.string.cloud
      "ellipse" -> R.string.ellipse
      "high" -> R.string.highlighter
      "line" -> R.string.line
      "polygon" -> R.string.polygon
      "polyline" -> R.string.polyline
      "rect" -> R.string.rect
      "x" -> R.string.x
      "pen" -> R.string.pen
      "text" -> R.string.text
      "stamp" -> R.string.stamp
      "ruler" -> R.string.line_measure
      "ruler_freeform" -> R.string.freeform_line_measure
      "ruler_pen" -> R.string.freeform_area_measure
      "area_rect" -> R.string.rect_measure
      "link_rect" -> R.string.link_rect
      "photo" -> R.string.photo_stamp
      "link_cloud" -> R.string.link_cloud
      "link" -> R.string.reference
      "calibration" -> R.string.calibration
      "acsCloud" -> R.string.cloud
      "link_ellipse" -> R.string.link_ellipse
      else -> R.string.unknown_annotation
    }
)
