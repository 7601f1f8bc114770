package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.sqldelight.project.UnreadCommentsCountQueries

/**
 * UnreadCommentsCountRepository over the UnreadCommentsCount table
 * (destinationUid TEXT PRIMARY KEY, count INTEGER).
 */
class UnreadCommentsCountRepositoryImpl(
    override val projectUid: ProjectUid,
    private val queries: UnreadCommentsCountQueries
) : UnreadCommentsCountRepository, ProjectScoped {

    override fun unreadCount(destinationUid: String): OneQuery<Long> =
        OneQuery(query = queries.selectCount(destinationUid))

    override fun markAsRead(destinationUid: String) {
        queries.deleteByDestinationUid(destinationUid)
    }

    /**
     * Replaces every stored count with the server's, in one transaction; destinations missing
     * from [counts] have nothing unread.
     */
    internal fun saveFromServer(counts: Map<String, Long>) {
        queries.transaction {
            queries.deleteAll()
            counts.forEach { (destinationUid, count) -> queries.insert(destinationUid, count) }
        }
    }
}
