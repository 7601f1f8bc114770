/*
 * Stores orphan data records for one project through SQLDelight queries. Save and lookup calls
 * pass straight through to OrphanDataQueries. Lookups return the query wrapped in ListQuery or
 * OneQuery rather than a list of rows, and deletion is keyed by storage URN.
 */
package com.ixlebex.pgfoundation.binarydata_internal.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanDataQueries
import com.ixlebex.pgfoundation.feature.binarydata.repositories.OrphanDataRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.repositories.Upsertable

class OrphanDataRepositoryImpl(
    projectUid: ProjectUid,
    private val orphanQueries: OrphanDataQueries
) : ProjectScopedRepository<OrphanData>(projectUid), Upsertable<OrphanData>,
    Deletable<String>, OrphanDataRepository {

    /**
     * The queries object is used directly as the Transacter, since SQLDelight query classes
     * implement that interface.
     */
    override val transacter: Transacter = orphanQueries

    override fun upsert(item: OrphanData) = orphanQueries.upsert(item)

    override fun saveOrphanData(orphanData: OrphanData) = upsert(orphanData)

    /**
     * Wraps the generated query so callers get a ListQuery over every record with this operation
     * UID.
     */
    override fun getOrphanDataByOperationUid(operationUid: OperationUid): ListQuery<OrphanData> {
        return ListQuery(orphanQueries.selectByOperationUid(operationUid))
    }

    /**
     * Wraps the query in OneQuery because a storage URN is looked up as a single record.
     */
    override fun getOrphanDataByStorageUrn(storageUrn: String): OneQuery<OrphanData> {
        return OneQuery(orphanQueries.selectByStorageUrn(storageUrn))
    }

    /**
     * Goes through delete so that both the OrphanDataRepository and Deletable entry points end in
     * the same deleteByStorageUrn query.
     */
    override fun deleteOrphanData(storageUrn: String) {
        delete(storageUrn)
    }

    override fun delete(key: String) {
        orphanQueries.deleteByStorageUrn(key)
    }
}
