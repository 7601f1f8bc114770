/*
 * Declares a lookup of a single task root cause by its uid, returned as a OneQuery.
 */
package com.ixlebex.pgfoundation.feature.issues.repositories

import com.ixlebex.pgfoundation.TaskRootCauseUid
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.issues.models.task.TaskRootCauseModel

interface TaskRootCauseRepository {
    fun rootCauseForUid(uid: TaskRootCauseUid): OneQuery<TaskRootCauseModel>
}
