/*
 * Declares read-only access to progress-tracking object types, with every result returned wrapped
 * in ListQuery or OneQuery of PTObjectTypeModel.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectTypeModel

interface PTObjectTypeRepository {

    fun fetchAll(): ListQuery<PTObjectTypeModel>

    fun byObjectTypeUid(uid: PTObjectTypeUid): OneQuery<PTObjectTypeModel>

    fun ptObjectTypesBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<PTObjectTypeModel>
}
