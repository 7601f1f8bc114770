/*
 * Lists three annotation visibility values, each carrying a fixed lowercase string.
 */
package com.ixlebex.android.domain.annotations

enum class AnnotationVisibility(
  val string: String
) {
  MASTER("master"),
  PERSONAL("user"),
  AUTO_HYPERLINK("autohyperlink"),
}
