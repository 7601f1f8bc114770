/*
 * Declares storage operations for OrphanData records. Single lookup and deletion are keyed by
 * storage URN, and list lookup is grouped by operation UID. Reads return OneQuery or ListQuery
 * wrappers, and writes return nothing.
 */
package com.ixlebex.pgfoundation.feature.binarydata.repositories

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.binarydata.project.OrphanData

interface OrphanDataRepository {
    fun getOrphanDataByStorageUrn(storageUrn: String): OneQuery<OrphanData>

    fun deleteOrphanData(storageUrn: String)

    fun getOrphanDataByOperationUid(operationUid: OperationUid): ListQuery<OrphanData>

    fun saveOrphanData(orphanData: OrphanData)
}
