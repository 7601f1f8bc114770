/*
 * Checks a DownloadTaskRunPermission against context the implementation holds; the sync-state key
 * lookup defaults to null.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

interface CheckDownloadTaskRunPermission {
    fun hasPermission(downloadTaskRunPermission: DownloadTaskRunPermission): Boolean

    fun conditionalSyncStateKey(downloadTaskRunPermission: DownloadTaskRunPermission): DownloadSyncStateKey? = null
}
