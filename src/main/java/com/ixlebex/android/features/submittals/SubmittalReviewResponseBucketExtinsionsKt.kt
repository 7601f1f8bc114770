/*
 * Picks a color resource for a review response bucket: red for needs-revision and rejected, green
 * for approved, and charcoal for any other bucket.
 */
package com.ixlebex.android.features.submittals

import com.ixlebex.android.R
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseBucket

fun SubmittalReviewResponseBucket.toColor(): Int =
    when(this) {
        SubmittalReviewResponseBucket.NEEDS_REVISION,
        SubmittalReviewResponseBucket.REJECTED -> R.color.red_500
        SubmittalReviewResponseBucket.APPROVED -> R.color.green_500
        else -> R.color.charcoal_900
    }
