/*
 * Maps progress logs to request items one to one, keeping their order; an empty list yields an
 * empty list.
 */
@file:JvmName("BatchCreatePTProgressLogsV1OperationKt")

package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog

internal fun List<PTProgressLog>.toPTProgressLogV1RequestItems(): List<BatchCreatePTProgressLogsV1Request.PTProgressLogV1RequestItem> {
    // The log's value_ field becomes the item's value, and every other field is copied under the
    // same name.
    return this.map { log ->
        BatchCreatePTProgressLogsV1Request.PTProgressLogV1RequestItem(
                objectUid = log.objectUid,
                activityTypeUid = log.activityTypeUid,
                value = log.value_,
                userCreatedAt = log.userCreatedAt,
                uid = log.uid,
                userModifiedDate = log.userModifiedDate
        )
    }
}
