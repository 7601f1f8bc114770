/*
 * A constraint block that links a composable's start, end and bottom edges to its parent, placing
 * it at the bottom between both sides.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

internal object ViewerBetaToggleSettingsItemEdgeConstraints : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      bottom.linkTo(parent.bottom)
    }
  }
}
