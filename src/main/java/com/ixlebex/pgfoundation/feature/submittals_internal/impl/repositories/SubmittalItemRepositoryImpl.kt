/*
 * Persists and reads submittal items for one project. upsert and uid-list delete write through
 * generated SQLDelight queries, with delete going through the inherited chunkedTransaction helper.
 * Reads wrap the by-uid and select-all queries in OneQuery and ListQuery.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.SubmittalItemUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItem
import com.ixlebex.pgfoundation.feature.submittals.project.SubmittalItemQueries
import com.ixlebex.pgfoundation.feature.submittals.repositories.SubmittalItemRepository
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class SubmittalItemRepositoryImpl(
    projectUid: ProjectUid,
    private val itemQueries: SubmittalItemQueries
) : ProjectScopedRepository<SubmittalItem>(projectUid), SubmittalItemRepository {
    /**
     * Returning the queries object lets base-class transactions run on the same database
     * connection as these statements.
     */
    override val transacter: Transacter
        get() = itemQueries

    override fun upsert(item: SubmittalItem) {
        itemQueries.upsert(item)
    }

    fun delete(uids: List<SubmittalItemUid>) {
        chunkedTransaction(uids) {
            itemQueries.delete(it)
        }
    }

    /**
     * Neither itemForUid nor items carries override, so callers typed as SubmittalItemRepository
     * cannot reach them.
     */
    fun itemForUid(uid: SubmittalItemUid): OneQuery<SubmittalItem> = OneQuery(query = itemQueries.forUid(uid))

    fun items(): ListQuery<SubmittalItem> = ListQuery(itemQueries.selectAll())
}
