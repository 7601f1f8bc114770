/*
 * ConstraintLayout rule that puts an element directly under the name reference with zero margin
 * and aligns its end edge with the parent's end edge.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReviewerItemAltEndConstraint(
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
