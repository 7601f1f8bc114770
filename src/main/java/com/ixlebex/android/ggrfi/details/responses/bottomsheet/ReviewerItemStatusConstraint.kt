/*
 * Picks the element's top anchor, onBehalf or name, from the item's data and always puts its start
 * on the parent's start, with zero margins.
 */
package com.ixlebex.android.ggrfi.details.responses.bottomsheet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.ixlebex.android.components.acsRfis.navigation.AcsRfiNavigationViewModel.ReviewersResponseData
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiResponseState

internal class ReviewerItemStatusConstraint(
  private val item: ReviewersResponseData,
  private val onBehalf: ConstrainedLayoutReference,
  private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) = scope.run {
    // Only a SUBMITTED item with a non-empty onBehalfName anchors to onBehalf; any other state, or
    // an empty onBehalfName, uses name.
    if (item.onBehalfName.isNotEmpty() && item.state == RfiResponseState.SUBMITTED) {
      top.linkTo(onBehalf.bottom, margin = 0.dp)
    } else {
      top.linkTo(name.bottom, margin = 0.dp)
    }
    this.start.linkTo(
      parent.start,
      margin = 0.dp
    )
  }
}
