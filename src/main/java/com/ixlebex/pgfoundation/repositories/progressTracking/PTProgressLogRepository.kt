/*
 * Declares how progress logs are created and read by activity. Each create call takes a
 * description string and one or more drafts and returns an OperationUid. Reads return ListQuery or
 * OneQuery wrappers rather than plain lists.
 */
package com.ixlebex.pgfoundation.repositories.progressTracking

import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.PTActivityUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.progressTracking.PTProgressLogDraftModel
import com.ixlebex.pgfoundation.models.progressTracking.PTProgressLogModel

interface PTProgressLogRepository {
    fun createProgressLog(
        operationDescription: String,
        draft: PTProgressLogDraftModel
    ): OperationUid

    /**
     * A list of drafts yields a single OperationUid, so one operation covers the whole batch.
     */
    fun createProgressLogs(
        operationDescription: String,
        drafts: List<PTProgressLogDraftModel>
    ): OperationUid

    fun byActivityUid(activityUid: PTActivityUid): ListQuery<PTProgressLogModel>

    fun latestByActivityUid(activityUid: PTActivityUid): OneQuery<PTProgressLogModel>

    fun fetchAll(): ListQuery<PTProgressLogModel>

    fun deleteAll()
}
