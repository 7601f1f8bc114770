/*
 * Same links as ReviewerItemDateConstraint but anchored to name: the element sits directly under
 * name with zero margin, and its start edge sits on the parent's start edge.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReviewerItemNameBelowConstraint(
  private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) = scope.run {
    top.linkTo(
      name.bottom,
      margin = 0.dp
    )
    this.start.linkTo(
      parent.start,
      margin = 0.dp
    )
  }
}
