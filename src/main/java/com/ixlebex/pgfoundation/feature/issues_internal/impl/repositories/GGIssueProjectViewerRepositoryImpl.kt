/*
 * Stores and reads the issue viewers of one project, each a subjectId with a subjectType, through
 * generated SQL queries that also act as the base class's transacter. getViewers maps every row
 * into a GGIssueProjectViewerModel through issueProjectViewerMapper. upsert, deleteAll and delete
 * call the queries directly and open no transaction of their own.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueProjectViewerModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueProjectViewerRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewer
import com.ixlebex.pgfoundation.sqldelight.project.GGIssueProjectViewerQueries

class GGIssueProjectViewerRepositoryImpl(
    projectUid: ProjectUid,
    private val issueViewersQueries: GGIssueProjectViewerQueries
) : GGIssueProjectViewerRepository,
    ProjectScopedRepository<GGIssueProjectViewer>(projectUid) {

    /**
     * Exposes the queries as the Transacter so base-class transactions share their database.
     */
    override val transacter: Transacter = issueViewersQueries

    override fun getViewers(): ListQuery<GGIssueProjectViewerModel> {
        return ListQuery(
            issueViewersQueries.selectAllIssueProjectViewers(
                mapper = ::issueProjectViewerMapper
            )
        )
    }

    override fun upsert(item: GGIssueProjectViewer) {
        issueViewersQueries.upsert(item)
    }

    fun deleteAll() {
        issueViewersQueries.deleteAll()
    }

    /**
     * Runs one delete per viewer, each with a one-element list holding only its subjectId, so
     * subjectType plays no part in matching; an empty list runs no query.
     */
    fun delete(viewers: List<GGIssueProjectViewer>) {
        viewers.forEach { issueViewer ->
            issueViewersQueries.delete(listOf(issueViewer.subjectId))
        }
    }

    /**
     * Receives the two selected columns in query order and copies them unchanged into the model.
     */
    private fun issueProjectViewerMapper(
        subjectId: OxygenUid,
        subjectType: String
    ): GGIssueProjectViewerModel {
        return GGIssueProjectViewerModel(subjectId = subjectId, subjectType = subjectType)
    }
}
