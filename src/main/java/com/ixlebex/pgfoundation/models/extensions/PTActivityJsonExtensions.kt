/*
 * Maps progress tracking activity JSON, one record or a list, to PTActivity domain objects.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTActivity
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTActivityJson

/**
 * Fields are copied unchanged and matched by name.
 */
internal fun PTActivityJson.toPTActivity() = PTActivity(
    uid = uid,
    activityTypeUid = activityTypeUid,
    objectUid = objectUid,
    maxValue = maxValue
)

/**
 * Each list element goes through toPTActivity via the lazyMap helper.
 */
internal fun List<PTActivityJson>.listToPTActivities() = lazyMap { it.toPTActivity() }
