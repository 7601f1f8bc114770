/*
 * Bundles a project model with its sync and download status, so one immutable value can describe a
 * project row in the list.
 */
package com.ixlebex.android.project.list

import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.pgfoundation.sync.project.ProjectStateV2
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus

/**
 * As a data class, its equality and copy cover all nine fields, and projectState is the only one
 * that may be null.
 */
data class ProjectData(val project: ProjectModel,
                       val isFullSync: Boolean,
                       val successfullyCompletedRequiredDownloadTasks: Boolean,
                       val lastProgress: Int,
                       val projectSize: Long,
                       val projectState: ProjectStateV2?,
                       val projectSyncStatus: ProjectSyncStatus,
                       val projectUpdateMessage: String,
                       val failedOperationCount: Int)
