package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociation
import com.ixlebex.pgfoundation.feature.misc.project.UserOrGroupAssociationQueries

/**
 * Users and groups associated with synced items (submittal managers/reviewers/watchers, layer
 * members, ...). Sync results first delete the associations of every item they touch
 * (deleteForReferenceUids) and then save the new ones (saveFromServer, which upserts each row).
 */
class UserOrGroupAssociationRepository(
    projectUid: ProjectUid,
    private val queries: UserOrGroupAssociationQueries
) : ProjectScopedRepository<UserOrGroupAssociation>(projectUid) {

    override val transacter: Transacter = queries

    override fun upsert(item: UserOrGroupAssociation) {
        queries.upsert(item)
    }

    /**
     * Removes every association whose referenceUid is in the list, in chunks that stay within
     * SQLite's bound-variable limit.
     */
    fun deleteForReferenceUids(referenceUids: Collection<String>) {
        chunkedTransaction(referenceUids) { queries.deleteForReferenceUids(it) }
    }
}
