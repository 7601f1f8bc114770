/*
 * Holds one project's settings, lazy feature-flag store and build flags, so that any
 * DownloadTaskRunPermission can be checked with a single argument. Both methods only forward this
 * held context to the given permission. The same Lazy store is therefore shared by every check,
 * including key lookups, which skip the project settings.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

import kotlin.Lazy

class DownloadTaskRunPermissionChecker(
    private val projectSettings: ProjectSettings,
    private val projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
    private val appBuildFlags: AppBuildFlags
) : CheckDownloadTaskRunPermission {
    override fun hasPermission(downloadTaskRunPermission: DownloadTaskRunPermission): Boolean {
        return downloadTaskRunPermission.hasPermission(projectSettings, projectFeatureFlagsStore, appBuildFlags)
    }

    override fun conditionalSyncStateKey(downloadTaskRunPermission: DownloadTaskRunPermission): DownloadSyncStateKey? {
        return downloadTaskRunPermission.getSyncStateKey(projectFeatureFlagsStore, appBuildFlags)
    }
}
