/*
 * ConstraintLayout rule that puts an element directly under dateAnswered with zero margin and
 * aligns its start edge with the parent's start edge.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReviewerItemDateConstraint(
  private val dateAnswered: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) = scope.run {
    top.linkTo(
      dateAnswered.bottom,
      margin = 0.dp
    )
    this.start.linkTo(
      parent.start,
      margin = 0.dp
    )
  }
}
