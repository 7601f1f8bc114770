/*
 * Builds the push-sync creatable for a draft progress tracking activity from the draft's activity,
 * object and activity type uids.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.models.progressTracking.PTActivityDraftModel
import com.ixlebex.pgfoundation.sync.push.operations.progressTracking.PTActivityCreatable

internal fun PTActivityDraftModel.toPTActivityCreateable() = PTActivityCreatable(
    ptActivityUid,
    objectUid,
    activityTypeUid
)
