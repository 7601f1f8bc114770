/*
 * Writes project-scoped GGSubmittalV2Item rows. upsert stores one item and delete removes items by
 * uid, and the generated queries object also serves as the Transacter for the inherited helpers.
 */
package com.ixlebex.pgfoundation.feature.submittals_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2Item
import com.ixlebex.pgfoundation.feature.submittals.project.GGSubmittalV2ItemQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository

class GGSubmittalV2ItemRepositoryImpl(
    projectUid: ProjectUid,
    private val itemV2Queries: GGSubmittalV2ItemQueries
) : ProjectScopedRepository<GGSubmittalV2Item>(projectUid) {

    override val transacter: Transacter
        get() = itemV2Queries

    override fun upsert(item: GGSubmittalV2Item) {
        itemV2Queries.upsert(item)
    }

    /**
     * Routed through chunkedTransaction, whose block passes each list it receives to the generated
     * delete query.
     */
    fun delete(uids: List<GGSubmittalItemUid>) {
        chunkedTransaction(uids) {
            itemV2Queries.delete(it)
        }
    }
}
