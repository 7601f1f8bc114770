/*
 * Groups V1-shaped progress-log creatables into one creatable model. Each one is converted to the
 * same PTProgressLog type that the non-V1 batch produces. The @Transient model and uid set are
 * rebuilt from progressLogs rather than serialized.
 */
package com.ixlebex.pgfoundation.sync.push.operations.progressTracking

import com.ixlebex.pgfoundation.feature.progresstracking.project.PTProgressLog
import com.ixlebex.pgfoundation.repositories.progressTracking.PTProgressLogUidSet
import com.ixlebex.pgfoundation.sync_internal.push.operations.base.CreatableModel
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class BatchPTProgressLogV1Creatable(
    val progressLogs: List<PTProgressLogV1Creatable>
) : CreatableModel<List<PTProgressLog>, PTProgressLogUidSet> {
    @Transient
    override val model: List<PTProgressLog> = progressLogs.map { it.toProgressLog() }
    /**
     * Repeated uids collapse into a single entry in the set.
     */
    @Transient
    override val modelIdentifier: PTProgressLogUidSet = PTProgressLogUidSet(progressLogs.map { it.uid }.toSet())
}
