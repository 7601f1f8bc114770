/*
 * Reads and writes issue comment viewer rows through generated SQLDelight queries within one
 * project's scope. Lookups by issue rebuild the issue uid as an OxygenUid and wrap the query in a
 * OneQuery or ListQuery. A shared mapper keeps only each row's viewer list. Server data replaces
 * local rows wholesale inside a transaction on the same queries object.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewer
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueCommentViewerQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCommentViewerRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sync.push.PushOperationConsumer

internal class GGIssueCommentViewerRepositoryImpl(
        projectUid: ProjectUid,
        private val pushOperationConsumerProvider: () -> PushOperationConsumer?,
        private val issueCommentViewerQueries: GGIssueCommentViewerQueries
) : ProjectScopedRepository<GGIssueCommentViewer>(projectUid), GGIssueCommentViewerRepository {
    /**
     * The generated queries object serves as the Transacter, so transactions opened here run on
     * the same database as the queries themselves.
     */
    override val transacter: Transacter
        get() = issueCommentViewerQueries

    override fun upsert(item: GGIssueCommentViewer) {
        issueCommentViewerQueries.upsert(item)
    }

    /**
     * The issue uid is rebuilt as an OxygenUid from its uidString because the query is keyed by
     * OxygenUid.
     */
    override fun getViewersForIssue(id: GGIssueUid): OneQuery<List<String>> {
        return OneQuery(
            issueCommentViewerQueries.selectById(
                id = OxygenUid(id.uidString),
                mapper = ::issueViewersMapper
            )
        )
    }

    override fun selectAllCommentViewers(id: GGIssueUid): ListQuery<List<String>> {
        return ListQuery(
            issueCommentViewerQueries.selectAllCommentViewers(
                id = OxygenUid(
                    id.uidString
                ),
                mapper = ::issueViewersMapper
            )
        )
    }


    override fun getProjectViewers(): OneQuery<List<String>> {
        return OneQuery(
            issueCommentViewerQueries.selectProjectViewers(
                mapper = ::issueViewersMapper
            )
        )
    }

    // Replaces all stored viewers with the ones received from the server.
    override fun saveFromServer(items: Iterable<GGIssueCommentViewer>) {
        // The delete and the inserts commit as one unit, so an exception from any upsert rolls
        // back the delete as well. An empty items leaves the table with no rows.
        transacter.transaction {
            issueCommentViewerQueries.deleteAll()
            items.forEach(::upsert)
        }
    }

    /**
     * Discards the row's id and isProjectUid, so every query using this mapper yields just the
     * stored viewers list.
     */
    private fun issueViewersMapper(
        id: OxygenUid,
        viewers: List<String>,
        isProjectUid: Boolean
    ): List<String> = viewers

}
