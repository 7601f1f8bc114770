/*
 * Enumerates 2D, 2D-viewable and 3D layer kinds, each holding its name.
 */
package com.ixlebex.av2foundation.annotations

enum class LayerInfoType(val value: String) {
  LAYER_2D("LAYER_2D"),
  LAYER_2D_VIEWABLE("LAYER_2D_VIEWABLE"),
  LAYER_3D("LAYER_3D");
}
