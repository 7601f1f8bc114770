@file:JvmName("ProjectContextKt")

package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.sync.project.DownloadTask

private const val DEV_DB_VERSION = 34

/**
 * Retrieves a list of [DownloadSyncStateKey]s representing all download tasks that need to run.
 */
fun ProjectContext.dirtyOrMissingSyncStateKeys(): List<DownloadSyncStateKey> = DownloadTask.dirtyOrMissingSyncStateKeys(
    projectType,
    syncStatusProvider,
    entitlementsProvider,
    checkDownloadTaskRunPermission,
)
