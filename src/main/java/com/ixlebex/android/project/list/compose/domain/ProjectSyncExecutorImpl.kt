/*
 * Starts a full sync for one project and then records that project as on device. The sync helper
 * is built from the project context that the foundation context returns for the uid. After the
 * sync starts, preferences are updated and the manager's on-device list is told about the project.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.analytics.AnalyticsFacade
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brdManager
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

class ProjectSyncExecutorImpl @Inject constructor(
        @AppContext
        private val context: Context,
        private val pgFoundationContext: PGFoundationContext,
        private val preferences: Preferences,
        private val analytics: AnalyticsFacade
) : ProjectSyncExecutor {

    override fun execute(projectUid: String, isRefresh: Boolean, sendNotification: Boolean, binaryDownloadOptions: BinaryDownloadOptions, projectMode: ProjectMode, syncOrigin: ProjectSyncOrigin) {
        // A new helper is created on every call, so nothing is kept between syncs.
        val projectSyncUtil = ProjectSyncUtilImpl(pgFoundationContext.projectContext(ProjectUid(projectUid)).projectSync)
        projectSyncUtil.startFullSync(context, isRefresh, false, sendNotification, binaryDownloadOptions, projectMode, analytics.licenseAnalytics, syncOrigin)

        // Only a project not yet on device gets both flags set, so repeat syncs leave the existing
        // flags untouched.
        if (!preferences.isProjectOnDevice(projectUid)) {
            preferences.setProjectAttemptedDownload(projectUid, true)
            preferences.setProjectOnDevice(projectUid, true)
        }

        // This runs after every sync start, whether or not the flags above changed.
        pgFoundationContext.brdManager().updateOnDeviceProjects(null, listOf(ProjectUid(projectUid)))
    }

}
