/*
 * Declares the read and create operations for progress-tracking activities. Activities come back
 * as wrapped queries, either all of them or those for one object. Progress comes back as plain
 * lists, looked up by activity UID bundles or by object UID and object type, and can optionally be
 * narrowed by a filter.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.PTObjectTypeUid
import com.ixlebex.pgfoundation.PTObjectUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.filter_shared.models.ProgressTrackingFilter
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityDraftModel
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityModel
import com.ixlebex.pgfoundation.models.progressTracking.PTActivityProgressModel

interface PTActivityRepository {
    fun fetchAll(): ListQuery<PTActivityModel>
    fun activityByObjectUid(objectUid: PTObjectUid): ListQuery<PTActivityModel>
    fun activityProgressByActivityUids(activityUids: List<ActivityUids>): List<PTActivityProgressModel>
    fun activityProgressByActivityUid(activityUids: ActivityUids): List<PTActivityProgressModel>
    fun activityProgressByObjectUid(objectUid: PTObjectUid, objectTypeUid: PTObjectTypeUid): List<PTActivityProgressModel>
    fun activityProgressByObjectUidWithFilter(objectUid: PTObjectUid, objectTypeUid: PTObjectTypeUid, filter: ProgressTrackingFilter): List<PTActivityProgressModel>
    /**
     * Takes a batch of drafts together with a description of the operation, and returns nothing.
     */
    fun createPTActivitysIfNeeded(draftModels: List<PTActivityDraftModel>, operationDescription: String)
}
