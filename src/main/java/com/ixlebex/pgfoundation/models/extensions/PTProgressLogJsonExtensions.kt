/*
 * Maps progress log JSON, one record or a list, to PTProgressLog domain objects.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.progressTracking.PTProgressLogJson

/**
 * The JSON value goes into the model's value_ parameter; every other field, including both
 * created-at fields and the modified date, is copied under its own name.
 */
internal fun PTProgressLogJson.toPTProgressLog() = PTProgressLog(
    uid = uid,
    activityUid = activityUid,
    value_ = value,
    createdBy = createdBy,
    userCreatedAt = userCreatedAt,
    createdAt = createdAt,
    userModifiedDate = userModifiedDate,
    createdByOxygenUid = createdByOxygenUid,
    objectUid = objectUid,
    activityTypeUid = activityTypeUid
)

/**
 * Each list element goes through toPTProgressLog via lazyMap.
 */
internal fun List<PTProgressLogJson>.listToPTProgressLogs() = lazyMap { it.toPTProgressLog() }
