/*
 * Pairs a review response uid with its label.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import com.ixlebex.pgfoundation.SubmittalReviewResponseUid

/**
 * The label is never null.
 */
data class SelectNotVoidLabels(
  val uid: SubmittalReviewResponseUid,
  val label: String
)
