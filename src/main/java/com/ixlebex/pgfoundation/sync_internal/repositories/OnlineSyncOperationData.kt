/*
 * Online sync operations, each bound to a backend service and convertible to tracing operation
 * data.
 */
package com.ixlebex.pgfoundation.sync_internal.repositories

import com.ixlebex.pgfoundation.domain.sync.BuildBESyncService
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.OperationData

internal enum class OnlineSyncOperationData(val service: BuildBESyncService) {
    SUBMITTALS_ACTIVITY_LOG(BuildBESyncService.SUBMITTALS),
    ;

    /**
     * For example, SUBMITTALS_ACTIVITY_LOG gives online_sync_SUBMITTALS_ACTIVITY_LOG.
     */
    val operationName: String = "online_sync_$name"

    /**
     * Tags the operation with the owning service's enum name.
     */
    fun asOperationData(): OperationData =
        OperationData(operationName, mapOf(OpenTracerKey.SERVICE_OWNER to service.name))
}
