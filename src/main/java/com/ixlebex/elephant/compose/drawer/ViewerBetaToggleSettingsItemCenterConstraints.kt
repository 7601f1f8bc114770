/*
 * A constraint block that centers a composable vertically in its parent and links its end edge to
 * the parent's end.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.constraintlayout.compose.ConstrainScope

internal object ViewerBetaToggleSettingsItemCenterConstraints:
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) {
    constrainAs.apply {
      centerVerticallyTo(parent)
      end.linkTo(parent.end)
    }
  }
}
