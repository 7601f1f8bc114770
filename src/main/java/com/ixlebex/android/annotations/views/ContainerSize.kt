/*
 * Holds a width and height pair in density-independent pixels.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.ui.unit.Dp

data class ContainerSize(
  val width: Dp,
  val height: Dp,
)
