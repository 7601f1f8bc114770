/*
 * Starts a license sync for one project given as a plain string. The string is wrapped in a
 * ProjectUid to look up the project's context, and that context's projectSync backs a new
 * ProjectSyncUtilImpl that starts the sync. Nothing is returned, so callers get no progress or
 * result from here.
 */
package com.ixlebex.android.project.list.compose.domain

import android.content.Context
import com.ixlebex.android.domain.di.AppContext
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.projectContext
import javax.inject.Inject

class ProjectLicenseSyncExecutorImpl @Inject constructor(
  @AppContext private val context: Context,
  private val pgFoundationContext: PGFoundationContext
) : ProjectLicenseSyncExecutor {
  override fun execute(projectUid: String) {
    val projectSyncUtil =
      ProjectSyncUtilImpl(
        pgFoundationContext.projectContext(ProjectUid(projectUid)).projectSync
      )

    // Syncs only this project's license: not as a refresh, not in the background, and with no
    // notification.
    projectSyncUtil.startLicenseSync(
      context,
      isRefresh = false,
      isBackground = false,
      sendNotification = false
    )
  }
}
