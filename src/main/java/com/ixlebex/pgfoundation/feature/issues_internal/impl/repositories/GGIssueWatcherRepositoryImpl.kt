/*
 * Exposes the project's issue watchers as a list query and offers upserting watcher rows and
 * deleting them by issue uid, all through one generated GGIssueWatchersQueries instance that also
 * serves as the transacter. Reads map each row through watcherMapper into a GGIssueWatcherModel.
 */
package com.ixlebex.pgfoundation.feature.issues_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueWatcherTypeEnum
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueWatcherModel
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatcher
import com.ixlebex.pgfoundation.feature.issues.project.GGIssueWatchersQueries
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueWatcherRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

internal class GGIssueWatcherRepositoryImpl(
    projectUid: ProjectUid,
    private val queries: GGIssueWatchersQueries,
) : ProjectScopedRepository<GGIssueWatcher>(projectUid), Upsertable<GGIssueWatcher>, GGIssueWatcherRepository {

    /**
     * SQLDelight-generated query classes implement Transacter, so the same queries object supplies
     * transactions for this repository.
     */
    override val transacter: Transacter = queries

    /**
     * Each watcher row becomes a model carrying only its watcher uid and parsed type; the row's
     * issue uid is not part of the result.
     */
    override fun all(): ListQuery<GGIssueWatcherModel> {
        return ListQuery(queries.selectAll(mapper = ::watcherMapper))
    }

    override fun upsert(item: GGIssueWatcher) = queries.upsert(item)

    /**
     * The lambda receives whatever chunkedTransaction passes it and deletes watchers by those
     * issue uids.
     */
    override fun deleteForIssueUids(uids: List<GGIssueUid>) {
        chunkedTransaction(uids) { queries.deleteByIssueUid(it) }
    }

    // Unknown watcher types fall back to USER.
    private fun watcherMapper(
        watcherUid: OxygenUid,
        watcherType: String,
        issueUid: GGIssueUid,
    ) = GGIssueWatcherModel(
            uid = watcherUid,
            type = GGIssueWatcherTypeEnum.value(watcherType) ?: GGIssueWatcherTypeEnum.USER
        )
}
