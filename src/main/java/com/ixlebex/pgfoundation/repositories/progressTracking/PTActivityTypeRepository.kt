/*
 * Declares lookups for activity types: all of them, one by its UID, or those belonging to an
 * object type, each wrapped as a list query or a single-row query.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTActivityTypeUid
import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityTypeModel

interface PTActivityTypeRepository {
    fun fetchAll(): ListQuery<PTActivityTypeModel>
    fun byActivityTypeUid(uid: PTActivityTypeUid): OneQuery<PTActivityTypeModel>
    fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): ListQuery<PTActivityTypeModel>
}
