/*
 * Maps raw review-response strings onto a fixed set of buckets, with VOID catching every value
 * that matches none of them.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class SubmittalReviewResponseBucket {
    APPROVED,
    NEEDS_REVISION,
    REJECTED,
    VOID;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or "Approved" both fall through to VOID.
         */
        fun toBucket(bucket: String?) =
            when (bucket) {
                "rejected" -> REJECTED
                "needs_revision" -> NEEDS_REVISION
                "approved" -> APPROVED
                else -> VOID
            }
    }
}
