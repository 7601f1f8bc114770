/*
 * Stores and reads submittal review responses for one project through generated SQLDelight
 * queries. Upserts go straight to the query, and deletes are split up by the base class's
 * chunkedTransaction. Reads wrap the generated queries in OneQuery or ListQuery for callers to
 * run.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalReviewResponseUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.models.SubmittalReviewResponseModel
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponse
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalReviewResponseQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalReviewResponseRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SubmittalReviewResponseRepositoryImpl(
    projectUid: ProjectUid,
    private val responseQueries: SubmittalReviewResponseQueries,
) : ProjectScopedRepository<SubmittalReviewResponse>(projectUid), SubmittalReviewResponseRepository {

    /**
     * The queries object is also the transacter, so transactions opened by the base class run on
     * the same database as these queries.
     */
    override val transacter: Transacter = responseQueries

    override fun upsert(item: SubmittalReviewResponse) {
        responseQueries.upsert(item)
    }

    fun delete(uids: List<SubmittalReviewResponseUid>) {
        // Each chunk of uids handed over by chunkedTransaction goes to one delete query call.
        chunkedTransaction(uids) {
            responseQueries.delete(it)
        }
    }

    fun responseForUid(uid: SubmittalReviewResponseUid): OneQuery<SubmittalReviewResponse> {
        return OneQuery(responseQueries.forUid(uid))
    }

    fun responses(): ListQuery<SubmittalReviewResponse> {
        return ListQuery(responseQueries.selectAll())
    }

    override fun getResponses(): ListQuery<SubmittalReviewResponseModel> =
        ListQuery(responseQueries.selectNotVoidLabels(::submittalReviewResponseModelMapper))

    /**
     * Passed to the query as a function reference, so its parameter order must match the columns
     * the query selects.
     */
    private fun submittalReviewResponseModelMapper(
        uid: SubmittalReviewResponseUid,
        label: String,
    ): SubmittalReviewResponseModel {
        return SubmittalReviewResponseModel(
            uid = uid,
            label = label
        )
    }
}
