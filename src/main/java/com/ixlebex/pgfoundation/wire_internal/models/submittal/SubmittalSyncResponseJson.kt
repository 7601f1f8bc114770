/*
 * Holds one page of a submittal sync reply: a token for the next request, a flag saying whether
 * more pages follow, and five groups of current and deleted records, each keyed by its own uid
 * type. The helpers sum or check those groups, for example to total a page.
 */
package com.ixlebex.pgfoundation.wire_internal.models.submittal

import com.ixlebex.pgfoundation.SubmittalFileGroupUid
import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import com.ixlebex.pgfoundation.SubmittalReviewUid
import com.ixlebex.pgfoundation.wire_internal.models.CurrentAndDeletedJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wrapper for syncing submittals.
 */
@Serializable
data class SubmittalSyncResponseJson(
    @SerialName("next_sync_token") val nextSyncToken: String,
    @SerialName("has_more") val hasMore: Boolean,
    val items: CurrentAndDeletedJson<SubmittalItemJson, SubmittalItemUid>,
    val packages: CurrentAndDeletedJson<SubmittalPackageJson, SubmittalPackageUid>,
    @SerialName("review_responses") val reviewResponses: CurrentAndDeletedJson<SubmittalReviewResponseJson, SubmittalReviewResponseUid>,
    @SerialName("package_reviews") val reviews: CurrentAndDeletedJson<SubmittalReviewJson, SubmittalReviewUid>,
    @SerialName("file_groups") val fileGroups: CurrentAndDeletedJson<SubmittalFileGroupJson, SubmittalFileGroupUid>,
) {
    /**
     * Sums the current lists of items, packages, review responses and file groups; with 3, 1, 0
     * and 2 entries it returns 6.
     */
    fun size() =
        items.current.size +
                packages.current.size +
                reviewResponses.current.size +
                fileGroups.current.size

    /**
     * Sums the deleted lists of the same four groups that size counts.
     */
    fun deletedSize() =
        items.deleted.size +
                packages.deleted.size +
                reviewResponses.deleted.size +
                fileGroups.deleted.size

    /**
     * True only when all five groups, reviews included, report isEmpty.
     */
    fun isEmpty() =
        items.isEmpty() &&
                packages.isEmpty() &&
                reviewResponses.isEmpty() &&
                reviews.isEmpty() &&
                fileGroups.isEmpty()
}
