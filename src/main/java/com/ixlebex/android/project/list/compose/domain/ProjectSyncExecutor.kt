/*
 * Contract for starting a sync of one project, identified by its uid, with refresh, notification,
 * binary download, mode and origin settings passed in by the caller.
 */
package com.ixlebex.android.project.list.compose.domain

import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode

interface ProjectSyncExecutor {

    fun execute(projectUid: String, isRefresh: Boolean, sendNotification: Boolean, binaryDownloadOptions: BinaryDownloadOptions, projectMode: ProjectMode, syncOrigin: ProjectSyncOrigin)

}
