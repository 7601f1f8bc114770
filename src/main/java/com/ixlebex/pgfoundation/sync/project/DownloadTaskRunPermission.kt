/*
 * Decides whether a download task may run, given project settings, a feature-flag store and app
 * build flags. Because the store is passed as Lazy, an implementation that never reads value never
 * creates it. getSyncStateKey returns null unless an implementation overrides it.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey

import kotlin.Lazy

interface DownloadTaskRunPermission {
    fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean

    fun getSyncStateKey(
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): DownloadSyncStateKey? = null
}
