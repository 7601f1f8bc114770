/*
 * Storage contract for RFI–user relationship rows: insert one at a time, read all as a list query,
 * delete by RFI uids or all at once.
 */
package com.ixlebex.pgfoundation.feature.rfis.repositories

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.rfis.models.RfiUserRelationshipModel

interface RfiUserRelationshipRepository {
    fun insertItem(rfiUserRelationshipModel: RfiUserRelationshipModel)
    fun allItems(): ListQuery<RfiUserRelationshipModel>
    fun deleteItems(items: List<RfiUid>)
    fun deleteAll()
}
