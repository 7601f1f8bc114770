/*
 * Persists and reads submittal reviews for one project. upsert writes one review and delete
 * removes reviews by uid through the inherited chunkedTransaction helper. Reads wrap generated
 * queries as a single review by uid or all reviews.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalReviewUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReview
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SubmittalReviewRepositoryImpl(
    projectUid: ProjectUid,
    private val reviewQueries: SubmittalReviewQueries
) : ProjectScopedRepository<SubmittalReview>(projectUid), SubmittalReviewRepository {

    /**
     * The generated queries object is a Transacter, so inherited transaction helpers wrap these
     * same statements.
     */
    override val transacter: Transacter
        get() = reviewQueries

    override fun upsert(item: SubmittalReview) {
        reviewQueries.upsert(item)
    }

    /**
     * Each list chunkedTransaction passes to the block goes to one generated delete call.
     */
    fun delete(uids: List<SubmittalReviewUid>) {
        chunkedTransaction(uids) {
            reviewQueries.delete(it)
        }
    }

    /**
     * Not an override, so callers typed as SubmittalReviewRepository cannot reach it, and the same
     * holds for reviews.
     */
    fun reviewForUid(uid: SubmittalReviewUid): OneQuery<SubmittalReview> =
        OneQuery(query = reviewQueries.forUid(uid))

    fun reviews(): ListQuery<SubmittalReview> = ListQuery(reviewQueries.selectAll())
}
