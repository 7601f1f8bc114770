/*
 * Stateless singleton rule that pins an element to the parent's top-start corner with zero
 * margins.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ReviewerItemTopStartConstraint : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) = scope.run {
    top.linkTo(
      parent.top,
      margin = 0.dp
    )
    this.start.linkTo(
      parent.start,
      margin = 0.dp
    )
  }
}
