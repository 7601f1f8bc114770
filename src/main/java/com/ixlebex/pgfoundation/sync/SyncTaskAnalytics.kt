/*
 * Base class for sync task analytics events, all logged under one event name held in the
 * companion. Subclasses supply their own attributes and call standardAttributes to append the
 * fields shared by every task event.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.EncodableAttribute
import com.ixlebex.pgfoundation.domain.NetworkLog
import com.ixlebex.pgfoundation.sync.project.DownloadTaskRunState
import com.ixlebex.pgfoundation.sync.project.DownloadTaskWithRunState
import com.ixlebex.pgfoundation.sync.project.SyncOption

abstract class SyncTaskAnalytics: NetworkLog() {
    private companion object {
        const val name = "sync_task"

        const val taskNameKey = "task_name"
        const val serviceOwnerKey = "service_owner"
        const val projectIdKey = "project_id"
        const val syncTypeKey = "sync_type"
        const val isFirstSyncKey = "is_first_sync"
        const val analyticsIdKey = "analytics_id"
        const val isAdminKey = "is_admin"
        const val isBackgroundSyncKey = "is_background_sync"
    }

    override val name = Companion.name

    protected fun standardAttributes(
        task: DownloadTaskWithRunState<out DownloadTaskRunState>,
        syncOption: SyncOption,
        isFirstSync: Boolean,
        projectId: ProjectUid,
        analyticsId: String?,
        isAdmin: Boolean,
        isBackgroundSync: Boolean
    ): List<EncodableAttribute> {
        // A task with no service owner is reported with an empty string rather than being left
        // out, so the service_owner key is always present.
        val serviceOwner = task.downloadTask.acsServiceOwner?.name ?: ""
        val standardAttr = mutableListOf(
            attribute(taskNameKey, task.downloadTask.name),
            attribute(serviceOwnerKey, serviceOwner),
            attribute(projectIdKey, projectId.uidString),
            attribute(syncTypeKey, syncOption.name),
            attribute(isFirstSyncKey, isFirstSync),
            attribute(isAdminKey, isAdmin),
            attribute(isBackgroundSyncKey, isBackgroundSync),
        )

        // analytics_id is the only optional attribute: when analyticsId is null the key is
        // omitted, so the list holds seven entries instead of eight.
        analyticsId?.let { standardAttr.add(attribute(analyticsIdKey, it)) }

        return standardAttr
    }
}
