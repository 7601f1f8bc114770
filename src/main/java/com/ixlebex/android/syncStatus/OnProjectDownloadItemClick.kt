/*
 * Callback for a tap on one project row in the downloads list.
 */
package com.ixlebex.android.syncStatus

import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

interface OnProjectDownloadItemClick {
    fun onProjectSyncItemClicked(item: SyncStatusMobiusViewModel.ProjectDownloadItem)
}
