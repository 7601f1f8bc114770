/*
 * Places an element directly under name with zero margin and puts its end edge on the parent's end
 * edge, matching the links of ReviewerItemAltEndConstraint exactly.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReviewerItemNameEndConstraint(
  private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) = scope.run {
    top.linkTo(
      name.bottom,
      margin = 0.dp
    )
    this.end.linkTo(
      parent.end,
      margin = 0.dp
    )
  }
}
