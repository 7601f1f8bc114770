/*
 * Read queries for progress-tracking objects. Each method returns a OneQuery or ListQuery wrapper
 * instead of results, and PTObjectProgressRepositoryImpl runs the single-object ones with maybe().
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.SurfaceUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.progressTracking.PTObjectModel

interface PTObjectRepository {

    /**
     * The single-object lookups have a nullable model type, so an unknown uid gives null instead
     * of an error.
     */
    fun byObjectUid(uid: PTObjectUid): OneQuery<PTObjectModel?>

    fun byObjectUidWithFilter(uid: PTObjectUid, filter: ProgressTrackingFilter): OneQuery<PTObjectModel?>

    fun byObjectTypeUid(objectTypeUid: PTObjectTypeUid): ListQuery<PTObjectModel>

    fun fetchAll(): ListQuery<PTObjectModel>

    fun ptObjectsBySurfaceUid(surfaceUid: SurfaceUid): ListQuery<PTObjectModel>
}
