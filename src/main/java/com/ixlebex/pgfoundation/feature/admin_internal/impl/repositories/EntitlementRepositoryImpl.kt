/*
 * Stores entitlements, each a project uid with a service type, in a local SQLDelight table and
 * exposes them per project as observable queries. EntitlementQueries supplies both the statements
 * and the transacter for BaseRepository. A server refresh replaces the whole table atomically. The
 * per-project delete reports whether anything was removed.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementModel
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementQueries

class EntitlementRepositoryImpl(
    private val entitlementQueries: EntitlementQueries,
) : BaseRepository<Entitlement>(), EntitlementRepository {
    override val transacter: Transacter = entitlementQueries

    override fun upsert(item: Entitlement) {
        return entitlementQueries.upsert(item)
    }

    /**
     * Clearing first means rows the server no longer sends are dropped. The shared transaction
     * rolls everything back if any upsert fails.
     */
    fun clearAndSaveFromServer(items: Iterable<Entitlement>) = transacter.transaction {
        entitlementQueries.deleteAll()
        items.forEach {
            entitlementQueries.upsert(it)
        }
    }

    override fun entitlementsList(projectUid: ProjectUid): ListQuery<EntitlementModel> {
        return ListQuery(entitlementQueries.selectAllByProjectUid(projectUid, ::entitlementMapper))
    }

    override fun entitlementExists(projectUid: ProjectUid, serviceType: String): OneQuery<Boolean> {
        return OneQuery(entitlementQueries.getEntitlementForProjectExists(projectUid, serviceType))
    }

    /**
     * changes() counts the rows changed by the preceding delete, so 3 removed rows yield true and
     * 0 yield false. Keeping both calls in one transaction ties the count to this delete. The var
     * carries the answer out because transaction returns Unit.
     */
    override fun deleteByProjectUid(projectUid: ProjectUid): Boolean {
        var successfulDeletion = false

        transacter.transaction {
            entitlementQueries.deleteByProjectUid(projectUid)
            successfulDeletion = OneQuery(entitlementQueries.changes()).single() > 0
        }

        return successfulDeletion
    }

    /**
     * Named arguments keep the column order of the query, project uid then service type, from
     * being confused with the model's parameter order.
     */
    private fun entitlementMapper(projectUid: ProjectUid, serviceType: String) =
        EntitlementModel(
            serviceType = serviceType,
            projectUid = projectUid,
        )
}
