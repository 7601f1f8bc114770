/*
 * Pairs a review-response uid with its label as an immutable value.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.SubmittalReviewResponseUid

data class SubmittalReviewResponseModel(
    val uid: SubmittalReviewResponseUid,
    val label: String,
)
