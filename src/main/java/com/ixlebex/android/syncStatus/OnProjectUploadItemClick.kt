/*
 * Callback for a tap on one project row in the uploads list.
 */
package com.ixlebex.android.syncStatus

import com.ixlebex.android.syncStatus.viewmodels.SyncStatusMobiusViewModel

interface OnProjectUploadItemClick {
    fun onProjectSyncItemClicked(item: SyncStatusMobiusViewModel.ProjectUploadItem)
}
