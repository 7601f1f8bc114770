/*
 * Builds tracing OperationData for sync work. A project DownloadTask yields its own operation
 * name, plus a service-owner tag when it has an owner. A GlobalDownloadTask yields its name
 * prefixed with sync_ and no tags.
 */
package com.ixlebex.pgfoundation.models

import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.sync.global.GlobalDownloadTask
import com.ixlebex.pgfoundation.sync.project.DownloadTask

/**
 * Generates OperationData objects
 *
 */
object OperationDataFactory {
    /**
     * Generate a OperationData instance from a DownloadTask
     */
    fun newInstance(downloadTask: DownloadTask): OperationData {
        val spanName = downloadTask.operationName
        // A null owner gives an empty tag map rather than a map holding a null value.
        val tags = downloadTask.acsServiceOwner?.let { acsServiceOwner ->
            mapOf(
                OpenTracerKey.SERVICE_OWNER to acsServiceOwner.name
            )
        } ?: emptyMap()

        return OperationData(
            operationName = spanName,
            tags = tags
        )
    }

    /**
     * Generate a OperationData instance from a GlobalDownloadTask
     */
    fun newInstance(
        globaltask: GlobalDownloadTask
    ): OperationData {
        return OperationData("sync_${globaltask.name}")
    }
}
