/*
 * Mirrors entitlement product rows from the server into a local SQLDelight table and serves them
 * per project as observable queries. Each row pairs a project uid with a service type.
 * EntitlementProductQueries runs both the generated statements and the transactions. The bulk
 * replace and the per-project delete each run inside a single transaction.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.entitlement.EntitlementProductModel
import com.ixlebex.pgfoundation.feature.admin.repositories.EntitlementProductRepository
import com.ixlebex.pgfoundation.repositories.BaseRepository
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProduct
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProductQueries

class EntitlementProductRepositoryImpl(
    private val EntitlementProductQueries: EntitlementProductQueries
) : BaseRepository<EntitlementProduct>(), EntitlementProductRepository {
    override val transacter: Transacter = EntitlementProductQueries

    override fun upsert(item: EntitlementProduct) {
        return EntitlementProductQueries.upsert(item)
    }

    /**
     * Empties the table first, so the given items become the whole local set. Inside one
     * transaction, an insert that throws undoes the delete as well.
     */
    fun clearAndSaveFromServer(items: Iterable<EntitlementProduct>) = transacter.transaction {
        EntitlementProductQueries.deleteAll()
        items.forEach {
            EntitlementProductQueries.upsert(it)
        }
    }

    override fun entitlementProductsList(projectUid: ProjectUid): ListQuery<EntitlementProductModel> {
        return ListQuery(EntitlementProductQueries.selectAllByProjectUid(projectUid, ::EntitlementProductMapper))
    }

    override fun entitlementProductExists(projectUid: ProjectUid, serviceType: String): OneQuery<Boolean> {
        return OneQuery(EntitlementProductQueries.getEntitlementForProjectExists(projectUid, serviceType))
    }

    /**
     * Returns whether at least one row was removed. changes() reports how many rows the last
     * statement touched, so deleting 2 rows gives 2 > 0, which is true, and deleting none gives
     * false. The count is read in the same transaction as the delete, so it reflects that delete.
     * The result goes through a captured var because transaction returns nothing.
     */
    override fun deleteByProjectUid(projectUid: ProjectUid): Boolean {
        var successfulDeletion = false

        transacter.transaction {
            EntitlementProductQueries.deleteByProjectUid(projectUid)
            successfulDeletion = OneQuery(EntitlementProductQueries.changes()).single() > 0
        }

        return successfulDeletion
    }

    /**
     * Parameters follow the selected columns, project uid first. They are swapped to match the
     * model constructor's order.
     */
    private fun EntitlementProductMapper(projectUid: ProjectUid, serviceType: String) =
        EntitlementProductModel(serviceType, projectUid)
}
