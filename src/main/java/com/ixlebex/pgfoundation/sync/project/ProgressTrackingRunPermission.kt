/*
 * Hands the run decision for the progress tracking task to ProgressTrackingSyncOperationCondition,
 * passing all three inputs unchanged.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.interfaces.ProjectSettings
import com.ixlebex.pgfoundation.sync.types.progressTracking.ProgressTrackingSyncOperationCondition

object ProgressTrackingRunPermission : DownloadTaskRunPermission {
    override fun hasPermission(
        projectSettings: ProjectSettings,
        projectFeatureFlagsStore: Lazy<ProjectFeatureFlagsStore>,
        appBuildFlags: AppBuildFlags
    ): Boolean {
        // Unlike the submittals permission, project settings are passed on here as well; a new
        // condition is built on each call and only its shouldRun is read.
        return ProgressTrackingSyncOperationCondition(
            settings = projectSettings,
            projectFeatureFlagsStore = projectFeatureFlagsStore,
            appBuildFlags = appBuildFlags
        ).shouldRun
    }
}
