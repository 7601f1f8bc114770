/*
 * Groups several progress-log creatables into one creatable model so a batch is handled as a
 * single item. Only progressLogs is serialized. The model and the uid set are computed from it
 * whenever an instance is built.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogUidSet
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class BatchPTProgressLogCreatable(
    val progressLogs: List<PTProgressLogCreatable>
) : CreatableModel<List<PTProgressLog>, PTProgressLogUidSet> {
    @Transient
    override val model: List<PTProgressLog> = progressLogs.map { it.toProgressLog() }
    /**
     * Because this is a set, a uid that appears more than once counts only once.
     */
    @Transient
    override val modelIdentifier: PTProgressLogUidSet = PTProgressLogUidSet(progressLogs.map { it.uid }.toSet())
}
